package com.galdaro.network.init;

import android.app.Application;

import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppContextHolder;

import okhttp3.OkHttpClient;

/**
 * 初始化网络模块
 */

public class NetworkInitializer {

    /**
     * 初始化网络模块
     * @param application 应用程序实例
     * @param builder OkHttpClient Builder
     * @param baseUrl 后台接口的Base地址
     */
    public void init(Application application, OkHttpClient.Builder builder, String baseUrl) {
        // The application context holder is set up before HttpManager is initialised with the
        // builder and base URL.
        AppContextHolder.init(application);
        HttpManager.getInstance().init(builder, baseUrl);
    }
}
