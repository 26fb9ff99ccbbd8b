package com.galdaro.commondata.common;

import com.galdaro.network.config.AppConfig;

public class ApiConfig {
    /**
     * operate.txt 文档地址
     */
    public static String getOperateUrl() {
        // An absolute URL, unlike the relative paths passed to HttpManager: the file's path under the
        // backend's base URL (the base_url setting, AppConfig.value).
        return AppConfig.value + "mock/app/operateRelease/operate.txt";
    }
}
