package com.galdaro.commondata.model;

import java.io.Serializable;

/**
 * One order on the workbench calendar: its number, the baby's name, the subscribe code, its start
 * and end (millis) and its work status (0 not started, 1 in progress, 2 done).
 */
public class WeekViewEventInfo implements Serializable {
    private String orderNo;
    private String name;
    private String subscribeCode;
    private long startTime;
    private long endTime;
    private int workStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getSubscribeCode() {
        return subscribeCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getWorkStatus() {
        return workStatus;
    }
}
