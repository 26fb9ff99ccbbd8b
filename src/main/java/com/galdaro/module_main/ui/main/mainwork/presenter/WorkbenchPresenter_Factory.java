/*
 * Builds WorkbenchPresenter instances for dependency injection. Each get constructs a new
 * presenter with the Context taken from the provider, then runs the members injector on it before
 * returning it.
 */
package com.galdaro.module_main.ui.main.mainwork.presenter;

import android.content.Context;

import javax.inject.Provider;

public final class WorkbenchPresenter_Factory implements dagger.internal.Factory<WorkbenchPresenter> {
    private final dagger.MembersInjector<WorkbenchPresenter> membersInjector;
    private final Provider<Context> contextProvider;

    public WorkbenchPresenter_Factory(dagger.MembersInjector<WorkbenchPresenter> membersInjector, Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise the arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public WorkbenchPresenter get() {
        return createInstance();
    }

    /**
     * Creates a new instance of {@link WorkbenchPresenter}, injects its
     * members and returns it.
     */
    public WorkbenchPresenter createInstance() {
        return dagger.internal.MembersInjectors.injectMembers(
                this.membersInjector,
                new WorkbenchPresenter(contextProvider.get()));
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static dagger.internal.Factory<WorkbenchPresenter> create(dagger.MembersInjector<WorkbenchPresenter> membersInjector, Provider<Context> contextProvider) {
        return new WorkbenchPresenter_Factory(membersInjector, contextProvider);
    }
}
