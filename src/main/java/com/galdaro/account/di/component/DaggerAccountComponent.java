/*
 * Builds the account injection graph by hand from an ActivityModule. The builder needs the module
 * first. initialize then chains the activity Context provider into the two presenter factories,
 * and wraps those in the members injectors used by the inject methods. Each screen builds its own
 * component in initData and calls inject on itself, so every activity gets providers tied to its
 * own Context.
 */
package com.galdaro.account.di.component;

import android.content.Context;

import com.galdaro.account.di.module.ActivityModule;
import com.galdaro.account.di.module.ActivityModule_ProvideContextFactory;
import com.galdaro.account.ui.login.LoginActivity;
import com.galdaro.account.ui.login.LoginActivityMembersInjector;
import com.galdaro.account.ui.login.LoginPutinPhoneActivit;
import com.galdaro.account.ui.login.presenter.LoginPresenter;
import com.galdaro.account.ui.login.presenter.LoginPresenter_Factory;
import com.galdaro.account.ui.mine.MineinfoActivity;
import com.galdaro.account.ui.mine.MineinfoActivity_MembersInjector;
import com.galdaro.account.ui.mine.presenter.MineinfoPresenter;
import com.galdaro.account.ui.mine.presenter.MineinfoPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {  private Provider<Context> contextProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityInjector;
  private Provider<MineinfoPresenter> mineinfoPresenterProvider;
  private MembersInjector<MineinfoActivity> mineinfoActivityInjector;
 

/**
 * The constructor is private, so builder() is the only way in, and build() has already checked
 * that the module is set.
 */
public static Builder builder() {  return new Builder(); }   private DaggerAccountComponent(Builder builder) {  assert builder != null;  initialize(builder); } 
/**
 * The order matters because contextProvider must exist before the presenter factories that take
 * it. The presenters get a no-op members injector, so none of their fields are injected; they only
 * receive the Context through their factory.
 */
@SuppressWarnings("unchecked") private void initialize(final Builder builder) {    this.contextProvider =      ActivityModule_ProvideContextFactory.create(builder.activityModule);
  this.loginPresenterProvider =
      LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), contextProvider);
  this.loginActivityInjector = LoginActivityMembersInjector.create(loginPresenterProvider);
  this.mineinfoPresenterProvider =
      MineinfoPresenterFactory.create(MembersInjectors.<MineinfoPresenter>noOp(), contextProvider);
  this.mineinfoActivityInjector = MineinfoActivity_MembersInjector.create(mineinfoPresenterProvider);
}
@Override  public void inject(LoginActivity loginActivity) {
  loginActivityInjector.injectMembers(loginActivity);
}
@Override
  public void inject(LoginPutinPhoneActivit loginPutinPhoneActivity) {
  // LoginPutinPhoneActivit has no injected fields, so this call sets nothing and only satisfies
  // the interface.
  MembersInjectors.<LoginPutinPhoneActivit>noOp().injectMembers(loginPutinPhoneActivity);
}
@Override  public void inject(MineinfoActivity mineinfoActivity) {
  mineinfoActivityInjector.injectMembers(mineinfoActivity);
}

public static final class Builder {
  private ActivityModule activityModule;
  

  private Builder() {  }
  
  /**
   * Building without activityModule fails at once with IllegalStateException, not later with a
   * null Context.
   */
  public AccountComponent build() {    if (activityModule == null) {
      throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
    } 
        return new DaggerAccountComponent(this);  }
  
  /**
   * A null module is rejected here, when it is set, so build() only sees null if the setter was
   * never called.
   */
  public Builder activityModule(ActivityModule activityModule) {    this.activityModule = Preconditions.checkNotNull(activityModule);
    return this;
  }
}
}
