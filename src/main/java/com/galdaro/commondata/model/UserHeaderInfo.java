package com.galdaro.commondata.model;

import java.io.Serializable;

/**
 * The answer to an avatar upload: the URL the image is served at.
 */
public class UserHeaderInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
