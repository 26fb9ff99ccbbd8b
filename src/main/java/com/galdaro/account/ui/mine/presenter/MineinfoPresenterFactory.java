/*
 * Builds MineinfoPresenter for injection. Each get() call constructs a new presenter with the
 * context the provider gives at that moment, then runs the members injector on it before returning
 * it. create is the static entry that wires in the two dependencies.
 */
package com.galdaro.account.ui.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineinfoPresenterFactory implements Factory<MineinfoPresenter> {
    private final MembersInjector<MineinfoPresenter>
            membersInjector;

    private final Provider<Context> contextProvider;

    public MineinfoPresenterFactory(
            MembersInjector<MineinfoPresenter> membersInjector,
            Provider<Context> contextProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null is stored
        // and fails later in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MineinfoPresenter get() {
        return newInstance();
    }

    public static Factory<MineinfoPresenter>
    create(MembersInjector<MineinfoPresenter> membersInjector,
           Provider<Context> contextProvider) {
        return new MineinfoPresenterFactory(membersInjector, contextProvider);
    }

    public MineinfoPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new MineinfoPresenter(contextProvider.get()));
    }
}
