/*
 * Builds OrderListInfoPresenter instances for dependency injection. Each get constructs a new
 * presenter with the Context taken from the provider, then runs the members injector on it before
 * returning it.
 */
package com.galdaro.module_main.ui.order.presenter;

import android.content.Context;

import javax.inject.Provider;

public final class OrderListInfoPresenter_Factory implements dagger.internal.Factory<OrderListInfoPresenter> {
    private final dagger.MembersInjector<OrderListInfoPresenter> membersInjector;
    private final Provider<Context> contextProvider;

    public OrderListInfoPresenter_Factory(dagger.MembersInjector<OrderListInfoPresenter> membersInjector, Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise the arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public OrderListInfoPresenter get() {
        return createInstance();
    }

    /**
     * Creates a new instance of {@link OrderListInfoPresenter}, injects its
     * members and returns it.
     */
    public OrderListInfoPresenter createInstance() {
        return dagger.internal.MembersInjectors.injectMembers(
                this.membersInjector,
                new OrderListInfoPresenter(contextProvider.get()));
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static dagger.internal.Factory<OrderListInfoPresenter> create(dagger.MembersInjector<OrderListInfoPresenter> membersInjector, Provider<Context> contextProvider) {
        return new OrderListInfoPresenter_Factory(membersInjector, contextProvider);
    }
}
