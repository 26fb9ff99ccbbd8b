/*
 * Dagger factory that gets the ActivityContext-qualified Context from ActivityContextModule on
 * each get() and rejects a null result.
 */
package com.galdaro.module_main.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {

    private final ActivityContextModule module;

    public ProvideContextFactory(ActivityContextModule module) {
        // A Java assert is checked only when assertions are enabled at runtime.
        assert module != null;

        this.module = module;
    }

    public static Factory<Context> create(ActivityContextModule module) {
        return new ProvideContextFactory(module);
    }

    public Context provideContext() {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext();
    }
}
