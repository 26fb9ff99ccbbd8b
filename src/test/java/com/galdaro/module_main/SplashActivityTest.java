/*
 * Tests SplashActivity's permission handling and PermissionHelper. allPermissions joins four
 * permission groups and is also used by MessageServiceTest to start the splash with everything
 * granted. With every permission granted, the splash finishes after its countdown. A direct
 * PermissionHelper request reports granted. A denial closes the splash when the rationale may
 * still be shown, and otherwise opens this app's settings screen.
 */
package com.galdaro.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;


import com.galdaro.commonsdk.utils.permission.PermissionCallback;
import com.galdaro.commonsdk.utils.permission.PermissionGroups;
import com.galdaro.commonsdk.utils.permission.PermissionHelper;
import com.galdaro.module_main.ui.splash.activity.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    public static String[] allPermissions() {
        List<String> all = new ArrayList<>();
        // Groups are added in the order camera, storage, location, phone state; a permission
        // listed in two groups appears twice.
        for (String[] group : new String[][]{PermissionGroups.Group.camera, PermissionGroups.Group.storage, PermissionGroups.Group.location, PermissionGroups.Group.phoneState}) {
            all.addAll(Arrays.asList(group));
        }
        return all.toArray(new String[0]);
    }

    @Test
    public void grantedPermissionsLeaveTheSplashAfterTheCountdown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(allPermissions());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // the countdown runs on Rx's own threads in real time: idle the main looper until it ends
        for (int i = 0; i < 50 && !splash.get().isFinishing(); i++) {
            Thread.sleep(100);
            // Idling runs the main-thread work the countdown posted while the test slept.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aDirectRequestReportsGrantedWhenThePermissionIsGiven() {
        // A plain Activity tests the helper on its own, apart from the splash.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] granted = {false};
        PermissionHelper helper = new PermissionHelper(activity).setCallback(new PermissionCallback() {
            @Override public void onPermissionGranted() { granted[0] = true; }
            @Override public void onPermissionMessage(String message) { }
            @Override public void onPermissionDenied(List<String> deniedPermissions) { }
        });
        String[] camera = {Manifest.permission.CAMERA};
        helper.requestPermissions(7, camera);
        // Granted in the shadow as well, so a permission check by the helper agrees with the
        // result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // Request code 7 here is the same one used for the request above.
        helper.onRequestPermissionsResult(activity, 7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
    }

    @Test
    public void deniedPermissionsCloseTheSplashOrOpenTheSettings() {
        String[] permissions = allPermissions();
        // Same length as permissions, every entry denied.
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // plainly denied: the system may ask again, so the splash just closes
        SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (String permission : permissions) {
            // Rationale true means the system may still ask the user.
            shadowOf(plain.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // The results are passed straight in, with no system dialog; both splashes use request
        // code 990.
        plain.onRequestPermissionsResult(990, permissions, denied);
        assertTrue(plain.isFinishing());

        // permanently denied: this app's settings page opens for a result, and opens again on return
        for (String permission : permissions) {
            // Rationale false for every permission is treated as permanently denied.
            shadowOf(plain.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // A fresh splash, since the first one is already finishing.
        SplashActivity never = Robolectric.buildActivity(SplashActivity.class).setup().get();
        never.onRequestPermissionsResult(990, permissions, denied);
        Intent settings = shadowOf(never).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings data URI names this app's own package.
        assertEquals("package:com.galdaro.photoOperate", settings.getDataString());
        // Returning from settings with result 0 and no data must open the settings page again.
        shadowOf(never).receiveResult(settings, 0, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(never).getNextStartedActivityForResult().intent.getAction());
    }
}
