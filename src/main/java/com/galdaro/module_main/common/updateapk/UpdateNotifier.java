/*
 * Shows one progress notification for an APK download and builds the intent that opens the system
 * installer on the downloaded file. showStartNotification must run first: it fetches the
 * NotificationManager, creates the builder (plus a low-importance channel on Android O and later)
 * and, when the context is a Service, moves it to the foreground. updateProgress,
 * showCompleteNotification and showFailureNotification then reuse that builder and notification id
 * 100. When showNotification is false, the show, update and delayed-cancel methods return at once,
 * so the manager and the builder stay null.
 */
package com.galdaro.module_main.common.updateapk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.galdaro.commonsdk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateNotifier {

    private Context context;
    private String filePath;
    private NotificationManager notificationManager;
    private String title;
    /**
     * Used as the notify id and, converted to text, as the channel id.
     */
    private int notificationId = 100;
    private NotificationCompat.Builder builder;
    private final boolean showNotification;

    public UpdateNotifier(Context context, String filePath, boolean showNotification) {
        this.context = context;
        this.filePath = filePath;
        this.showNotification = showNotification;
    }

    private Intent createInstallIntent() {
        Log.i("TEST", "路径---" + filePath);
        File file = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from a Service or another non-Activity
        // context.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.galdaro.commonsdk.fileProvider", file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return installIntent;
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        // Uses ARGB_8888 when the drawable has any transparency, and the smaller RGB_565 when it
        // is opaque.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds, draw would paint nothing onto the canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public NotificationCompat.Builder createBuilder() {
        // Channels are required from Android O; IMPORTANCE_LOW shows the notification without
        // sound, and creating an existing channel id again leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("" + getNotificationId(), title,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }
        builder = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(context, "" + getNotificationId())
                : new NotificationCompat.Builder(context);
        return builder;
    }

    public void updateProgress(int progress) {
        if (!showNotification) {
            return;
        }
        if (builder != null) {
            // The format turns 42 into 42 followed by a percent sign, and setProgress(100,
            // progress, false) draws a determinate bar.
            builder.setContentText(String.format("正在下载:%1$d%%", progress)).setProgress(100, progress, false);
            builder.setContentIntent(createEmptyPendingIntent());
            // Posting again with the same id updates the existing notification in place.
            notificationManager.notify(getNotificationId(), builder.build());
        }
    }

    /**
     * Only a Service can run in the foreground, and the builder must already exist, so this runs
     * after createBuilder.
     */
    public void startForeground(Context context) {
        if (context instanceof Service) {
            ((Service) context).startForeground(notificationId, builder.build());
        }
    }

    public void showStartNotification(String title) {
        if (!showNotification) {
            return;
        }
        this.title = title;
        notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        createBuilder();
        // The title is the app label, then V, then the given title; UpdateService passes the file
        // name.
        builder.setContentTitle(String.format("%s V%s", context.getString(context.getApplicationInfo().labelRes), title)).setTicker(title).setOngoing(true).setWhen(System.currentTimeMillis());
        Bitmap bitmap = null;
        Drawable drawable = getAppIcon(context);
        if (drawable != null) {
            bitmap = drawableToBitmap(drawable);
        }
        // When the app icon is available it becomes the large icon, with the library launcher
        // mipmap as the small icon; otherwise the app's own icon resource is the small icon.
        if (bitmap != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(bitmap);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        startForeground(context);
    }

    public void showCompleteNotification() {
        if (!showNotification) {
            return;
        }
        // stopForeground(true) also removes the foreground notification, which is posted again
        // below under the same id.
        stopForeground(context);
        // A tap on the finished notification opens the installer through the pending intent.
        builder.setContentText("下载完成,点击安装").setContentTitle(title).setProgress(100, 100, false).setContentIntent(createInstallPendingIntent());
        builder.setOngoing(false).setWhen(System.currentTimeMillis());
        Bitmap bitmap = null;
        Drawable drawable = getAppIcon(context);
        if (drawable != null) {
            bitmap = drawableToBitmap(drawable);
        }
        if (bitmap != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(bitmap);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        Notification notification = builder.build();
        // Assigning the flags replaces them with AUTO_CANCEL alone, so a tap dismisses the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(getNotificationId(), notification);
    }

    /**
     * 停止前台服务
     */
    public void stopForeground(Context context) {
        if (context instanceof Service) {
            ((Service) context).stopForeground(true);
        }
    }


    public Drawable getAppIcon(Context context) {
        try {
            // Returns null after printing the stack trace when the package cannot be found.
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void showFailureNotification() {
        if (!showNotification) {
            return;
        }
        stopForeground(context);
        builder.setContentTitle(title).setContentText("下载失败").setOngoing(false).setWhen(System.currentTimeMillis());
        Bitmap bitmap = null;
        Drawable drawable = getAppIcon(context);
        if (drawable != null) {
            bitmap = drawableToBitmap(drawable);
        }
        if (bitmap != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(bitmap);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(getNotificationId(), notification);

    }

    public PendingIntent createInstallPendingIntent() {
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras
        // instead of keeping the old ones.
        return PendingIntent.getActivity(context, 1, createInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void installApk() {
        // Opens the installer at once, without waiting for a tap.
        context.startActivity(createInstallIntent());
    }

    public PendingIntent createEmptyPendingIntent() {
        return PendingIntent.getActivity(context, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void cancelNotificationDelayed() {
        if (!showNotification) {
            return;
        }
        // Removes the notification 20 seconds after the call, on the Timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Relies on the manager fetched in showStartNotification.
                notificationManager.cancel(getNotificationId());
                //只跑一次，结束计时线程
                timer.cancel();
            }
        }, 20000L);
    }
}
