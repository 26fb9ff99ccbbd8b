package com.galdaro.commondata.model;

/**
 * The version file's result: the published version code and the URL of its APK.
 */
public class APKBean {

    private int versioncode;
    private String url;

    public int getVersioncode() {
        return versioncode;
    }

    public String getUrl() {
        return url;
    }
}
