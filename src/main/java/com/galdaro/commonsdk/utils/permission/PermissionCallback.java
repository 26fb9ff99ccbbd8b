/*
 * Receives the outcome of a permission request: all granted, a settings-guidance message, or the
 * list still denied.
 */
package com.galdaro.commonsdk.utils.permission;

import java.util.List;

/**
 *
 * 权限结果回调接口
 */

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionMessage(String message);

    void onPermissionDenied(List<String> deniedPermissions);

}
