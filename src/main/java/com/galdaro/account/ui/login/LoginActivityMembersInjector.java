/*
 * Injects the LoginPresenter field of a LoginActivity from the provider handed in by
 * DaggerAccountComponent. The field is assigned directly, so it has to stay non-private.
 */
package com.galdaro.account.ui.login;

import com.galdaro.account.ui.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
   private final Provider<LoginPresenter> loginPresenterProvider;
 
   public LoginActivityMembersInjector(
      Provider<LoginPresenter> loginPresenterProvider) {  
  assert loginPresenterProvider != null;  
  this.loginPresenterProvider = loginPresenterProvider;
   }
 
   public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> loginPresenterProvider) {    return new LoginActivityMembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Takes a fresh value from the provider on each injectMembers call; the result depends on what
    // the provider returns.
    instance.loginPresenter = loginPresenterProvider.get();
  }

 }
