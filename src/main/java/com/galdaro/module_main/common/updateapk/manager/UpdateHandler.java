/*
 * Declares the steps of an app update flow (version check, prompts, download and the auto-download
 * choice) for subclasses to implement.
 */
package com.galdaro.module_main.common.updateapk.manager;

public abstract class UpdateHandler {

    abstract void showWifiWarning();

    abstract void checkVersion(UpdateCheckListener listener);

    abstract void showNewVersionDialog();

    abstract void onNewVersionFound();

    abstract void download();

    abstract boolean isAutoDownload();

}
