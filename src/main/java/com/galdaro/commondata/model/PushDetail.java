/*
 * Holds the fields of one push message: type, text, uid, orderId, a begin/end millisecond pair, a
 * step and a babyName. It has no logic and no check that the times are ordered.
 */
package com.galdaro.commondata.model;

public class PushDetail {
    private String type;
    private String message;
    /**
     * uid and both time fields are boxed Longs, so they can be null; unboxing a null into a long
     * throws a NullPointerException.
     */
    private Long uid;
    private String orderId;
    private Long beginTimeMs;
    private Long endTimeMs;
    /**
     * step is a primitive int, so an unset step reads 0 rather than null.
     */
    private int step;
    private String babyName;

    public String getBabyName() {
        return babyName;
    }

    public Long getBeginTimeMs() {
        return beginTimeMs;
    }

    public Long getEndTimeMs() {
        return endTimeMs;
    }

    /**
     * type is only read here; no method in this class assigns it.
     */
    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStep() {
        return step;
    }

    public Long getUid() {
        return uid;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBeginTimeMs(Long beginTimeMs) {
        this.beginTimeMs = beginTimeMs;
    }

    public void setEndTimeMs(Long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
