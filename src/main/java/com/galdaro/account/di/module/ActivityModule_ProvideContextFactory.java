/*
 * Wraps ActivityModule.provideContext as a provider. Each get() calls the module again and fails
 * with NullPointerException if the module's activity is null.
 */
package com.galdaro.account.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
   private final ActivityModule module;
 
 public ActivityModule_ProvideContextFactory(ActivityModule module) {  assert module != null;  this.module = module; } 
 public static Factory<Context> create(ActivityModule module) {    return new ActivityModule_ProvideContextFactory(module); } 
 @Override  public Context get() {    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method"); }
}
