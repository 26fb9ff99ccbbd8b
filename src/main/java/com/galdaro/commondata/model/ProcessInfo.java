/*
 * Describes one step of a process: its id, sort value, status code, start and end times, duration,
 * names and a list of strings. It is a plain bean, so every value is stored exactly as set.
 */
package com.galdaro.commondata.model;

import java.util.List;

public class ProcessInfo {

    private long endTime;
    /**
     * name is an Object while processName is a String; the two are stored independently and may
     * differ or both be null.
     */
    private Object name;
    private int id;
    private String processName;
    /**
     * processStatus and sort are bare ints defaulting to 0; no ordering is applied here, so
     * callers sort by sort themselves.
     */
    private int processStatus;
    private int sort;
    /**
     * startTime, endTime and timeLength are not checked against each other; for example,
     * timeLength is not derived from endTime minus startTime.
     */
    private long startTime;
    private int timeLength;
    /**
     * Null until set, and shared by reference through its getter and setter.
     */
    private List<String> list;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
