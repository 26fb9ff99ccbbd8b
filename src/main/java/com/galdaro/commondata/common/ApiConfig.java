package com.galdaro.commondata.common;

public class ApiConfig {
    /**
     * operate.txt 文档地址
     */
    public static String getOperateUrl() {
        // An absolute URL, unlike the relative paths passed to HttpManager.
        return "https://sbox.app.example/mock/app/operateRelease/operate.txt";
    }
}
