/*
 * Presenter for the splash view that runs a short countdown and then tells the attached view to
 * leave. The activity starts it only after the permission helper reports that everything is
 * granted.
 */
package com.galdaro.module_main.ui.splash.presenter;

import android.content.Context;

import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.commonsdk.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {

    private static final String TAG = "SplashPresenter";

    @Inject
    public SplashPresenter(@ActivityContext Context context) {
        super(context);
    }

    public void startCountdown() {
        // intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 after one second, then
        // completes, so leaveSplash fires about one second after the start. observeOn moves both
        // callbacks to the main thread, and the subscription is kept in the presenter's composite
        // disposable.
        getCompositeDisposable().add(
                Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                Logger.logWarnWithTag(TAG, "倒计时" + aLong);
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                Logger.logWarnWithTag(TAG, "倒计时完毕");
                                // If no view is attached when the countdown completes, nothing
                                // happens.
                                if (getView() != null) {
                                    getView().leaveSplash();
                                }
                            }
                        }).subscribe()
        );
    }
}
