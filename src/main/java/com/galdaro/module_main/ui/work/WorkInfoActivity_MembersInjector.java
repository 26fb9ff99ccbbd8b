/*
 * Sets the presenter field of a WorkInfoActivity from a Provider, asking the Provider for a value
 * on each injectMembers call.
 */
package com.galdaro.module_main.ui.work;

import com.galdaro.module_main.ui.work.presenter.WorkInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkInfoActivity_MembersInjector
    implements MembersInjector<WorkInfoActivity> {
  private final Provider<WorkInfoPresenter> presenterProvider;

  public WorkInfoActivity_MembersInjector(Provider<WorkInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkInfoActivity> create(
      Provider<WorkInfoPresenter> presenterProvider) {
    return new WorkInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WorkInfoActivity instance) {
    // A null activity fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly from another class, so it cannot be private in
    // WorkInfoActivity.
    instance.presenter = presenterProvider.get();
  }
}
