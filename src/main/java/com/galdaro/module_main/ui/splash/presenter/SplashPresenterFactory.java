/*
 * Dagger factory that builds a new SplashPresenter on every get, using the context from its
 * provider. It then runs the members injector on that same instance before returning it.
 */
package com.galdaro.module_main.ui.splash.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    public SplashPresenterFactory(
            MembersInjector<SplashPresenter> membersInjector, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<SplashPresenter> create(
            MembersInjector<SplashPresenter> membersInjector, Provider<Context> contextProvider) {
        return new SplashPresenterFactory(membersInjector, contextProvider);
    }

    @Override
    public SplashPresenter get() {
        // Constructor injection happens first and field injection second; the object returned is
        // the one just built.
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(contextProvider.get()));
    }
}
