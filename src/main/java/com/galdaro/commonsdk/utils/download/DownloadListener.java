/*
 * Callbacks raised over one download's life: start, percent progress, success, failure and
 * cancellation.
 */
package com.galdaro.commonsdk.utils.download;

/**
 * <pre>
 *     desc   :下载结果监听
 *     </pre>
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onCancelled();

}
