/*
 * Supplies the activity it was built with as the activity-qualified Context for the presenter
 * factories in the account component.
 */
package com.galdaro.account.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.galdaro.commonsdk.di.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

  /**
   * Held for the module's lifetime, which is the component's lifetime, which is the lifetime of
   * the screen that built it.
   */
  private AppCompatActivity activity;

  public ActivityModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Provides
  @ActivityContext
  Context provideContext() {
    return activity;
  }

}
