package com.galdaro.commonsdk.utils.permission;

import android.Manifest;

/**
 * The dangerous permissions the app's jobs use, grouped for requests.
 */
public class PermissionGroups {

    public static class Group {
        /** The scanner and the avatar photo. */
        public static final String[] camera = {Manifest.permission.CAMERA};
        /** The avatar and the downloaded apk files. */
        public static final String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        /** The heartbeat's position. */
        public static final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        /** The device state. */
        public static final String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
    }
}
