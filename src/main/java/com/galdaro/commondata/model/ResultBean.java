package com.galdaro.commondata.model;

import java.io.Serializable;

/**
 * The result of an action: the message the server shows for it.
 */
public class ResultBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
