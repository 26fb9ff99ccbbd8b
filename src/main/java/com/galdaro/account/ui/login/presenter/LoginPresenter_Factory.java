/*
 * Dagger factory for LoginPresenter. Each get() calls createInstance, which builds a new presenter
 * from the context given by contextProvider and then runs membersInjector on it before returning
 * it. The constructor asserts run only when Java assertions are enabled.
 */
package com.galdaro.account.ui.login.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;


    private final Provider<Context> contextProvider;

    public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LoginPresenter get() {
        return createInstance();
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<Context> contextProvider) {
        return new LoginPresenter_Factory(membersInjector, contextProvider);
    }

    public LoginPresenter createInstance() {
        // Constructor injection runs first and member injection second, so injected members land
        // on a fully built presenter.
        return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(contextProvider.get()));
    }
}
