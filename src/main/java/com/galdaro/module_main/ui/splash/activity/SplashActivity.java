/*
 * Shows the splash screen, asks for the camera, storage, location and phone-state permission
 * groups, and moves on only once all four are granted. initData injects the presenter, attaches
 * this view and starts the request. The helper's callback then either starts the presenter's
 * countdown, opens the system settings screen, or closes the splash. When the user comes back from
 * settings, onActivityResult checks the same four groups again. Both routes end in leaveSplash:
 * the presenter calls it when its countdown ends, and onActivityResult calls it directly.
 */
package com.galdaro.module_main.ui.splash.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.tcp.location.LocationDispatcher;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.commonsdk.utils.permission.PermissionCallback;
import com.galdaro.commonsdk.utils.permission.PermissionGroups;
import com.galdaro.commonsdk.utils.permission.PermissionHelper;
import com.galdaro.commonsdk.utils.permission.PermissionSettings;
import com.galdaro.module_main.R;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.splash.presenter.SplashContract;
import com.galdaro.module_main.ui.splash.presenter.SplashPresenter;

import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    @Inject
    SplashPresenter splashPresenter;

    private PermissionHelper permissionHelper;
    /**
     * Used both for the permission request and for the settings screen, so onActivityResult can
     * recognise the return from either.
     */
    private final int REQUEST_CODE = 990;

    @Override
    protected int getLayoutId() {
        return R.layout.xman_photo_main_splash;
    }

    @Override
    protected void initData() {
        // Injection must run before attachView below, since splashPresenter is null until inject
        // fills it.
        MainComponentImpl.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);

        setGestureEnabled(false);
        splashPresenter.attachView(this);
        askForPermissions();
    }

    @Override
    public void leaveSplash() {
        // This picks the main screen if the user is logged in and the phone login otherwise. It
        // then finishes the splash so Back does not return here. Every path here has the
        // permissions granted, so the device's location now feeds the heartbeat.
        LocationDispatcher.getInstance().requestLocationUpdates(this);
        RouterUtils.buildPostcard(UserCache.getInstance(this).isLoggedIn() ? "/photoMain/activity/main" : "/photoAccount/activity/loginphone").navigation(SplashActivity.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the settings screen opened with REQUEST_CODE are handled here; other
        // results only reach the base class.
        if (requestCode == REQUEST_CODE) {
            Logger.logError("===>onActivityResult" + resultCode + "result");
            // This group list must match the one in askForPermissions. While any group is still
            // missing, settings opens again, so the user loops there until everything is granted.
            // After that, leaveSplash runs at once and skips the countdown.
            if (permissionHelper.needsPermissions(PermissionGroups.Group.camera, PermissionGroups.Group.storage, PermissionGroups.Group.location, PermissionGroups.Group.phoneState)) {
                PermissionSettings permissionSettings = new PermissionSettings(activity);
                permissionSettings.startForResult(REQUEST_CODE);
            } else {
                leaveSplash();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to the helper built in askForPermissions; initData creates
        // that helper before any request can come back.
        permissionHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    private void askForPermissions() {
        permissionHelper = new PermissionHelper(this)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // This starts the presenter's countdown, which ends by calling
                        // leaveSplash.
                        splashPresenter.startCountdown();
                    }

                    @Override
                    public void onPermissionMessage(String message) {
                        Logger.logError("===>exeAskNeverPermission");
                        PermissionSettings permissionSettings = new PermissionSettings(activity);
                        // The return from this screen arrives in onActivityResult with the same
                        // request code.
                        permissionSettings.startForResult(REQUEST_CODE);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Logger.logError("===>exeFailed");
                        // A plain denial closes the splash without navigating anywhere.
                        finish();
                    }
                });
        permissionHelper.requestPermissionGroups(REQUEST_CODE, PermissionGroups.Group.camera, PermissionGroups.Group.storage, PermissionGroups.Group.location, PermissionGroups.Group.phoneState);
    }
}
