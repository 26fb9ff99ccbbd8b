/*
 * Holds app-wide setup: init records the application context, passes the debug flag to Logger and
 * registers foreground tracking, and the message-service methods delegate to the
 * MessageServiceManager singleton. setDebug must come before init, since init reads the flag only
 * once. connectTcp needs init first, because appContext is null until then.
 */
package com.galdaro.commondata;

import android.app.Application;
import android.content.Context;

import com.galdaro.commondata.tcp.service.MessageService;
import com.galdaro.commondata.tcp.service.MessageServiceManager;
import com.galdaro.commonsdk.utils.AppForegroundHelper;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.config.AppContextHolder;

public class CommonDataHelper {
    private boolean debug;
    private Context appContext;

    public void connectTcp(){
        MessageServiceManager.getInstance().connect(appContext);
    }

    public void init(Application application) {
        AppContextHolder.init(application);
        appContext = application.getApplicationContext();

        Logger.setEnabled(debug);
        AppForegroundHelper.getInstance().register(application);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public MessageService getMessageService() {
        return MessageServiceManager.getInstance().getMessageService();
    }

    public void reconnectMessageService(){
        getMessageService().reconnect();
    }
}
