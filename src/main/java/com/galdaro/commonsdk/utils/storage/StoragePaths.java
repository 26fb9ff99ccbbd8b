/*
 * Relative directory names, joined with the platform separator, for temporary APK files and for
 * logs.
 */
package com.galdaro.commonsdk.utils.storage;

import java.io.File;

public class StoragePaths {
    /** 存放手机上的APK临时文件目录 */
    public static final String apkDir = "car_driver" + File.separator + "apk";
	/** 存放log日志的目录 */
	public static final String logDir = "car_driver" + File.separator + "log";
}
