/*
 * Installs a downloaded APK by opening the system package installer on it. It does so only after
 * checking that the archive has this app's package name and the same signatures as the installed
 * app. On API 24 and above, the file is exposed through a FileProvider content URI; below that, a
 * file URI is used.
 */
package com.galdaro.module_main.common.updateapk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

public class ApkInstaller {

    public static void installApk(String path,Context context){

        Log.i("TEST", "路径---"+path);

        File destDir  = new File(path);
        // A mismatched, unreadable or unsigned archive is logged and dropped without any prompt.
        if (!isSignedLikeThisApp(path, context)) {
            Log.e("TEST", "安装包签名不一致---"+path);
            return;
        }
        //安装应该新的开启新的任务
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Needed because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问file的，所以要特殊处理
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            //临时授予读取Uri所包含资源的权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, "com.galdaro.photoOperate.fileprovider", destDir);
        } else {
            //设置intent的file与MimeType
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromFile(destDir));
            uri = Uri.fromFile(destDir);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    private static boolean isSignedLikeThisApp(String path, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing signature data counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares signatures position by position, so both their values and
            // their order must match.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is treated as a mismatch.
            return false;
        }
    }
}
