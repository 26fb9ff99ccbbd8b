/*
 * Two unrelated helpers: one makes the status bar see-through with the layout running beneath it,
 * the other returns the context's display metrics.
 */
package com.galdaro.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Window helpers: a transparent status bar over the content, and the display's metrics.
 */
public class WindowUtils {

    public static void applyTransparentStatusBar(Activity activity) {
        // Before API 21 the call does nothing, since setStatusBarColor only exists from that
        // level.
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is cleared and system-bar drawing is turned on;
            // setStatusBarColor has no effect otherwise.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These layout flags let the content extend under the status bar while keeping insets
            // stable.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
