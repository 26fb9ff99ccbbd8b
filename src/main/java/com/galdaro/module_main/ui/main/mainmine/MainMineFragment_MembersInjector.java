/*
 * Fills the fragment's minePresenter field from a provider. Each injectMembers call asks the
 * provider again, so whether fragments share one presenter depends on how the provider is scoped.
 * A null fragment throws NullPointerException with an explanatory message.
 */
package com.galdaro.module_main.ui.main.mainmine;

import com.galdaro.module_main.ui.main.mainmine.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMineFragment_MembersInjector implements MembersInjector<MainMineFragment> {
  private final Provider<MinePresenter> minePresenterProvider;

  public MainMineFragment_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    // A null provider is caught here only when Java assertions are enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  @Override
  public void injectMembers(MainMineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  public static MembersInjector<MainMineFragment> create(Provider<MinePresenter> minePresenterProvider) {
    return new MainMineFragment_MembersInjector(minePresenterProvider);
  }
}
