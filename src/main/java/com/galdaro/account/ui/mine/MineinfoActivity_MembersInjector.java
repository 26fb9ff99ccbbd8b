/*
 * Dagger members injector for MineinfoActivity. injectMembers fills the activity's package-private
 * presenter field from presenterProvider and rejects a null activity with a NullPointerException.
 */
package com.galdaro.account.ui.mine;

import com.galdaro.account.ui.mine.presenter.MineinfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineinfoActivity_MembersInjector implements MembersInjector<MineinfoActivity> {
    private final Provider<MineinfoPresenter> presenterProvider;

    public MineinfoActivity_MembersInjector(Provider<MineinfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MineinfoActivity> create(Provider<MineinfoPresenter> presenterProvider) {
        return new MineinfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MineinfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a new get() from the provider, whose scope decides whether the presenter
        // is shared.
        instance.presenter = presenterProvider.get();
    }
}
