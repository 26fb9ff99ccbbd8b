/*
 * Lifecycle observer that logs each lifecycle event under one tag and records which event came
 * last. Each handler overwrites state with its own distinct power of two, so state holds only the
 * most recent event, not a history. The generated adapter in this package calls these protected
 * methods when the owner's Lifecycle dispatches an event.
 */
package com.galdaro.commonsdk.app.observer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.galdaro.commonsdk.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseLifeCycleObserver implements LifecycleObserver {

    public static final String TAG = "BaseLifeCycleObserver";

    /**
     * Has source retention only, so it is dropped at compile time and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LifeCyclerEvent {}

    // last lifecycle event received, stored as a bit flag
    private int state = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate(@NonNull LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onCreate");
        state = 2;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart(LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onStart");
        state = 4;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume(@NonNull LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onResume");
        state = 32;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause(@NonNull LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onPause");
        state = 8;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop(LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onStop");
        state = 16;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(@NonNull LifecycleOwner source) {
        Logger.logWarnWithTag(TAG,"====>onDestroy");
        state = 64;
    }

}
