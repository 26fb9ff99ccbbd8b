/*
 * Sets the fragment's presenter field from a Provider as a Dagger MembersInjector. create wraps
 * the constructor, and injectMembers calls get() once per call and throws NullPointerException for
 * a null fragment.
 */
package com.galdaro.module_main.ui.main.mainhome;

import com.galdaro.module_main.ui.main.mainhome.presenter.HomePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainHomeFragment_MembersInjector implements MembersInjector<MainHomeFragment> {
  private final Provider<HomePresenter> homePresenterProvider;

  public MainHomeFragment_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<MainHomeFragment> create(
      Provider<HomePresenter> homePresenterProvider) {
    return new MainHomeFragment_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(MainHomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get(), so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = homePresenterProvider.get();
  }
}
