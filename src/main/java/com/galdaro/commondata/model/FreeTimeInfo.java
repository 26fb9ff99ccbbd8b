/*
 * Holds one schedule entry's start time, end time and scheduleId as longs, each defaulting to 0
 * when unset.
 */
package com.galdaro.commondata.model;

public class FreeTimeInfo {

    /**
     * Nothing here checks the time unit or that endTime is not before startTime.
     */
    private long endTime;
    private long scheduleId;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
