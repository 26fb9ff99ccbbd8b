package com.galdaro.commonsdk.utils;

import android.os.Environment;

/**
 * Storage paths: the root of the shared external storage.
 */
public class PathUtils {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
