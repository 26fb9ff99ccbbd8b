/*
 * Service that downloads an update APK, shows progress in a notification and starts installation
 * when the file's MD5 matches. onStartCommand reads the path, URL, checksum and notify flag from
 * the intent and starts one DownloadTask, with the service itself as its listener. Each step is
 * broadcast with an UpdateModel status: 1 downloading, 2 done, 0 failed. After success or failure
 * the service stops itself. onDestroy cancels the task and the notification and unregisters the
 * install receiver.
 */
package com.galdaro.commonsdk.utils.download;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.galdaro.commonsdk.utils.FileUtils;
import com.galdaro.commonsdk.utils.Logger;

import java.io.File;

public class UpdateService extends Service implements DownloadListener {

    private static final String TAG = "UpdateService";

    private DownloadNotifier notifier;

    private DownloadTask task;

    /**
     * Blocks a second task in onStartCommand; cleared on success, on failure and on destroy.
     */
    private boolean downloading = false;

    private String savePath;

    private String md5;

    private UpdateModel model;

    private InstalledReceiver installReceiver;

    /**
     * Passed to InstalledReceiver. On message 200 it clears the notification, deletes the APK and
     * stops the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == (200)) {
                notifier.getNotificationManager().cancel(notifier.getNotificationId());
                File f = new File(savePath);
                if (f.exists()) {
                    f.delete();
                }
                stopSelf();
            }
        }
    };

    /**
     * 安装apk广播接收
     **/
    private void registerInstallReceiver() {
        // Filters package-added and package-removed broadcasts, which only match when the package
        // data scheme is added.
        installReceiver = new InstalledReceiver(handler);

        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");

        registerReceiver(installReceiver, intentFilter);
    }

    /**
     * 广播文件下载的状态
     */
    private void broadcastStatus() {
        // Every call sends the same UpdateModel instance with its current status and progress.
        Intent intent = new Intent();
        intent.setAction("com.yiche.easy.download_status_broadcast_action");
        intent.putExtra("com.yiche.easy.download_status_broadcast_data", model);
        sendBroadcast(intent);
    }

    private void finishService() {
        stopSelf();
    }

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
        if (task != null) {
            task.cancel(true);
        }
        // 未显示通知时没有 NotificationManager; 没有启动过下载时 notifier 与安装广播都不存在
        if (notifier != null && notifier.getNotificationManager() != null) {
            notifier.getNotificationManager().cancel(notifier.getNotificationId());
        }
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger.logErrorWithTag(TAG, "isDownloading" + downloading);
            // A repeated or redelivered start during a download keeps the running task and ignores
            // the new extras.
            if (downloading) return Service.START_STICKY;
            savePath = intent.getStringExtra("save_file_path");
            String apkUrl = intent.getStringExtra("download_path");
            md5 = intent.getStringExtra("download_apk_md5");
            boolean isShowNotify = intent.getBooleanExtra("download_is_show_notify", false);
            // The offset is always 0, so every start downloads the whole file again.
            task = new DownloadTask(0, savePath);
            notifier = new DownloadNotifier(this, savePath, md5, isShowNotify);
            model = new UpdateModel();
            task.setListener(this);
            task.execute(apkUrl);

            Logger.logErrorWithTag(TAG,
                "-->apkUrl" + apkUrl + ",md5" + md5 + ",notes" + savePath);

            downloading = true;
        }

        return Service.START_STICKY;
    }

    /**
     * Runs on the DownloadTask worker thread, because notifyStart is called inside download.
     */
    @Override public void onStart() {
        notifier.showStart(new File(savePath).getName());
        //注册广播
        registerInstallReceiver();
    }

    @Override public void onProgress(int progress) {
        notifier.updateProgress(progress);

        model.setStatus(1);
        model.setProgress(progress);
        broadcastStatus();
    }

    @Override public void onSuccess() {
        Logger.logErrorWithTag(TAG, "===>notifyOnSuccess");
        downloading = false;

        model.setStatus(2);
        model.setProgress(100);
        broadcastStatus();

        notifier.showComplete();
        // 校验下载文件完整性
        if (FileUtils.checkMd5(savePath, md5)) {
            notifier.install();
        } else {
            File f = new File(savePath);
            if (f.exists()) {
                f.delete();
            }
            // 校验失败, 文件已删除: 告知监听者下载失败
            model.setStatus(0);
            broadcastStatus();
        }
        // Stops the service immediately; onDestroy then cancels the notification by its id.
        finishService();
    }

    @Override public void onFailed() {
        downloading = false;

        model.setStatus(0);
        notifier.showFailed();
        broadcastStatus();
        notifier.scheduleCancel();
        finishService();
    }

    /**
     * Nothing to do here: in this class only onDestroy cancels the task, and it has already
     * cleaned up.
     */
    @Override public void onCancelled() {

    }
}
