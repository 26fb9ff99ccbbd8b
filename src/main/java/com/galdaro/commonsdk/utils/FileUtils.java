/*
 * Verifies a downloaded APK's MD5 and then builds or fires the system install intent for it.
 * createInstallIntent runs checkMd5, which hashes the file through getMd5. Only on a match does it
 * return a view intent with the APK MIME type. installApk skips the check and starts the install
 * directly.
 */
package com.galdaro.commonsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Locale;

public class FileUtils {

    /**
     * 安装文件，md5校验失败时删除文件并返回空Intent
     * @param filePath
     * @param context
     * @param md5str
     * @return
     */
    public static Intent createInstallIntent(String filePath, Context context, String md5str) {
        // On a mismatch the file is deleted and an Intent with no action or data is returned, so
        // callers must check the result before starting an activity.
        if (checkMd5(filePath, md5str)) {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent be started from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // Before Android N a plain file URI works. From N onward, passing a file URI to
            // another app throws, so a FileProvider content URI with read permission is used
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a fixed suffix; it must match a
                // FileProvider declared in the manifest whose paths cover this file.
                uri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".DownloadProvider.fileProvider", file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            return intent;
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            return new Intent();
        }
    }
    /**
     * 获取文件的md5
     *
     * @param file
     * @return
     */
    public static String getMd5(File file) {
        MessageDigest messageDigest;
        FileInputStream in = null;
        String md5 = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only into memory and feeds it to the digest in a single
            // update.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            // Formats the digest as upper-case hex zero-padded to 32 characters, so a digest whose
            // first byte is zero keeps its leading zeros.
            md5 = String.format(Locale.ENGLISH, "%032X", new BigInteger(1, messageDigest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when any step failed, for example when the file is missing.
        return md5;
    }

    /**
     * 安装apk，兼容android 7.0及以上
     *
     * @param context
     */
    public static void installApk(String filePath,Context context) {
        Log.i("TEST","路径---"+filePath);
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".DownloadProvider.fileProvider", file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starts the installer directly, without any MD5 check.
        context.startActivity(intent);
    }

    public static boolean checkMd5(String filePath, String md5str) {
        // An empty expected hash fails the check rather than skipping it.
        if (TextUtils.isEmpty(md5str)) {
            return false;
        }

        File file = new File(filePath);
        String md5 = FileUtils.getMd5(file);
        // Case is ignored, so upper- or lower-case expected hashes both match; a null md5 from a
        // failed read never matches.
        if (md5str.equalsIgnoreCase(md5)) {
            return true;
        }
        return false;
    }



}
