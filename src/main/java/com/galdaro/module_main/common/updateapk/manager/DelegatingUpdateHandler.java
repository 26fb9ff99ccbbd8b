/*
 * Forwards every update step to a wrapped UpdateHandler, so callers hold one handler type whatever
 * implementation does the work; each call does nothing when the wrapped handler is null.
 */
package com.galdaro.module_main.common.updateapk.manager;

public class DelegatingUpdateHandler extends  UpdateHandler{

    /**
     * May be null; every override checks it before forwarding.
     */
    private UpdateHandler handler;

    public DelegatingUpdateHandler(UpdateHandler updateHandler) {
        this.handler = updateHandler;
    }

    @Override
    void showWifiWarning() {
        if (handler != null) {
            handler.showWifiWarning();
        }
    }

    @Override
    public void checkVersion(UpdateCheckListener listener) {
        if (handler != null) {
            handler.checkVersion(listener);
        }
    }

    @Override
    void showNewVersionDialog() {
        if (handler != null) {
            handler.showNewVersionDialog();
        }
    }

    @Override
    public void onNewVersionFound() {
        if (handler != null) {
            handler.onNewVersionFound();
        }
    }

    @Override
    void download() {
        if (handler != null) {
            handler.download();
        }
    }

    @Override
    boolean isAutoDownload() {
        if (handler != null) {
            return handler.isAutoDownload();
        }
        // With no wrapped handler, auto download reads as on, which matches UpdateManager's
        // default.
        return true;
    }
}
