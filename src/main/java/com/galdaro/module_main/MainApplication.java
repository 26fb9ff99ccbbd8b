package com.galdaro.module_main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.commondata.CommonDataHelper;
import com.galdaro.commondata.tcp.service.MessageDispatcher;
import com.galdaro.commonsdk.app.BaseApplication;
import com.galdaro.commonsdk.utils.audio.HeadsetReceiver;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.init.NetworkInitializer;

import okhttp3.OkHttpClient;

/**
 * The application: points the network layer at the base-URL setting, starts the router, the
 * common data (logging, websocket to the backend, its message receiver) and the headset receiver
 * (headset plugs reach receivers registered at run time only).
 */
public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.value = getString(R.string.base_url);
        new NetworkInitializer().init(this, new OkHttpClient.Builder(), AppConfig.value);
        ARouter.init(this);

        CommonDataHelper commonDataHelper = new CommonDataHelper();
        commonDataHelper.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        commonDataHelper.init(this);
        commonDataHelper.connectTcp();
        new MessageDispatcher(this);
        registerReceiver(new HeadsetReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}
