/*
 * Callbacks through which a download reports its start, percent progress and final outcome.
 */
package com.galdaro.module_main.common.updateapk;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onSuccess();
    void onFailure();
    void onCancel();
}
