package com.galdaro.module_main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.commonsdk.app.BaseApplication;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.init.NetworkInitializer;

import okhttp3.OkHttpClient;

/**
 * The application: points the network layer at the base-URL setting, then starts the router.
 */
public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.value = getString(R.string.base_url);
        new NetworkInitializer().init(this, new OkHttpClient.Builder(), AppConfig.value);
        ARouter.init(this);
    }
}
