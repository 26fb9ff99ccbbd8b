/*
 * Dagger module that gives the graph the wrapped activity as the Context qualified with
 * ActivityContext.
 */
package com.galdaro.module_main.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.galdaro.commonsdk.di.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityContextModule {

    private AppCompatActivity activity;

    public ActivityContextModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @ActivityContext
    @Provides
    Context provideContext() {
        return activity;
    }
}
