/*
 * Builds MinePresenter instances for Dagger. Each get call constructs a new presenter from the
 * context provider's current value, then runs the members injector over it before returning it.
 * create is a static shorthand for the constructor.
 */
package com.galdaro.module_main.ui.main.mainmine.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MinePresenterFactory implements Factory<MinePresenter> {

    private final MembersInjector<MinePresenter> membersInjector;
    private final Provider<Context> contextProvider;

    public MinePresenterFactory(MembersInjector<MinePresenter> membersInjector, Provider<Context> contextProvider) {
        // Assertions run only when the JVM enables them; with them off, a null argument is stored
        // and fails later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MinePresenter get() {
        return newInstance();
    }

    public MinePresenter newInstance() {
        // Constructor injection happens first and field injection second, so injected fields are
        // not yet set while the MinePresenter constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new MinePresenter(contextProvider.get()));
    }

    public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector, Provider<Context> contextProvider) {
        return new MinePresenterFactory(membersInjector, contextProvider);
    }

}
