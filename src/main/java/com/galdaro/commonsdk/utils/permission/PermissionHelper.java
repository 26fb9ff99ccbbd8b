/*
 * Wraps an Activity or support Fragment so it can ask for runtime permissions and pass the outcome
 * to a PermissionCallback. requestPermissions checks which permissions are not held and asks the
 * system only for those. Below API 23, or when nothing is missing, it reports success at once. The
 * host must forward the system's answer to onRequestPermissionsResult, which ends in one of three
 * outcomes: granted, a message naming permissions that need the settings screen, or the denied
 * list. setCallback should be called before any request, because every notify path does nothing
 * while the callback is null.
 */
package com.galdaro.commonsdk.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.galdaro.commonsdk.res.StringResources;
import com.galdaro.commonsdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 权限请求帮助类，针对6.0提供了快捷方法
 */

public class PermissionHelper {
    //对象
    private Object target;

    /**
     * While null, every result is dropped, and nothing signals that.
     */
    private PermissionCallback callback;

    /**
     * Set only by requestPermissionGroups and kept afterwards; the success check in
     * handleRequestResult tests it again.
     */
    private String[][] permissions;

    /**
     * The target should be an Activity or a support Fragment: any other type makes
     * requestPermissions throw once a permission is missing.
     */
    public PermissionHelper(Object object) {
        target = object;
    }

