/*
 * A mutable data holder whose field names follow the keys of the sample JSON in the comment below.
 * The nested DataBean models one element of the data array. Every accessor only reads or writes
 * its own field, with no validation and no defaults beyond Java's null and 0.
 */
package com.galdaro.commondata.model;

import java.util.List;

public class BoardInfo {

    /**
     * completed :
     * data : [{"totalCopywriter":"","totalNum":0}]
     * monthNum : 0
     * name :
     * performance : 0
     * shopStatus : 0
     */

    private String completed;
    private int monthNum;
    private String name;
    private int performance;
    private int shopStatus;
    /**
     * This is null until setData runs, and getData returns the same list reference, so a caller
     * that edits the returned list changes this object.
     */
    private List<DataBean> data;

    public String getCompleted() {
        return completed;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public String getName() {
        return name;
    }

    public int getPerformance() {
        return performance;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerformance(int performance) {
        this.performance = performance;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * One element of the data array; totalNum stays 0 and totalCopywriter stays null until their
     * setters run.
     */
    public static class DataBean {
        /**
         * totalCopywriter :
         * totalNum : 0
         */

        private String totalCopywriter;
        private int totalNum;

        public String getTotalCopywriter() {
            return totalCopywriter;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalCopywriter(String totalCopywriter) {
            this.totalCopywriter = totalCopywriter;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
