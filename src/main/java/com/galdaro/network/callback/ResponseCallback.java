/*
 * Reports a request's lifecycle as start, success or error, and completion.
 */
package com.galdaro.network.callback;

/**
 * 基础的请求响应的回调，回调的方法类似于RxJava
 */

public interface ResponseCallback<T> {

    void onStart();

    void onError(Throwable e);

    void onSuccess(T data);

    void onComplete();
}
