/*
 * Reports a request's lifecycle like ResponseCallback, with onProgress as a percentage from 0 to
 * 100.
 */
package com.galdaro.network.callback;

/**
 * 上传的回调函数，在上传完成之前调用onProgress方法，多次执行
 */

public interface ProgressCallback<T> {

    void onStart();

    void onProgress(int progress);

    void onError(Throwable e);

    void onSuccess(T data);

    void onComplete();
}
