/*
 * Starts the package's launcher activity from any context in a new task, through one lazily
 * created instance that all callers share.
 */
package com.galdaro.commonsdk.dms;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's launcher screen after the device has booted.
 */
public class BootStarter {

    private static BootStarter instance;

    public static synchronized BootStarter getInstance() {
        if (instance == null) {
            instance = new BootStarter();
        }
        return instance;
    }

    public void start(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // A context that is not an Activity, such as a receiver's, can only start an activity
            // with NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
