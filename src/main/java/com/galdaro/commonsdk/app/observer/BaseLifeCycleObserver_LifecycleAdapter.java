/*
 * Routes lifecycle events to the matching handler of a BaseLifeCycleObserver, so the lifecycle
 * library can skip reflection. Each event value matches at most one branch, and every branch
 * returns after its check. An event with no branch, such as a plain ON_ANY pass, does nothing.
 */
package com.galdaro.commonsdk.app.observer;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final BaseLifeCycleObserver observer;

    BaseLifeCycleObserver_LifecycleAdapter(BaseLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handler, so the any-event pass exits at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // If no logger is given, the handler always runs. Otherwise it runs only when the
            // logger approves this method name with the same call type, and the same check repeats
            // in every branch below.
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                observer.onCreate(source);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                observer.onPause(source);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                observer.onResume(source);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                observer.onStart(source);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                observer.onStop(source);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                observer.onDestroy(source);
            }
            return;
        }
    }
}
