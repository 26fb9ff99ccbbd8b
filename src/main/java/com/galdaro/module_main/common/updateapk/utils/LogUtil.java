/*
 * Writes error-level log lines through android.util.Log while the enabled flag is on, which it is
 * by default.
 */
package com.galdaro.module_main.common.updateapk.utils;

import android.util.Log;

public class LogUtil {

    private static boolean enabled = true;

    public static void error(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.e(tag, msg);
    }

    private  static boolean isEnabled(){
        return enabled;
    }
}
