/*
 * Builds, once per component, a provider of the activity Context and one members injector per
 * screen, then routes each screen's inject call to its injector. The Builder must be given an
 * ActivityContextModule before build. initialize turns that module into contextProvider, hands it
 * to each presenter factory, and wraps each factory in the matching screen injector.
 * PhotoMainActivity is the only screen injected without a stored injector.
 */
package com.galdaro.module_main.di;

import android.content.Context;

import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.di.module.ProvideContextFactory;
import com.galdaro.module_main.ui.order.OrderListActivity;
import com.galdaro.module_main.ui.order.OrderListActivity_MembersInjector;
import com.galdaro.module_main.ui.order.presenter.OrderListInfoPresenter;
import com.galdaro.module_main.ui.order.presenter.OrderListInfoPresenter_Factory;
import com.galdaro.module_main.ui.main.mainwork.WorkFragment;
import com.galdaro.module_main.ui.main.mainwork.WorkFragmentMembersInjector;
import com.galdaro.module_main.ui.main.mainwork.presenter.WorkbenchPresenter;
import com.galdaro.module_main.ui.main.mainwork.presenter.WorkbenchPresenter_Factory;
import com.galdaro.module_main.ui.main.mainhome.MainHomeFragment;
import com.galdaro.module_main.ui.main.mainhome.MainHomeFragment_MembersInjector;
import com.galdaro.module_main.ui.main.mainhome.presenter.HomePresenter;
import com.galdaro.module_main.ui.main.mainhome.presenter.HomePresenter_Factory;
import com.galdaro.module_main.ui.main.mainmine.MainMineFragment;
import com.galdaro.module_main.ui.main.mainmine.MainMineFragment_MembersInjector;
import com.galdaro.module_main.ui.main.mainmine.presenter.MinePresenter;
import com.galdaro.module_main.ui.main.mainmine.presenter.MinePresenterFactory;
import com.galdaro.module_main.ui.main.PhotoMainActivity;
import com.galdaro.module_main.ui.splash.activity.SplashActivity;
import com.galdaro.module_main.ui.splash.activity.SplashActivity_MembersInjector;
import com.galdaro.module_main.ui.splash.presenter.SplashPresenter;
import com.galdaro.module_main.ui.splash.presenter.SplashPresenterFactory;
import com.galdaro.module_main.ui.work.WorkInfoActivity;
import com.galdaro.module_main.ui.work.WorkInfoActivity_MembersInjector;
import com.galdaro.module_main.ui.work.presenter.WorkInfoPresenter;
import com.galdaro.module_main.ui.work.presenter.WorkInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module_main component: each screen's presenter is built from the activity context the
 * module provides.
 */
public final class MainComponentImpl {
  /**
   * Shared by all six presenter factories, so every presenter gets its context from the same
   * module.
   */
  private Provider<Context> contextProvider;
  private MembersInjector<SplashActivity> splashActivityInjector;
  private MembersInjector<OrderListActivity> orderListActivityInjector;
  private MembersInjector<WorkFragment> workFragmentInjector;
  private MembersInjector<WorkInfoActivity> workInfoActivityInjector;
  private MembersInjector<MainHomeFragment> mainHomeFragmentInjector;
  private MembersInjector<MainMineFragment> mainMineFragmentInjector;

  /**
   * The only way to create a component; the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reached only from Builder.build, after the module has been checked, so initialize can rely on
   * it.
   */
  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * contextProvider must exist before the presenter factories capture it, and each presenter
   * provider before its members injector.
   */
  private void initialize(final Builder builder) {
    // Created first, because each factory below captures this provider when it is built.
    this.contextProvider = ProvideContextFactory.create(builder.activityContextModule);
    // A no-op members injector is passed, so nothing is injected into the presenter's fields; it
    // only gets the context provider.
    Provider<SplashPresenter> splashPresenterProvider =
        SplashPresenterFactory.create(MembersInjectors.<SplashPresenter>noOp(), contextProvider);
    // The splash injector holds the presenter provider, so the provider has to exist before this
    // line.
    this.splashActivityInjector = SplashActivity_MembersInjector.create(splashPresenterProvider);
    // Same pattern for the order list screen: factory over contextProvider, then the activity's
    // injector.
    Provider<OrderListInfoPresenter> orderListInfoPresenterProvider =
        OrderListInfoPresenter_Factory.create(MembersInjectors.<OrderListInfoPresenter>noOp(), contextProvider);
    this.orderListActivityInjector = OrderListActivity_MembersInjector.create(orderListInfoPresenterProvider);
    // Same pattern for the workbench fragment.
    Provider<WorkbenchPresenter> workbenchPresenterProvider =
        WorkbenchPresenter_Factory.create(MembersInjectors.<WorkbenchPresenter>noOp(), contextProvider);
    this.workFragmentInjector = WorkFragmentMembersInjector.create(workbenchPresenterProvider);
    // Same pattern for the work info screen.
    Provider<WorkInfoPresenter> workInfoPresenterProvider =
        WorkInfoPresenter_Factory.create(MembersInjectors.<WorkInfoPresenter>noOp(), contextProvider);
    this.workInfoActivityInjector = WorkInfoActivity_MembersInjector.create(workInfoPresenterProvider);
    // Same pattern for the home fragment.
    Provider<HomePresenter> homePresenterProvider =
        HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), contextProvider);
    this.mainHomeFragmentInjector = MainHomeFragment_MembersInjector.create(homePresenterProvider);
    // Same pattern for the mine fragment.
    Provider<MinePresenter> minePresenterProvider =
        MinePresenterFactory.create(MembersInjectors.<MinePresenter>noOp(), contextProvider);
    this.mainMineFragmentInjector = MainMineFragment_MembersInjector.create(minePresenterProvider);
  }

  /**
   * Unlike the other inject methods, this one builds a no-op injector on each call instead of
   * using a field.
   */
  public void inject(PhotoMainActivity photoMainActivity) {
    // The main screen has no injected fields, so a no-op injector is used.
    MembersInjectors.<PhotoMainActivity>noOp().injectMembers(photoMainActivity);
  }

  /**
   * Each inject method passes the screen to the injector built in initialize; none of them can
   * meet a null injector, since the constructor always runs initialize.
   */
  public void inject(SplashActivity splashActivity) {
    splashActivityInjector.injectMembers(splashActivity);
  }

  public void inject(OrderListActivity orderListActivity) {
    orderListActivityInjector.injectMembers(orderListActivity);
  }

  public void inject(WorkFragment workFragment) {
    workFragmentInjector.injectMembers(workFragment);
  }

  public void inject(WorkInfoActivity workInfoActivity) {
    workInfoActivityInjector.injectMembers(workInfoActivity);
  }

  public void inject(MainHomeFragment mainHomeFragment) {
    mainHomeFragmentInjector.injectMembers(mainHomeFragment);
  }

  public void inject(MainMineFragment mainMineFragment) {
    mainMineFragmentInjector.injectMembers(mainMineFragment);
  }

  /**
   * Collects the one required module; its private constructor leaves builder() as the only way to
   * get one.
   */
  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public MainComponentImpl build() {
      // Calling build without activityContextModule fails here with IllegalStateException naming
      // the module class.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      // A null module is rejected when set, through checkNotNull, rather than later at build.
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      // Returns itself so the setter and build can be chained.
      return this;
    }
  }
}
