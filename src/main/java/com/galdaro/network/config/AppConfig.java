/*
 * Holds one static setting that any code can read or write.
 */
package com.galdaro.network.config;

/**
 * 应用网络模块初始化之前的一些配置
 */

public class AppConfig {

    /**
     * Public, mutable and static, so every reader sees the last value written anywhere in the
     * process.
     */
    public static String value;
}
