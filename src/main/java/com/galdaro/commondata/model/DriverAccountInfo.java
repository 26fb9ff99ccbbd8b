/*
 * A mutable data holder for a paged response: one AccountDtoBean, four paging ints, and a list of
 * ProfitDtoListBean records, each of which may carry a nested PassengerInfoBean. Field names
 * follow the keys of the sample JSON in the comment below. Every member is a plain getter or
 * setter with no validation, parsing or derived values. Nested objects and the list are held by
 * reference, so later reads see whatever a caller passed to a setter or changed through a getter's
 * result. Each unset object or string stays null, and each unset int stays 0.
 */
package com.galdaro.commondata.model;

import java.util.List;

public class DriverAccountInfo {


    /**
     * accountDto : {"accountId":"","availableCashAmt":"","awardTotalAmt":"","cashFrozenAmt":"","cashTotalAmt":"","couponTotalAmt":"","currentBalance":"","dUid":"","driverId":"","driverRealTotalamt":"","monthIncomeAmt":"","offlinePayTotalAmt":"","orderTotalAmt":"","payTotalAmt":"","ptServiceFeeTotalAmt":"","refundFrozenAmt":"","refundTotalAmt":"","searchIncomeAmt":"","todayIncomeAmt":"","totalIncomeAmt":"","waitPayAmt":""}
     * pageNo : 0
     * pageSize : 0
     * profitDtoList : [{"couponAmt":"","couponId":"","createTime":"","dUid":"","driverId":"","driverRealAmt":"","orderAmt":"","orderCreateTime":"","orderId":"","originalProfitId":"","pUid":"","passengerInfo":{"mobile":"","name":"","pUid":"","pid":""},"pid":"","platformServiceAmt":"","plusMinusFlag":"","profitAmt":"","profitCode":"","profitDesc":"","profitId":"","profitSource":"","profitStatus":"","realPayAmt":"","serviceFeeCode":"","statusSetTime":"","tradeId":"","tradeOrderNo":""}]
     * totalCount : 0
     * totalPage : 0
     */

    private AccountDtoBean accountDto;
    /**
     * The four paging ints are stored independently. None is checked against another, and none is
     * computed from another here, so a page number larger than the total page count is accepted as
     * given.
     */
    private int pageNo;
    private int pageSize;
    private int totalCount;
    /**
     * Nothing here derives totalPage from totalCount and pageSize. For example, totalCount 45 with
     * pageSize 20 leaves totalPage at whatever was last set, which is 0 if it was never set.
     */
    private int totalPage;
    /**
     * This is null until setProfitDtoList runs, so null and an empty list are different states
     * that callers may both need to handle.
     */
    private List<ProfitDtoListBean> profitDtoList;

