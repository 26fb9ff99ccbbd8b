/*
 * Callback that receives whether a version check found an update.
 */
package com.galdaro.module_main.common.updateapk.manager;

public interface UpdateCheckListener {
    void onCheckResult(boolean hasUpdate);
}
