/*
 * Turns an Observable of raw response bodies into calls on a plain callback. Each subscribe method
 * returns a BaseSubscriber that forwards onStart, parses each body with Gson into the requested
 * class, and forwards success, error and completion. On a stream error the subscriber calls the
 * callback's onComplete first and onError second.
 */
package com.galdaro.network.rx;

import com.google.gson.Gson;
import com.galdaro.network.BaseSubscriber;
import com.galdaro.network.callback.ProgressCallback;
import com.galdaro.network.callback.ResponseCallback;

import okhttp3.ResponseBody;

/**
 * 一个简单的帮助类，持有请求个数，支持RxJava到回调的转化
 */

public class RequestHelper {

    private volatile int requestCount = 0;

    public static RequestHelper create() {
        return new RequestHelper();
    }

    /**
     * Returns a new subscriber each time, so a single one is not shared between requests.
     */
    public <T> BaseSubscriber<ResponseBody> subscribe(final Class<T> clazz, final ResponseCallback<T> callback) {
        return new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Callers receive onComplete before onError for stream errors; code that tears
                // down UI in onComplete runs before the error is handled.
                onComplete();
                callback.onError(e);
            }

            public void handleBody(ResponseBody responseBody) {
                Gson gson = new Gson();
                try {
                    // The body is read fully as a string. A parse or read failure goes to onError
                    // and does not stop the stream, so onComplete can still follow.
                    T data = gson.fromJson(responseBody.string(), clazz);
                    callback.onSuccess(data);
                } catch (Exception e) {
                    callback.onError(e);
                }

            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            protected void onStart() {
                // The base class's onStart runs before the callback, so anything it sets up is in
                // place first.
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleBody(responseBody);
            }
        };
    }

    /**
     * Same flow as subscribe, but with a ProgressCallback. This subscriber never calls onProgress;
     * progress reaches the callback from UploadRequestBody while the body is written.
     */
    public <T> BaseSubscriber<ResponseBody> subscribeWithProgress(final Class<T> clazz, final ProgressCallback<T> progressCallback) {
        return new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                onComplete();
                progressCallback.onError(e);
            }

            public void handleBody(ResponseBody responseBody) {
                Gson gson = new Gson();
                try {
                    T data = gson.fromJson(responseBody.string(), clazz);
                    progressCallback.onSuccess(data);
                } catch (Exception e) {
                    progressCallback.onError(e);
                }

            }

            @Override
            public void onComplete() {
                progressCallback.onComplete();
            }

            @Override
            protected void onStart() {
                super.onStart();
                progressCallback.onStart();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleBody(responseBody);
            }
        };

    }
}
