/*
 * Tracks whether the app has any started activity by registering itself for activity lifecycle
 * callbacks, and sends foreground and background events to registered DownloadStateListener
 * objects. register must be called with the Application before any tracking happens. The callbacks
 * share a count of started activities and a foreground flag.
 */
package com.galdaro.commonsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galdaro.commonsdk.utils.callback.DownloadStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundHelper implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundHelper instance;
    private boolean foreground = true;
    private int activityCount = 0;
    /**
     * The copy-on-write list lets listeners be added while a notification loop iterates over it,
     * without a concurrent modification error.
     */
    private List<DownloadStateListener> listeners = new CopyOnWriteArrayList<>();

    public static AppForegroundHelper getInstance(){
        if (instance ==null){
            instance = new AppForegroundHelper();
            return instance;
        }
        return instance;
    }

    public void register(Application application){
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 增加监听
     */
    public void addListener(DownloadStateListener listener) {
        // Null and duplicate listeners are dropped, so each listener is called at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * 管理声明周期类型
     */
    public void dispatchForeground(boolean foreground) {
        if (foreground) {
            notifyForeground();
        } else {
            notifyBackground();
        }
    }

    /**
     * 进入前台事件 通知所有观察者
     */
    public void notifyForeground() {
        if (listeners != null && listeners.size() > 0) {
            for (DownloadStateListener listener : listeners) {
                listener.onStop();
            }
        }
    }

    /**
     * 进入后台事件 通知所有观察者
     */
    public void notifyBackground() {
        if (listeners != null && listeners.size() > 0) {
            for (DownloadStateListener listener : listeners) {
                listener.onRestart();
            }
        }
    }

    /**
     * 有Activity Stated 时
     * @return true 有
     */
    public boolean hasStartedActivities() {
        return  activityCount > 0;
    }


    @Override
    public void onActivityStarted(Activity activity) {
        Logger.logWarn("onActivityStarted");
        // Example: opening A gives a count of 1. Moving from A to B starts B (count 2) before A
        // stops (count 1), so the count never reaches zero and no background event fires.
        activityCount++;
        if (hasStartedActivities()){
            foreground = true;
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume dispatches the current flag, so listeners get a foreground event on each
        // activity resume, not only when the app returns from the background.
        dispatchForeground(foreground);




    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.logWarn("onActivityStarted");
        activityCount --;
        // Background is dispatched only when the last started activity stops; for example,
        // pressing Home with one activity leaves the count at 0.
        if (!hasStartedActivities()){
            foreground = false;
            dispatchForeground(foreground);
        }

    }




    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
