/*
 * A plain holder for two string fields named after the sample keys below; each getter returns its
 * field as stored, which is null until the matching setter runs.
 */
package com.galdaro.commondata.model;

public class CashOutInfo {

    /**
     * cashBankCarNo :
     * cashOrderNo :
     */

    private String cashBankCarNo;
    private String cashOrderNo;

    public String getCashBankCarNo() {
        return cashBankCarNo;
    }

    public String getCashOrderNo() {
        return cashOrderNo;
    }

    public void setCashBankCarNo(String cashBankCarNo) {
        this.cashBankCarNo = cashBankCarNo;
    }

    public void setCashOrderNo(String cashOrderNo) {
        this.cashOrderNo = cashOrderNo;
    }
}
