package com.galdaro.commonsdk.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the context's display.
 */
public class DensityUtils {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
