/*
 * Holds a user's identity and session fields as plain values behind getters and setters,
 * Serializable so it can travel as one object. UserModel carries it as its result, and toString
 * prints all six fields, with quotes around the String ones.
 */
package com.galdaro.commondata.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Typed Object, not String, so callers must check the runtime type before casting.
     */
    private Object openId;
    private String mobilephone;
    private int userType;
    private int isNewUser;
    /**
     * TcpMessageFactory sends this value as uid in every websocket message it builds.
     */
    private String passportId;
    private String token;

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public Object getOpenId() {
        return openId;
    }

    public String getPassportId() {
        return passportId;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setOpenId(Object openId) {
        this.openId = openId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    @Override
    public String toString() {
        return "UserInfo{" +
                "openId=" + openId +
                ", mobilephone='" + mobilephone + '\'' +
                ", userType=" + userType +
                ", isNewUser=" + isNewUser +
                ", passportId='" + passportId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
