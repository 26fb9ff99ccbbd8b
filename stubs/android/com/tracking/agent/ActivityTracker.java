/*
 * Stand-in for the analytics service's activity tracker (com.tracking.agent): there is no
 * analytics service here, so it only logs which screen is resumed and paused.
 */
package com.tracking.agent;

import android.app.Activity;
import android.util.Log;

public class ActivityTracker {

    public static void onResume(Activity activity) {
        Log.d("ActivityTracker", "resume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.d("ActivityTracker", "pause " + activity.getClass().getName());
    }
}
