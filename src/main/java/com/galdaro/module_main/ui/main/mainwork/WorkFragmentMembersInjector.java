/*
 * Sets WorkFragment's presenter field from a provider. The field is package-private, so this
 * class, in the same package, can assign it directly. Injecting into null throws
 * NullPointerException instead of being ignored.
 */
package com.galdaro.module_main.ui.main.mainwork;

import com.galdaro.module_main.ui.main.mainwork.presenter.WorkbenchPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkFragmentMembersInjector implements MembersInjector<WorkFragment> {

    private final Provider<WorkbenchPresenter> presenterProvider;

    public WorkFragmentMembersInjector(Provider<WorkbenchPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WorkFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether fragments share one presenter depends on
        // how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<WorkFragment> create(Provider<WorkbenchPresenter> presenterProvider) {
        return new WorkFragmentMembersInjector(presenterProvider);
    }

}
