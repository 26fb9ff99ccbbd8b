package com.galdaro.commonsdk.utils.download;

import java.io.Serializable;

/**
 * A download's state as the update services broadcast it: status 0 failed, 1 downloading,
 * 2 done; progress in percent.
 */
public class UpdateModel implements Serializable {

    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
