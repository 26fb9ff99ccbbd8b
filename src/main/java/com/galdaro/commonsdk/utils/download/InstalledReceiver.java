package com.galdaro.commonsdk.utils.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Hears this app's package being added or removed (the update installed) and tells the update
 * service's handler (message 200), which clears the notification and the downloaded file.
 */
public class InstalledReceiver extends BroadcastReceiver {

    private final Handler handler;

    public InstalledReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action))
                && intent.getData() != null
                && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
            handler.sendEmptyMessage(200);
        }
    }
}
