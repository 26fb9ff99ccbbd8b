package com.galdaro.commonsdk.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's settings page, where the user grants what was permanently denied.
 */
public class PermissionSettings {

    private final Activity activity;

    public PermissionSettings(Activity activity) {
        this.activity = activity;
    }

    public void startForResult(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
