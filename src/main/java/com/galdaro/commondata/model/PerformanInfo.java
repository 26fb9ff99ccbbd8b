/*
 * Holds one employee's scores, support count, name, shop and head-image URL as a mutable bean with
 * no computation. The String fields start as null, the doubles as 0.0, the int as 0 and the
 * boolean as false, so an unset number looks the same as a real zero.
 */
package com.galdaro.commondata.model;

public class PerformanInfo {

    /**
     * id, empType, shopId and createTime are typed Object, so any value type can be stored; a
     * caller must check the runtime type before casting, or a ClassCastException follows.
     */
    private Object id;
    private String empId;
    /**
     * perScore and evaluateScore are independent doubles; neither is computed from the other, and
     * no range is enforced.
     */
    private double perScore;
    private double evaluateScore;
    /**
     * supportStatus and supportNum are stored separately, so nothing keeps the flag consistent
     * with the count.
     */
    private boolean supportStatus;
    private int supportNum;
    private String empName;
    private Object empType;
    private Object shopId;
    private String shopName;
    private String headUrl;
    private Object createTime;

    public Object getId() {
        return id;
    }

    public String getEmpId() {
        return empId;
    }

    public double getPerScore() {
        return perScore;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public boolean isSupportStatus() {
        return supportStatus;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public String getEmpName() {
        return empName;
    }

    public Object getEmpType() {
        return empType;
    }

    public Object getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setPerScore(double perScore) {
        this.perScore = perScore;
    }

    public void setEvaluateScore(double evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setSupportStatus(boolean supportStatus) {
        this.supportStatus = supportStatus;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpType(Object empType) {
        this.empType = empType;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }
}
