/*
 * Runs an APK download as a started Service. onStartCommand reads the save path, URL and
 * notification flag from the intent and starts one DownloadTask, with the service as its listener.
 * Each callback updates UpdateNotifier and an UpdateModel and broadcasts the model: status 1 while
 * downloading, 2 on success and 0 on failure. Success also opens the installer. When the handler
 * given to InstalledReceiver gets message 200, it clears the notification, deletes the saved file
 * and stops the service.
 */
package com.galdaro.module_main.common.updateapk;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.galdaro.commonsdk.utils.download.InstalledReceiver;
import com.galdaro.commonsdk.utils.download.UpdateModel;

import java.io.File;

public class UpdateService extends Service implements DownloadListener {

    private DownloadTask downloadTask;
    private String savePath;
    private UpdateNotifier notifier;
    private UpdateModel model;
    /**
     * Created while the service is constructed on the main thread, so its messages are handled
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is acted on; any other message is ignored.
            if (msg.what == 200) {
                notifier.getNotificationManager().cancel(notifier.getNotificationId());
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                stopSelf();
            }
        }
    };
    private InstalledReceiver packageReceiver;

    @Nullable
    @Override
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
        if (downloadTask != null) {
            // cancel(true) interrupts the worker, and AsyncTask then calls onCancelled, which
            // leads to the empty onCancel below.
            downloadTask.cancel(true);
        }
        // 重启时没有 intent 就没有 notifier；未显示通知时没有 NotificationManager
        if (notifier != null && notifier.getNotificationManager() != null) {
            notifier.getNotificationManager().cancel(notifier.getNotificationId());
        }
        // 下载开始前被销毁时还没有注册广播
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 已在下载时不再开第二个任务
        if (intent != null && (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            savePath = intent.getStringExtra("save_file_path");
            String downloadUrl = intent.getStringExtra("download_path");
            boolean isShow = intent.getBooleanExtra("download_is_show_notify", false);
            // Offset 0 means every run downloads from the first byte.
            downloadTask = new DownloadTask(0, savePath);
            notifier = new UpdateNotifier(this, savePath, isShow);
            model = new UpdateModel();
            downloadTask.setListener(this);
            // The URL is passed as the task's single parameter.
            downloadTask.execute(new String[]{downloadUrl});
        }
        // START_STICKY asks the system to restart the service after it is killed, possibly with a
        // null intent, which the check above skips.
        return START_STICKY;
    }

    private void registerPackageReceiver() {
        // Registered from onStart, so the receiver exists only once a download has begun;
        // onDestroy unregisters it.
        packageReceiver = new InstalledReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: data Uris, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    private void sendDownloadStatusBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.yiche.easy.download_status_broadcast_action");
        intent.putExtra("com.yiche.easy.download_status_broadcast_data", model);
        sendBroadcast(intent);
    }

    @Override
    public void onStart() {
        // The saved file's name becomes the notification title.
        notifier.showStartNotification(new File(savePath).getName());
        registerPackageReceiver();
    }

    @Override
    public void onProgress(int progress) {
        notifier.updateProgress(progress);
        model.setStatus(1);
        model.setProgress(progress);
        sendDownloadStatusBroadcast();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        model.setStatus(2);
        model.setProgress(100);
        sendDownloadStatusBroadcast();
        notifier.showCompleteNotification();
        notifier.installApk();
    }

    @Override
    public void onFailure() {
        model.setStatus(0);
        notifier.showFailureNotification();
        sendDownloadStatusBroadcast();
        // The failure notice stays up for 20 seconds before it is removed.
        notifier.cancelNotificationDelayed();
    }
}
