/*
 * Dagger members injector that fills SplashActivity's package-visible splashPresenter field; each
 * injectMembers call takes one value from the given provider.
 */
package com.galdaro.module_main.ui.splash.activity;

import com.galdaro.module_main.ui.splash.presenter.SplashPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null activity is rejected with a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.splashPresenter = this.presenterProvider.get();
    }
}
