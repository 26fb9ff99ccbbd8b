/*
 * Keeps a static reference to the running Application once the platform creates it.
 */
package com.galdaro.commonsdk.app;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
