/*
 * Fills OrderListActivity's injected presenter field. injectMembers rejects a null activity with a
 * NullPointerException, then sets presenter to whatever the provider returns on that call.
 */
package com.galdaro.module_main.ui.order;

import com.galdaro.module_main.ui.order.presenter.OrderListInfoPresenter;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements dagger.MembersInjector<OrderListActivity> {
    private final Provider<OrderListInfoPresenter> presenterProvider;

    public OrderListActivity_MembersInjector(Provider<OrderListInfoPresenter> presenterProvider) {
        // Checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OrderListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static entry point that wraps the presenter provider in a new injector.
     */
    public static dagger.MembersInjector<OrderListActivity> create(Provider<OrderListInfoPresenter> presenterProvider) {
        return new OrderListActivity_MembersInjector(presenterProvider);
    }
}
