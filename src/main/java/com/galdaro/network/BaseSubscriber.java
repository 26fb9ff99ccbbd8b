package com.galdaro.network;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer RequestHelper hands to a request: onStart() runs when it is subscribed, and it is
 * the Disposable that cancels the request.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    protected void onStart() {
        super.onStart();
    }
}
