/*
 * Used with retryWhen to retry a request after an IOException with a linearly growing delay. Each
 * error is checked: an IOException raises the counter and, while the counter is at most
 * maxRetries, emits a timer that resubscribes. Any other error, or any IOException past the limit,
 * is passed on as the final error.
 */
package com.galdaro.network.rx;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求添加此retryHandler，能够自动进行请求失败的重试
 */

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private int maxRetries = 1;
    private int retryDelayMillis = 1000;
    /**
     * Counted per RetryWithDelay instance and never reset, so reusing one instance across requests
     * shares the retry budget.
     */
    private int retryCount = 0;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Only IOException counts toward retries; other errors fail at once without using
                // a retry.
                if (throwable instanceof IOException) {
                    ++retryCount;
                    if (retryCount <= maxRetries) {
                        Log.w("RetryWithDelay", "get error, it will try after " + retryDelayMillis * retryCount + " millisecond, retry count " + retryCount);
                        // The delay is retryDelayMillis times the count: with the defaults the
                        // single retry waits 1000 ms, and a second IOException makes the count 2,
                        // which is more than 1, so it fails.
                        return Observable.timer(retryDelayMillis * retryCount, TimeUnit.MILLISECONDS);
                    }
                }

                return Observable.error(throwable);
            }
        });
    }
}
