/*
 * Static helpers that check a set of permissions against an Activity and format their names for
 * messages. They sort permissions that are not held into two kinds: those the system would still
 * show a rationale for, and those with no rationale. Every check calls checkSelfPermission, which
 * exists only from API 23. Callers therefore need that level or higher.
 */
package com.galdaro.commonsdk.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0权限申请工具类，提供了一些便利方法
 */

public class PermissionUtils {


    /**
     * Converts the list to an array and uses the array overload; null or empty gives "".
     */
    public static String joinPermissionNames(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return "";
        } else {
            return joinPermissionNames(permissions.toArray(new String[permissions.size()]));
        }
    }

    public static String joinPermissionNames(String[] permissions) {
        if (permissions == null || permissions.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String p : permissions) {
            // Strips the platform prefix for display; "android.permission.CAMERA" becomes
            // "CAMERA".
            p = p.replaceFirst("android.permission.", "");
            builder.append(p).append(",");
        }
        // The array is non-empty here, so exactly one trailing comma is left to drop.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * 获取请求权限中需要授权的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        // Keeps input order and duplicates; an empty input gives an empty list, never null.
        List<String> deniedPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 是否有权限被永久拒绝了,当执行了requestPermissons请求方法之后才可以该次情况是否不再提醒被勾选,
     * 因为如果还没有第一次请求也是不提醒的,那么把不提示连设置去都隐藏了,如果图为了避免用户多次申请
     * 而导致可能的不完美体验,请在用户执行过一次权限后,向用户提醒一次权限申请的界面,在迁移setting
     * 界面开启权限或者直接接受权限申请,其实就是用户对权限申请知情
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        // Stops at the first permission that is not held and has no rationale; the list's other
        // entries are not checked.
        for (String p :
                deniedPermissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED &&
                    !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 获取需要提醒的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getRationalePermissions(Activity activity,
                                                       String... permissions) {
        // Not held and the system would show a rationale: the user refused before but did not
        // choose "don't ask again", so another request can still prompt.
        List<String> rationalePermissions = new ArrayList<String>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && activity
                    .shouldShowRequestPermissionRationale(p)) {
                rationalePermissions.add(p);
            }
        }
        return rationalePermissions;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getPermanentlyDeniedPermissions(Activity activity,
                                                               String... permissions) {
        // These permissions are the rest of the not-held set, apart from getRationalePermissions;
        // together the two lists cover every requested permission that is missing.
        List<String> permanentlyDeniedPermissions = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED &&
                    !activity.shouldShowRequestPermissionRationale(p)) {
                permanentlyDeniedPermissions.add(p);
            }
        }
        return permanentlyDeniedPermissions;
    }
}
