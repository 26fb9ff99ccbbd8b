/*
 * Callback pair for telling a listener that a download stopped or restarted.
 */
package com.galdaro.commonsdk.utils.callback;

public interface DownloadStateListener {
    void onStop();
    void onRestart();
}
