/*
 * Runs the in-app update flow. checkVersion fetches the server's version record, stores the
 * download URL, file name and save directory in fields, and tells the listener whether the server
 * version code differs from the installed one. onNewVersionFound then shows a confirmation dialog.
 * On confirm it downloads at once on Wi-Fi, or first asks again through a mobile-data warning.
 * download either hands the URL to UpdateService or runs a DownloadTask behind a progress dialog,
 * then installs the APK on success. A successful checkVersion must come before download, otherwise
 * the initial field values are used.
 */
package com.galdaro.module_main.common.updateapk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;
import com.galdaro.commondata.common.ApiConfig;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.model.APKResponse;
import com.galdaro.commonres.dialog.UpdateAppDialog;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.download.DownloadListener;
import com.galdaro.commonsdk.utils.download.DownloadTask;
import com.galdaro.commonsdk.utils.download.UpdateService;
import com.galdaro.module_main.R;
import com.galdaro.module_main.common.updateapk.utils.ApkInstaller;
import com.galdaro.module_main.common.updateapk.utils.AppUtil;
import com.galdaro.module_main.common.updateapk.utils.LogUtil;
import com.galdaro.module_main.common.updateapk.utils.NetworkUtil;
import com.galdaro.module_main.common.updateapk.utils.ResourceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager extends UpdateHandler {

    /**
     * Overwritten by checkVersion with the server's URL; download reads it.
     */
    private String downloadUrl = "http://gdown.baidu.com/data/wisegame/fb446df5fdbe3680/aiqiyishipin_80612.apk";
    /**
     * Directory for the downloaded APK; after a successful check it is replaced by the app's
     * external Downloads files directory.
     */
    private String savePath = "cupid";
    /**
     * File name joined to savePath; taken from downloadUrl after a check.
     */
    private String apkName = "ai.apk";

    private static final String TAG = "UpdateManager";
    private Context context;

    /**
     * When true, download delegates to UpdateService; when false, it downloads in-process behind a
     * progress dialog. setAutoDownload changes it.
     */
    private boolean autoDownload = true;

    private ProgressBar progressBar;

    /**
     * Set when a download starts; only the in-process listener clears it, on success or failure.
     */
    private boolean downloading = false;

    /**
     * Null when no progress dialog is showing, which lets download build it once and the listener
     * dismiss it.
     */
    private AlertDialog progressDialog;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the text after the last slash. For example, ".../data/app_1.apk" gives "app_1.apk".
     * Empty or null input, a URL with no slash, or a trailing slash all give an empty string.
     */
    private String getFileName(String downloadUrl) {
        if(TextUtils.isEmpty(downloadUrl)) return "";
        int lastIndex = downloadUrl.lastIndexOf('/');
        if (lastIndex <=-1) {
            return "";
        }
        return downloadUrl.substring(lastIndex + 1);
    }

    /**
     * 对确认或取消信息进行响应
     */
    private void showConfirmDialog(Context context, String title, String msg, final
    DialogInterface.OnClickListener callback) {
        // The dialog itself is passed to the callback as the DialogInterface, so handlers can
        // dismiss it.
        final UpdateAppDialog dialog = new UpdateAppDialog(context,title,msg);
        dialog.setListener(new UpdateAppDialog.UpdateChoiceListener() {
            @Override
            public void onChoice(int type) {
                // Choice type 0 maps to BUTTON_POSITIVE and any other value to BUTTON_NEGATIVE;
                // with a null callback the choice is ignored.
                if (type == 0) {
                    if (callback == null) return;
                    callback.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    if (callback == null) return;
                    callback.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns this, so the call can be chained into a constructor expression, as PhotoMainActivity
     * does.
     */
    public UpdateHandler setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    //不在wi-fi连接情况下的提示对话框
    @Override
    void showWifiWarning() {

        // The dialog needs a live Activity; with any other context, or a finishing Activity, no
        // warning is shown and nothing downloads.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {

            showConfirmDialog(context,
                    ResourceUtil.getString(context, R.string.update_apk_title_hint),
                    ResourceUtil.getString(context, R.string.update_apk_not_wifi_msg_hint),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                LogUtil.error(TAG, "--->点击确定");
                                // Confirming here downloads over mobile data.
                                download();
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                LogUtil.error(TAG, "--->点击取消");
                                dialog.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    void checkVersion(final UpdateCheckListener checkListener) {
        Map<String,String> datas = new HashMap<>();

        Logger.logError("------服务器版本地址： ApiEndPoint.getRefreshUrl()："+ ApiConfig.getOperateUrl());
        // The fields below change only inside onSuccessResult; until it runs they keep their
        // previous values.
        HttpManager.getInstance().baseUrl(AppConfig.value)
                .get(APKResponse.class, ApiConfig.getOperateUrl(), null, new BaseCallback<APKResponse>() {
                    @Override
                    public void onSuccessResult(APKResponse response) {
                        int newVersion = response.getResult().getVersioncode();
                        downloadUrl = response.getResult().getUrl();
                        int versionCode = AppUtil.getVersionCode(context);
                        apkName = getFileName(downloadUrl);
                        Logger.logError("------服务器版本："+newVersion +"  本地版本："+versionCode);
                        //sd卡的路径
                        savePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
                        // Any difference counts as an update, including a lower server code; for
                        // example, server 5 and local 6 gives true.
                        checkListener.onCheckResult(newVersion != versionCode);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // On failure the listener is never called, so no update prompt follows.
                        Logger.logError("------版本更新数据解析异常："+ex.getErrorMsg());
                    }
                });
    }

    //提示新版本到来的dialog
    @Override
    void showNewVersionDialog() {
        // Has the same live-Activity requirement as showWifiWarning; otherwise the new-version
        // prompt is skipped.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {

            showConfirmDialog(context, ResourceUtil.getString(context, R.string.update_apk_title_hint),
                    ResourceUtil.getString(context, R.string.update_apk_new_version_msg_hint),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                LogUtil.error(TAG, "--->点击确定");
                                // Off Wi-Fi, the user gets a second confirmation before anything
                                // downloads; on Wi-Fi the download starts at once.
                                if (!NetworkUtil.isWifiConnected(context)) {
                                    showWifiWarning();
                                } else {
                                    download();
                                }
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                // Cancel only logs; no download happens.
                                LogUtil.error(TAG, "--->点击取消");

                            }
                        }
                    });
        }
    }

    @Override
    void onNewVersionFound() {
        // A found update only shows the prompt; download is reached only through its confirm
        // button.
        showNewVersionDialog();
    }

    @Override
    void download() {
        // Set for both branches; only the in-process listener resets it.
        downloading=true;

        if (isAutoDownload()) {
            //开启服务下载
            Intent intent = new Intent(context, UpdateService.class);
            // The service receives the source URL, a flag to show a notification, and the full
            // target path savePath/apkName.
            intent.putExtra("download_path", downloadUrl);
            intent.putExtra("download_is_show_notify", true);
            intent.putExtra("save_file_path", savePath + File.separator + apkName);
            context.startService(intent);
        } else {
            DownloadTask downloadTask = new DownloadTask(0, savePath + File.separator + apkName);
            downloadTask.setListener(new DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {
                            // progressBar is null until the dialog below is built, so progress
                            // reported before then is dropped.
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            downloading=false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            // Installs from the same path the task wrote to; ApkInstaller refuses
                            // the file unless its package and signatures match.
                            ApkInstaller.installApk(savePath + File.separator + apkName, context);
                        }

                        @Override
                        public void onFailed() {
                            // Failure only closes the dialog; no retry or message follows.
                            downloading=false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
            // The task starts before the dialog exists, which is why onProgress guards
            // progressBar.
            downloadTask.execute(downloadUrl);
            // Only one progress dialog is built; a second download while it is showing reuses it.
            if (progressDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("版本升级");
                builder.setMessage("正在下载安装包，请稍候");
                // Not cancelable, so it stays open until the listener dismisses it on success or
                // failure.
                builder.setCancelable(false);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_update_version, null);
                progressBar = view.findViewById(R.id.progress);
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_layer));
                // A max of 100 means onProgress values are read as percentages.
                progressBar.setMax(100);
                builder.setView(view);
                progressDialog =  builder.show();
            }
        }
    }

    @Override
    boolean isAutoDownload() {
        return autoDownload;
    }

}
