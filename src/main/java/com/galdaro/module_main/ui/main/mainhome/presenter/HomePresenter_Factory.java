/*
 * Builds HomePresenter instances for the dependency graph. get constructs a presenter from the
 * Context provider's current value, then runs the members injector on it before returning it.
 */
package com.galdaro.module_main.ui.main.mainhome.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<Context> contextProvider;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector, Provider<Context> contextProvider) {
    // These assertions check the two dependencies only when Java assertions are enabled at run
    // time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(contextProvider.get()));
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<Context> contextProvider) {
    return new HomePresenter_Factory(membersInjector, contextProvider);
  }
}