    /**
     * A Fragment yields its host activity, which is null while it is detached; any other type that
     * is not an Activity yields null.
     */
    public static Activity toActivity(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            return (Activity) object;
        }
        return null;
    }

    public static boolean isRuntimePermissionSupported() {
        // Runtime permissions exist only from API 23; below it they are granted at install time.
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 对权限申请结果进行统一的处理
     *
     * @param object
     * @param requestCode
     * @param permissions
     * @param results
     */
    private void handleRequestResult(Activity object, int requestCode, String[] permissions,
                                     int[] results) {
        Logger.logErrorWithTag("MPermissionUtils", "===requestResult" + results.length + ",permissions" + permissions.length);
        // 权限被拒绝集合
        List<String> deniedPermissions = new ArrayList();
        // Results and permission names are index-aligned; e.g. [CAMERA, RECORD_AUDIO] with
        // [GRANTED, DENIED] gives denied = [RECORD_AUDIO].
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // A settings message is chosen when at least one denied permission has no rationale left;
        // otherwise the denied list is reported.
        if (deniedPermissions.size() > 0) {
            // 但想上层返回是否奔溃至设置
            if (PermissionUtils.isPermanentlyDenied(toActivity(object), deniedPermissions)) {
                // The two lists split every requested permission that is not held.
                // "permanentlyDenied" holds those with no rationale (never asked, or "don't ask
                // again"). "next" holds those the system will still prompt for.
                List<String> permanentlyDenied = PermissionUtils.getPermanentlyDeniedPermissions(object,
                        permissions);
                List<String> next = PermissionUtils.getRationalePermissions(object, permissions);
                // The message is the settings text, then names like "CAMERA,RECORD_AUDIO", then
                // the ask-again text and its names when any remain.
                StringBuilder builder = new StringBuilder();
                // 引导到设置界面的文字提示
                builder.append(object
                        .getString(StringResources.mg_base_refuse_permission_start_setting));
                builder.append(PermissionUtils.joinPermissionNames(permanentlyDenied));
                if (next != null && !next.isEmpty()) {
                    builder.append(object
                            .getString(StringResources.mg_base_refuse_permission_next_ask));
                    builder.append(PermissionUtils.joinPermissionNames(next));
                }
                // 并不是所有页面均需要设置因为可能有些界面申请的权限并不需要某些权限时也是可以使用的,所以需要通知顶层
                notifyMessage(builder.toString());

            } else if (permissions.length > 0) {
                // 向调用则告知权限被拒绝了哪些权限
                notifyDenied(PermissionUtils.getDeniedPermissions(object, permissions));
            }

        } else {
            Logger.logErrorWithTag("MPermissionUtils", "===result" + deniedPermissions.size());
            // Success is reported only when every permission from the last requestPermissionGroups
            // call is held, not just the ones in this result. After a direct requestPermissions
            // call no groups are stored, and this result alone decides.
            if (this.permissions == null || !needsPermissions(this.permissions)) {
                // 成功权限通知
                notifyGranted();
            }
        }

    }

    /**
     * Returns this so the callback can be set in the same expression as the constructor.
     */
    public PermissionHelper setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Deprecated
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(int requestCode, String... permissions) {
        // No system dialog exists here, so success is reported without checking anything.
        if (!isRuntimePermissionSupported()) {
            if (callback != null) {
                Logger.logErrorWithTag("MPermissionUtils", "====<success6.0");
                callback.onPermissionGranted();
            }
            //noinspection UnnecessaryReturnStatement
            return;
        } else {

            // Only permissions not held are requested; the answer arrives in the host's
            // onRequestPermissionsResult under requestCode.
            List<String> deniedPs = PermissionUtils.getDeniedPermissions(toActivity(target),
                    permissions);
            if (deniedPs.size() > 0) {
                // 执行权限申请
                if (target instanceof Activity) {
                    ((Activity) target).requestPermissions(
                            deniedPs.toArray(new String[deniedPs.size()]), requestCode);
                } else if (target instanceof Fragment) {
                    ((Fragment) target).requestPermissions(
                            deniedPs.toArray(new String[deniedPs.size()]), requestCode);
                } else {
                    // Reached only when something is missing; if everything is held, any target
                    // type gets the granted callback.
                    throw new IllegalArgumentException(target.getClass().getName()
                            + " is not supported");
                }

            } else if (callback != null) {
                Logger.logErrorWithTag("MPermissionUtils", "===都成功了");
                // No dialog is shown in this case, so onRequestPermissionsResult will not run for
                // this request.
                callback.onPermissionGranted();
            }
        }

    }

    /**
     * 按权限分组申请权限,所有分组的权限合并后一起申请
     *
     * @param requestCode
     * @param groups
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionGroups(int requestCode, String[]... groups) {
        // Kept so that a later result must cover every group before success is reported.
        permissions = groups;
        List<String> pList = new ArrayList<String>();
        // Groups are concatenated without removing duplicates; {A,B},{B,C} becomes [A,B,B,C].
        for (String[] p : groups) {
            pList.addAll(Arrays.asList(p));
        }
        requestPermissions(requestCode, pList.toArray(new String[pList.size()]));
    }

    /**
     * The host calls this from its own result callback; requestCode is not checked, so every
     * result goes through the same handling.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String permissions[], int[] grantResults) {
        Logger.logErrorWithTag("MPermissionUtils", "===onRequestPermissionsResult");
        handleRequestResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 请求权限结果，对不同结果进行处理
     *
     * @param message 拒绝权限时要显示的信息
     */

    public void notifyMessage(String message) {
        if (callback != null) {
            callback.onPermissionMessage(message);
        }
    }

    /**
     * 请求权限被拒绝
     *
     * @param permissions 被拒绝的权限
     */

    public void notifyDenied(List<String> permissions) {
        if (callback != null) {
            callback.onPermissionDenied(permissions);
        }
    }

    /**
     * Flattens the groups and reports true if any permission is still not held; with no groups the
     * list is empty and the result is false.
     */
    public boolean needsPermissions(String[]... groups) {
        List<String> pList = new ArrayList<String>();
        for (String[] p : groups) {
            pList.addAll(Arrays.asList(p));
        }
        List<String> deniedPs = PermissionUtils.getDeniedPermissions(toActivity(target),
                pList.toArray(new String[pList.size()]));
        if (deniedPs != null && deniedPs.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 请求权限成功，且都执行成功才回掉该方法
     */

    public void notifyGranted() {
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

}
