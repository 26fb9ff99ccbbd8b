/*
 * A serializable data holder for the backend's reply fields: an error code, a message and a result
 * of the type bound by T. Each field is set and read through plain accessors that do no checks.
 */
package com.galdaro.network.exception;

import java.io.Serializable;

/**
 * The backend's answer: {"errorCode":..,"errorMsg":..,"result":..}. Typed models bind the result
 * type; errorCode 0 is success.
 */
public class ApiException<T> implements Serializable {

    private int errorCode;
    private String errorMsg;
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
