/*
 * Holds a single boolean flag that reads false until set; the getter isIsClock gives the bean
 * property "isClock".
 */
package com.galdaro.commondata.model;

/**
 * true:已经打卡
 */
public class IsClockInfo {

    private boolean isClock;

    public boolean isIsClock() {
        return isClock;
    }

    public void setIsClock(boolean isClock) {
        this.isClock = isClock;
    }
}
