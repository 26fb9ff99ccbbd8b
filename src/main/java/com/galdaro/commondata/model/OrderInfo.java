package com.galdaro.commondata.model;

import java.io.Serializable;

/**
 * One order: its number, appointment time (millis), baby's name, the parent's name, theme,
 * subscribe code and status (0 not started, 1 in progress, 2 done).
 */
public class OrderInfo implements Serializable {
    private String orderNo;
    private long time;
    private String name;
    private String userName;
    private String themeName;
    private String subscribeCode;
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getSubscribeCode() {
        return subscribeCode;
    }

    public int getStatus() {
        return status;
    }
}
