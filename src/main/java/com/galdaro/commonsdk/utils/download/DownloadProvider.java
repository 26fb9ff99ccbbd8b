package com.galdaro.commonsdk.utils.download;

import android.support.v4.content.FileProvider;

/**
 * 安装下载的 apk 时使用的 FileProvider，需要在清单文件中配置
 */
public class DownloadProvider extends FileProvider {
}
