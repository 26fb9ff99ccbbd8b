/*
 * Builds and updates the status-bar notification for one file download, reusing one random id
 * throughout. showStart must run first: it fetches the NotificationManager and creates the
 * builder, plus a low-importance channel on Android 8.0+. When the context is a Service, showStart
 * also moves it to the foreground. updateProgress then reposts the same notification with a
 * percentage. showComplete or showFailed leave the foreground and post a final, dismissible
 * notification, and scheduleCancel removes it 20 seconds later. When showNotification is false,
 * showStart, updateProgress, showComplete, showFailed and scheduleCancel return at once.
 */
package com.galdaro.commonsdk.utils.download;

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
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galdaro.commonsdk.utils.FileUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 下载通知栏的显示与更新
 */
public class DownloadNotifier {

    /**
     * A random int from a UUID hash, used as the notification id, the foreground id and, as text,
     * the channel id, so each post replaces the same entry.
     */
    private int notificationId = UUID.randomUUID().hashCode();

    private NotificationCompat.Builder builder;

    private Context context;

    private NotificationManager notificationManager;


    /**
     * Fixed at construction; false makes showStart, updateProgress, showComplete, showFailed and
     * scheduleCancel return immediately.
     */
    private final boolean showNotification;

    private final String md5;

    /**
     * Set by showStart from the file name and used as the channel name and as the title of the
     * final notifications.
     */
    private String title;

    private String savePath;


    public DownloadNotifier(Context context, String savePath, String md5, boolean showNotification) {
        this.context = context;
        this.savePath = savePath;
        this.showNotification = showNotification;
        this.md5 = md5;
    }


    /**
     * 修改通知部分，设置大图标的方法。我们通过调用下面的方法，对通知的部分进行重构以设置大图标
     */
    public Bitmap drawableToBitmap(Drawable drawable) {

        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Uses the drawable's intrinsic size directly, and createBitmap rejects non-positive
        // sizes. Opaque drawables get the smaller RGB_565 format and others get ARGB_8888.
        int h = drawable.getIntrinsicHeight();

        //取 drawable 的颜色格式
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        //建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        //建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);

        //把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 创建通知构建器，8.0 及以上先创建通知渠道
     */
    public NotificationCompat.Builder createChannelBuilder() {


        // Stays empty below Android 8.0, where the builder is created without a channel.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getNotificationId() + "";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW);
            // Uses notificationManager, which only showStart assigns, so this must run after that
            // assignment.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, getNotificationId() + "");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        return builder;
    }


    public void updateProgress(int progress) {

        // builder stays null until showStart runs, so progress reported before then is dropped.
        if (!showNotification || builder == null) return;
        // Example: progress 42 shows 正在下载:42% and a 42-of-100 bar; %% produces the literal percent
        // sign.
        builder.setContentText(String.format("正在下载:%1$d%%", progress)).setProgress(100, progress, false);
        builder.setContentIntent(createEmptyIntent());
        notificationManager.notify((getNotificationId()),
                builder.build());
    }

    /**
     * Only a Service context can go foreground, and it posts whatever the builder holds, so
     * showStart's setup must come first.
     */
    public void startForeground(Context context) {
        if (context instanceof Service) {
            ((Service) context).startForeground(notificationId,
                    builder.build());
        }
    }

    public void showStart(String fileName) {
        if (!showNotification) return;
        this.title = fileName;
        // Must be fetched before createChannelBuilder, which registers the channel through it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannelBuilder();
        // Joins the app label and the file name with " V" between them, e.g. label App and file
        // 2.3.apk give "App V2.3.apk".
        final String title = String.format("%s V%s", context.getString(context.getApplicationInfo().labelRes), fileName);
        builder.setContentTitle(title)
                .setTicker(fileName)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis());

        //修改桌面上通知的图标
        Bitmap largeIconBitmap = null;

        Drawable mDrawable = getAppIcon(context);
        if (mDrawable != null) {
            largeIconBitmap = drawableToBitmap(mDrawable);
        }

        // Both branches use the app's icon resource as the small icon; a large icon is added only
        // when the app icon could be loaded.
        if (largeIconBitmap == null) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(largeIconBitmap);
        }

        startForeground(context);
    }

    public void showComplete() {
        if (!showNotification) return;

        // stopForeground(true) also removes the ongoing notification, which is then reposted below
        // under the same id.
        stopForeground(context);

        //添加点击安装的意图
        builder.setContentText("下载完成,点击安装").setContentTitle(title)
                .setProgress(100, 100,
                        false).setContentIntent(createInstallIntent())
                .setOngoing(false)
                .setWhen(System.currentTimeMillis());

        //修改桌面上通知的图标
        Bitmap largeIconBitmap = null;
        Drawable mDrawable = getAppIcon(context);
        if (mDrawable != null) {
            largeIconBitmap = drawableToBitmap(mDrawable);
        }

        if (largeIconBitmap == null) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(largeIconBitmap);
        }

        Notification notification = builder.build();
        // Assigning, not OR-ing, leaves auto-cancel as the only flag, so a tap dismisses the
        // notification.
        notification.flags = NotificationCompat.FLAG_AUTO_CANCEL;
        notificationManager.notify((getNotificationId()),
                notification);
    }

    public void stopForeground(Context context) {
        if (context instanceof Service) {
            //true if the notification previously provided
            //should be removed with it.
            ((Service) context).stopForeground(true);
        }
    }


    /**
     * Returns null when the package lookup fails, and callers then skip the large icon.
     */
    public Drawable getAppIcon(Context context) {
        Drawable appIcon;

        PackageManager manager = context.getPackageManager();

        //包名包括了在 AndroidManifest.xml 中 package="****" 的部分
        String mPackageName = context.getPackageName();
        try {
            appIcon = manager.getApplicationIcon(mPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appIcon = null;
        }
        return appIcon;
    }
    /**
     * Same flow as showComplete, but with no install action and no progress change.
     */
    public void showFailed() {
        if (!showNotification) return;
        stopForeground(context);

        builder.setContentTitle(title).setContentText("下载失败")
                .setOngoing(false)
                .setWhen(System.currentTimeMillis());

        //修改桌面上通知的图标
        Bitmap largeIconBitmap = null;
        Drawable mDrawable = getAppIcon(context);
        if (mDrawable != null) {
            largeIconBitmap = drawableToBitmap(mDrawable);
        }

        if (largeIconBitmap == null) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(largeIconBitmap);
        }
        Notification notification = builder.build();
        notification.flags = NotificationCompat.FLAG_AUTO_CANCEL;
        notificationManager.notify((getNotificationId()),
                notification);
    }

    /**
     * The wrapped intent comes from FileUtils, built from the save path and the expected md5.
     */
    public PendingIntent createInstallIntent() {
        // 执行安装apk
        return PendingIntent.getActivity(
                context,
                1,
                FileUtils.createInstallIntent(savePath, context, md5),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void install() {
        FileUtils.installApk(savePath, context);
    }

    public PendingIntent createEmptyIntent() {
        return PendingIntent.getActivity(
                context,
                1,
                new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Runs once on a Timer thread 20 s (20 * 1000 ms) after the call. It cancels the notification
     * by id, then cancels the Timer so its thread ends.
     */
    public void scheduleCancel() {
        if (!showNotification) return;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                notificationManager.cancel((getNotificationId()));
                // 只执行一次, 结束计时线程
                timer.cancel();
            }
        }, 20 * 1000);
    }
}
