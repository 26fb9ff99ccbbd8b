/*
 * Holds one staff member's profile, shop details and activity counts as plain fields, each read
 * and written through a matching getter and setter with no checks, so a setter stores null or any
 * int as given and an unset int reads 0. StaffinfoModel names it as its result type, and being
 * Serializable it can be passed as one object. It extends UserHeaderInfo and overrides getUrl to
 * return headUrl, so code holding it as a UserHeaderInfo reads the avatar field.
 */
package com.galdaro.commondata.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized under the old shape then fail to read back.
 */
public class StaffInfo extends UserHeaderInfo implements Serializable{

    private int commentNum;
    private int empStatus;
    private int empType;
    /**
     * One value behind both getHeadUrl and getUrl, so setHeadUrl changes what either returns.
     */
    private String headUrl;
    private String id;
    private String loginName;
    private String nickName;
    private String photo;
    private int shareNum;
    private int shopId;
    private String shopName;
    private int shopStatus;
    private String shopUrl;
    private int supportNum;
    private String tel;

    public int getCommentNum() {
        return commentNum;
    }

    public int getEmpStatus() {
        return empStatus;
    }

    public int getEmpType() {
        return empType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * A saved staff record shows its avatar, as an upload's answer does.
     */
    @Override
    public String getUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public String getTel() {
        return tel;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setEmpStatus(int empStatus) {
        this.empStatus = empStatus;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