    /**
     * Returns null when no account object was set, so a chain such as
     * getAccountDto().getCurrentBalance() needs a null check first.
     */
    public AccountDtoBean getAccountDto() {
        return accountDto;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through it
     * changes this holder.
     */
    public List<ProfitDtoListBean> getProfitDtoList() {
        return profitDtoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the given reference, so later edits made through that AccountDtoBean also show up
     * here.
     */
    public void setAccountDto(AccountDtoBean accountDto) {
        this.accountDto = accountDto;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Keeps the caller's list as is: null, empty or containing null elements are all accepted
     * without checks.
     */
    public void setProfitDtoList(List<ProfitDtoListBean> profitDtoList) {
        this.profitDtoList = profitDtoList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Holds twenty-one string fields named after the accountDto sample keys. Each member only
     * reads or writes one field, and no field is computed from the others, so totals here never
     * change unless a setter runs.
     */
    public static class AccountDtoBean {
        /**
         * accountId :
         * availableCashAmt :
         * awardTotalAmt :
         * cashFrozenAmt :
         * cashTotalAmt :
         * couponTotalAmt :
         * currentBalance :
         * dUid :
         * driverId :
         * driverRealTotalamt :
         * monthIncomeAmt :
         * offlinePayTotalAmt :
         * orderTotalAmt :
         * payTotalAmt :
         * ptServiceFeeTotalAmt :
         * refundFrozenAmt :
         * refundTotalAmt :
         * searchIncomeAmt :
         * todayIncomeAmt :
         * totalIncomeAmt :
         * waitPayAmt :
         */

        private String accountId;
        /**
         * Every amount is held as a string, as in the sample JSON. Arithmetic or comparison needs
         * parsing first, and that parsing must handle both null (never set) and an empty string
         * (the sample's value).
         */
        private String availableCashAmt;
        private String awardTotalAmt;
        private String cashFrozenAmt;
        private String cashTotalAmt;
        private String couponTotalAmt;
        private String currentBalance;
        private String dUid;
        private String driverId;
        private String driverRealTotalamt;
        private String monthIncomeAmt;
        private String offlinePayTotalAmt;
        private String orderTotalAmt;
        private String payTotalAmt;
        private String ptServiceFeeTotalAmt;
        private String refundFrozenAmt;
        private String refundTotalAmt;
        private String searchIncomeAmt;
        private String todayIncomeAmt;
        private String totalIncomeAmt;
        private String waitPayAmt;

        public String getAccountId() {
            return accountId;
        }

        public String getAvailableCashAmt() {
            return availableCashAmt;
        }

        public String getAwardTotalAmt() {
            return awardTotalAmt;
        }

        public String getCashFrozenAmt() {
            return cashFrozenAmt;
        }

        public String getCashTotalAmt() {
            return cashTotalAmt;
        }

        public String getCouponTotalAmt() {
            return couponTotalAmt;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        /**
         * Under the JavaBeans decapitalize rule, a getter named getDUid defines a property called
         * DUid, while the field is dUid. A mapper that binds by field uses dUid, and one that
         * binds by accessor uses DUid.
         */
        public String getDUid() {
            return dUid;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverRealTotalamt() {
            return driverRealTotalamt;
        }

        public String getMonthIncomeAmt() {
            return monthIncomeAmt;
        }

        public String getOfflinePayTotalAmt() {
            return offlinePayTotalAmt;
        }

        public String getOrderTotalAmt() {
            return orderTotalAmt;
        }

        public String getPayTotalAmt() {
            return payTotalAmt;
        }

        public String getPtServiceFeeTotalAmt() {
            return ptServiceFeeTotalAmt;
        }

        public String getRefundFrozenAmt() {
            return refundFrozenAmt;
        }

        public String getRefundTotalAmt() {
            return refundTotalAmt;
        }

        public String getSearchIncomeAmt() {
            return searchIncomeAmt;
        }

        public String getTodayIncomeAmt() {
            return todayIncomeAmt;
        }

        public String getTotalIncomeAmt() {
            return totalIncomeAmt;
        }

        public String getWaitPayAmt() {
            return waitPayAmt;
        }

        /**
         * Like every setter in this class, it accepts null or an empty string without checking.
         */
        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAvailableCashAmt(String availableCashAmt) {
            this.availableCashAmt = availableCashAmt;
        }

        public void setAwardTotalAmt(String awardTotalAmt) {
            this.awardTotalAmt = awardTotalAmt;
        }

        public void setCashFrozenAmt(String cashFrozenAmt) {
            this.cashFrozenAmt = cashFrozenAmt;
        }

        public void setCashTotalAmt(String cashTotalAmt) {
            this.cashTotalAmt = cashTotalAmt;
        }

        public void setCouponTotalAmt(String couponTotalAmt) {
            this.couponTotalAmt = couponTotalAmt;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        /**
         * Pairs with getDUid, so accessor-based binding sees the same DUid property name for
         * reading and writing.
         */
        public void setDUid(String dUid) {
            this.dUid = dUid;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverRealTotalamt(String driverRealTotalamt) {
            this.driverRealTotalamt = driverRealTotalamt;
        }

        public void setMonthIncomeAmt(String monthIncomeAmt) {
            this.monthIncomeAmt = monthIncomeAmt;
        }

        public void setOfflinePayTotalAmt(String offlinePayTotalAmt) {
            this.offlinePayTotalAmt = offlinePayTotalAmt;
        }

        public void setOrderTotalAmt(String orderTotalAmt) {
            this.orderTotalAmt = orderTotalAmt;
        }

        public void setPayTotalAmt(String payTotalAmt) {
            this.payTotalAmt = payTotalAmt;
        }

        public void setPtServiceFeeTotalAmt(String ptServiceFeeTotalAmt) {
            this.ptServiceFeeTotalAmt = ptServiceFeeTotalAmt;
        }

        public void setRefundFrozenAmt(String refundFrozenAmt) {
            this.refundFrozenAmt = refundFrozenAmt;
        }

        public void setRefundTotalAmt(String refundTotalAmt) {
            this.refundTotalAmt = refundTotalAmt;
        }

        public void setSearchIncomeAmt(String searchIncomeAmt) {
            this.searchIncomeAmt = searchIncomeAmt;
        }

        public void setTodayIncomeAmt(String todayIncomeAmt) {
            this.todayIncomeAmt = todayIncomeAmt;
        }

        public void setTotalIncomeAmt(String totalIncomeAmt) {
            this.totalIncomeAmt = totalIncomeAmt;
        }

        public void setWaitPayAmt(String waitPayAmt) {
            this.waitPayAmt = waitPayAmt;
        }
    }

    /**
     * One element of profitDtoList, with twenty-six fields. Twenty-five are strings named after
     * the sample keys; passengerInfo is a nested object.
     */
    public static class ProfitDtoListBean {
        /**
         * couponAmt :
         * couponId :
         * createTime :
         * dUid :
         * driverId :
         * driverRealAmt :
         * orderAmt :
         * orderCreateTime :
         * orderId :
         * originalProfitId :
         * pUid :
         * passengerInfo : {"mobile":"","name":"","pUid":"","pid":""}
         * pid :
         * platformServiceAmt :
         * plusMinusFlag :
         * profitAmt :
         * profitCode :
         * profitDesc :
         * profitId :
         * profitSource :
         * profitStatus :
         * realPayAmt :
         * serviceFeeCode :
         * statusSetTime :
         * tradeId :
         * tradeOrderNo :
         */

        private String couponAmt;
        private String couponId;
        /**
         * Times are kept as raw strings with no parsing here, so ordering them as text is only
         * correct if every value shares one fixed-width format.
         */
        private String createTime;
        private String dUid;
        private String driverId;
        private String driverRealAmt;
        private String orderAmt;
        private String orderCreateTime;
        private String orderId;
        private String originalProfitId;
        /**
         * This pUid and passengerInfo's pUid are separate fields, and nothing here keeps the two
         * equal.
         */
        private String pUid;
        /**
         * This is null whenever the source had no passengerInfo object, even though the other
         * fields of the record may be set.
         */
        private PassengerInfoBean passengerInfo;
        private String pid;
        private String platformServiceAmt;
        /**
         * Stored as text and not interpreted here; in particular, it is never applied to profitAmt
         * or to any other amount in this class.
         */
        private String plusMinusFlag;
        private String profitAmt;
        private String profitCode;
        private String profitDesc;
        private String profitId;
        private String profitSource;
        private String profitStatus;
        private String realPayAmt;
        private String serviceFeeCode;
        private String statusSetTime;
        private String tradeId;
        private String tradeOrderNo;

        public String getCouponAmt() {
            return couponAmt;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Follows the same JavaBeans naming rule as AccountDtoBean.getDUid, so accessor-based
         * binding names this property DUid.
         */
        public String getDUid() {
            return dUid;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverRealAmt() {
            return driverRealAmt;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOriginalProfitId() {
            return originalProfitId;
        }

        /**
         * A getter named getPUid defines the bean property PUid, which differs from the field name
         * pUid.
         */
        public String getPUid() {
            return pUid;
        }

        /**
         * Returns null when no passenger object was set, so callers must check it before reading
         * mobile or name.
         */
        public PassengerInfoBean getPassengerInfo() {
            return passengerInfo;
        }

        public String getPid() {
            return pid;
        }

        public String getPlatformServiceAmt() {
            return platformServiceAmt;
        }

        public String getPlusMinusFlag() {
            return plusMinusFlag;
        }

        public String getProfitAmt() {
            return profitAmt;
        }

        public String getProfitCode() {
            return profitCode;
        }

        public String getProfitDesc() {
            return profitDesc;
        }

        public String getProfitId() {
            return profitId;
        }

        public String getProfitSource() {
            return profitSource;
        }

        public String getProfitStatus() {
            return profitStatus;
        }

        public String getRealPayAmt() {
            return realPayAmt;
        }

        public String getServiceFeeCode() {
            return serviceFeeCode;
        }

        public String getStatusSetTime() {
            return statusSetTime;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getTradeOrderNo() {
            return tradeOrderNo;
        }

        public void setCouponAmt(String couponAmt) {
            this.couponAmt = couponAmt;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDUid(String dUid) {
            this.dUid = dUid;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverRealAmt(String driverRealAmt) {
            this.driverRealAmt = driverRealAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOriginalProfitId(String originalProfitId) {
            this.originalProfitId = originalProfitId;
        }

        public void setPUid(String pUid) {
            this.pUid = pUid;
        }

        /**
         * Stores the reference; edits made later through the same PassengerInfoBean show up in
         * this record.
         */
        public void setPassengerInfo(PassengerInfoBean passengerInfo) {
            this.passengerInfo = passengerInfo;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPlatformServiceAmt(String platformServiceAmt) {
            this.platformServiceAmt = platformServiceAmt;
        }

        public void setPlusMinusFlag(String plusMinusFlag) {
            this.plusMinusFlag = plusMinusFlag;
        }

        public void setProfitAmt(String profitAmt) {
            this.profitAmt = profitAmt;
        }

        public void setProfitCode(String profitCode) {
            this.profitCode = profitCode;
        }

        public void setProfitDesc(String profitDesc) {
            this.profitDesc = profitDesc;
        }

        public void setProfitId(String profitId) {
            this.profitId = profitId;
        }

        public void setProfitSource(String profitSource) {
            this.profitSource = profitSource;
        }

        public void setProfitStatus(String profitStatus) {
            this.profitStatus = profitStatus;
        }

        public void setRealPayAmt(String realPayAmt) {
            this.realPayAmt = realPayAmt;
        }

        public void setServiceFeeCode(String serviceFeeCode) {
            this.serviceFeeCode = serviceFeeCode;
        }

        public void setStatusSetTime(String statusSetTime) {
            this.statusSetTime = statusSetTime;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setTradeOrderNo(String tradeOrderNo) {
            this.tradeOrderNo = tradeOrderNo;
        }

        /**
         * Four string fields named after the passengerInfo sample keys. pUid has two getter and
         * setter pairs, and both pairs act on the same field.
         */
        public static class PassengerInfoBean {
            /**
             * mobile :
             * name :
             * pUid :
             * pid :
             */

            private String mobile;
            private String name;
            private String pUid;
            private String pid;

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getPUid() {
                return pUid;
            }

            public String getPid() {
                return pid;
            }

            /**
             * Returns the same pUid field as getPUid. Because this name decapitalizes to pUid,
             * binding by accessor sees both a PUid and a pUid property, and both map to one value.
             */
            public String getpUid() {
                return pUid;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPUid(String pUid) {
                this.pUid = pUid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            /**
             * Writes the same field as setPUid, so the last call through either setter wins.
             */
            public void setpUid(String pUid) {
                this.pUid = pUid;
            }
        }
    }
}
