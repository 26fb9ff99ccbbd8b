/*
 * Supplies WorkInfoPresenter instances for dagger. Each get() constructs a new presenter with the
 * Context contextProvider returns at that moment, then runs membersInjector on it before returning
 * it. Nothing is cached, so every request for a presenter yields a fresh one.
 */
package com.galdaro.module_main.ui.work.presenter;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a WorkInfoPresenter, taking the Context from the provider each time and then injecting
 * members.
 */
public final class WorkInfoPresenter_Factory implements dagger.internal.Factory<WorkInfoPresenter> {
    private final dagger.MembersInjector<WorkInfoPresenter> membersInjector;
    private final Provider<Context> contextProvider;

    public WorkInfoPresenter_Factory(dagger.MembersInjector<WorkInfoPresenter> membersInjector, Provider<Context> contextProvider) {
        // These asserts only act when assertions are enabled. Otherwise a null is stored and only
        // fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public WorkInfoPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                this.membersInjector,
                new WorkInfoPresenter(contextProvider.get()));
    }

    public static dagger.internal.Factory<WorkInfoPresenter> create(dagger.MembersInjector<WorkInfoPresenter> membersInjector, Provider<Context> contextProvider) {
        return new WorkInfoPresenter_Factory(membersInjector, contextProvider);
    }
}
