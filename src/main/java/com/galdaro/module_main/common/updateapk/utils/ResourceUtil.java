/*
 * Looks up a string resource, returning an empty string instead of failing when the context is
 * null.
 */
package com.galdaro.module_main.common.updateapk.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public class ResourceUtil {

    public static String getString(Context context, @NonNull int id) {
        if (null != context) {
            return context.getString(id);
        }
        return "";
    }
}
