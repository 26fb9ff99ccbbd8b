/*
 * Holds one driver's account totals and profile as plain mutable beans, with a top-level pair of
 * references to an AccountDtoBean and a DriverDtoBean. The driver bean in turn nests a
 * CompanyDtoBean and a list of BankCardListBean. No method computes, validates or converts
 * anything: each getter returns exactly what its setter last stored, or the Java default if
 * nothing was stored. DriverModel, elsewhere in the package, binds ApiException's type parameter
 * to this class. Almost every value is a String, so a caller that needs numbers, dates or flags
 * must parse them itself.
 */
package com.galdaro.commondata.model;

import java.util.List;

/**
 * The two halves are independent: either reference may be null, and nothing ties the account bean
 * to the driver bean beyond both sitting here, so a caller must null-check each before reading
 * through it.
 */
public class DriverInfo {

    /**
     * Stays null until setAccountDto is called; the getter hands back this same instance, so edits
     * made through it change the object held here.
     */
    private AccountDtoBean accountDto;
    /**
     * Stays null until setDriverDto is called, and is shared by reference in the same way as
     * accountDto.
     */
    private DriverDtoBean driverDto;

    public AccountDtoBean getAccountDto() {
        return accountDto;
    }

    public DriverDtoBean getDriverDto() {
        return driverDto;
    }

    public void setAccountDto(AccountDtoBean accountDto) {
        this.accountDto = accountDto;
    }

    public void setDriverDto(DriverDtoBean driverDto) {
        this.driverDto = driverDto;
    }

    /**
     * Every amount field is a String with no parsing, rounding or range check, so any total a
     * caller wants must be built by parsing each field and handling null or non-numeric text; for
     * example, summing "12.50" and an unset field requires the caller to treat the null as zero or
     * reject it. No field here is derived from another, so no rule keeps them consistent; for
     * example, nothing checks how currentBalance relates to availableCashAmt.
     */
    public static class AccountDtoBean {

        /**
         * Null until set, like every String field in this bean.
         */
        private String accountId;
        private String cashFrozenAmt;
        private String cashTotalAmt;
        private String couponTotalAmt;
        /**
         * dUid and driverId also exist in DriverDtoBean; the two copies are stored separately and
         * no code keeps them equal.
         */
        private String dUid;
        private String driverId;
        private String offlinePayTotalAmt;
        private String orderTotalAmt;
        private String payTotalAmt;
        private String ptServiceFeeTotalAmt;
        private String refundTotalAmt;
        private String awardTotalAmt;
        /**
         * The field and its accessors spell the suffix as lowercase "amt", unlike the other amount
         * fields, and the bean property name follows that spelling, so renaming one side without
         * the other splits the property.
         */
        private String driverRealTotalamt;
        private String availableCashAmt;
        private String monthIncomeAmt;
        /**
         * currentBalance carries no "Amt" suffix, but it is stored as a String exactly like the
         * amount fields.
         */
        private String currentBalance;
        private String refundFrozenAmt;
        private String searchIncomeAmt;
        private String totalIncomeAmt;
        private String todayIncomeAmt;
        private String waitPayAmt;

        public String getAccountId() {
            return accountId;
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

        /**
         * Under JavaBeans introspection, a getter named getDUid yields the property name "DUid",
         * not "dUid", because the first two letters after "get" are both upper case; field-based
         * mapping would instead see "dUid".
         */
        public String getDUid() {
            return dUid;
        }

        public String getDriverId() {
            return driverId;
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

        public String getRefundTotalAmt() {
            return refundTotalAmt;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

        public void setDUid(String dUid) {
            this.dUid = dUid;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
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

        public void setRefundTotalAmt(String refundTotalAmt) {
            this.refundTotalAmt = refundTotalAmt;
        }

        public String getAwardTotalAmt() {
            return awardTotalAmt;
        }

        public void setAwardTotalAmt(String awardTotalAmt) {
            this.awardTotalAmt = awardTotalAmt;
        }

        /**
         * Returns the stored text unchanged; nothing recomputes it from the other totals.
         */
        public String getDriverRealTotalamt() {
            return driverRealTotalamt;
        }

        public void setDriverRealTotalamt(String driverRealTotalamt) {
            this.driverRealTotalamt = driverRealTotalamt;
        }

        public String getAvailableCashAmt() {
            return availableCashAmt;
        }

        public void setAvailableCashAmt(String availableCashAmt) {
            this.availableCashAmt = availableCashAmt;
        }

        public String getMonthIncomeAmt() {
            return monthIncomeAmt;
        }

        public void setMonthIncomeAmt(String monthIncomeAmt) {
            this.monthIncomeAmt = monthIncomeAmt;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        public String getRefundFrozenAmt() {
            return refundFrozenAmt;
        }

        public void setRefundFrozenAmt(String refundFrozenAmt) {
            this.refundFrozenAmt = refundFrozenAmt;
        }

        public String getSearchIncomeAmt() {
            return searchIncomeAmt;
        }

        public void setSearchIncomeAmt(String searchIncomeAmt) {
            this.searchIncomeAmt = searchIncomeAmt;
        }

        public String getTotalIncomeAmt() {
            return totalIncomeAmt;
        }

        public void setTotalIncomeAmt(String totalIncomeAmt) {
            this.totalIncomeAmt = totalIncomeAmt;
        }

        public String getTodayIncomeAmt() {
            return todayIncomeAmt;
        }

        public void setTodayIncomeAmt(String todayIncomeAmt) {
            this.todayIncomeAmt = todayIncomeAmt;
        }

        public String getWaitPayAmt() {
            return waitPayAmt;
        }

        public void setWaitPayAmt(String waitPayAmt) {
            this.waitPayAmt = waitPayAmt;
        }
    }

    /**
     * The driver's profile, company and bank cards. Only smid is a primitive; every other scalar
     * is a String, so dates, statuses, counts and ratings arrive as text with no format enforced
     * here.
     */
    public static class DriverDtoBean {

        private String driverId;
        private String dUid;
        private String driverName;
        private String mobile;
        /**
         * auditStatus, status and inNetStatus are three separate strings; none is derived from or
         * checked against the others, and their values are not interpreted in this class.
         */
        private String auditStatus;
        private String licenseId;
        private String carNo;
        private String subMerNo;
        /**
         * licenseDate, idCardValidity and createTime are kept as text, so comparing or sorting
         * them needs parsing by the caller.
         */
        private String licenseDate;
        private String licenseAuthority;
        private String idCardNo;
        private String idCardValidity;
        /**
         * This flag is stored independently of idCardValidity; changing one does not update the
         * other.
         */
        private String idCardValidityFlag;
        private String createTime;
        /**
         * Null until setCompanyDto is called; callers must check it before reading the company's
         * fields.
         */
        private CompanyDtoBean companyDto;
        private String driverImg;
        private String status;
        private String inNetStatus;
        /**
         * star is a String, so a rating such as "4.5" must be parsed before any comparison.
         */
        private String star;
        private String onlineTime;
        /**
         * smid is the only primitive field, so it reads 0 when never set; unlike the String
         * fields, an unset value can't be told apart from a real 0.
         */
        private int smid;
        private String firstName;
        private String email;
        private String gender;
        private String address;
        /**
         * These order counts are Strings; "3" plus "2" concatenates to "32" rather than adding to
         * 5 unless each is parsed first.
         */
        private String appraiseOrderNum;
        private String todayAcceptOrderNum;
        private String payOrderNum;
        private String hotLine;
        private String carCompany;
        /**
         * Null until setBankCardList is called, which differs from an empty list; code that
         * iterates it must handle both cases.
         */
        private List<BankCardListBean> bankCardList;

        public String getDriverId() {
            return driverId;
        }

        public String getDUid() {
            return dUid;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getLicenseId() {
            return licenseId;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getSubMerNo() {
            return subMerNo;
        }

        public String getLicenseDate() {
            return licenseDate;
        }

        public String getLicenseAuthority() {
            return licenseAuthority;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getIdCardValidity() {
            return idCardValidity;
        }

        public String getIdCardValidityFlag() {
            return idCardValidityFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public CompanyDtoBean getCompanyDto() {
            return companyDto;
        }

        public String getDriverImg() {
            return driverImg;
        }

        public String getStatus() {
            return status;
        }

        public String getInNetStatus() {
            return inNetStatus;
        }

        public String getStar() {
            return star;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public int getSmid() {
            return smid;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getAppraiseOrderNum() {
            return appraiseOrderNum;
        }

        public String getTodayAcceptOrderNum() {
            return todayAcceptOrderNum;
        }

        public String getPayOrderNum() {
            return payOrderNum;
        }

        public String getHotLine() {
            return hotLine;
        }

        public String getCarCompany() {
            return carCompany;
        }

        /**
         * Returns the stored list itself, so adding or removing cards through the result changes
         * this bean's list.
         */
        public List<BankCardListBean> getBankCardList() {
            return bankCardList;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDUid(String dUid) {
            this.dUid = dUid;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setLicenseId(String licenseId) {
            this.licenseId = licenseId;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setSubMerNo(String subMerNo) {
            this.subMerNo = subMerNo;
        }

        public void setLicenseDate(String licenseDate) {
            this.licenseDate = licenseDate;
        }

        public void setLicenseAuthority(String licenseAuthority) {
            this.licenseAuthority = licenseAuthority;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setIdCardValidity(String idCardValidity) {
            this.idCardValidity = idCardValidity;
        }

        public void setIdCardValidityFlag(String idCardValidityFlag) {
            this.idCardValidityFlag = idCardValidityFlag;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCompanyDto(CompanyDtoBean companyDto) {
            this.companyDto = companyDto;
        }

        public void setDriverImg(String driverImg) {
            this.driverImg = driverImg;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setInNetStatus(String inNetStatus) {
            this.inNetStatus = inNetStatus;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setSmid(int smid) {
            this.smid = smid;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppraiseOrderNum(String appraiseOrderNum) {
            this.appraiseOrderNum = appraiseOrderNum;
        }

        public void setTodayAcceptOrderNum(String todayAcceptOrderNum) {
            this.todayAcceptOrderNum = todayAcceptOrderNum;
        }

        public void setPayOrderNum(String payOrderNum) {
            this.payOrderNum = payOrderNum;
        }

        public void setHotLine(String hotLine) {
            this.hotLine = hotLine;
        }

        public void setCarCompany(String carCompany) {
            this.carCompany = carCompany;
        }

        /**
         * Keeps the caller's list reference without copying it, so the caller's later edits to
         * that list show up here.
         */
        public void setBankCardList(List<BankCardListBean> bankCardList) {
            this.bankCardList = bankCardList;
        }

        /**
         * Company details attached to a driver; the tel field has accessors like the others, and
         * every field is null until set.
         */
        public static class CompanyDtoBean {

            private String companyId;
            /**
             * This createTime belongs to the company and is separate from the driver's and each
             * bank card's createTime fields of the same name.
             */
            private String createTime;
            private String name;
            private String tel;

            public String getCompanyId() {
                return companyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getName() {
                return name;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        /**
         * One bound bank card; any number of these can sit in bankCardList, and no code here
         * checks for duplicate card numbers.
         */
        public static class BankCardListBean {

            private String bankName;
            private String bindType;
            private String branchName;
            private String cardNo;
            private String cardType;
            private String city;
            private String createTime;
            /**
             * isCashCard is a String rather than a boolean, so a caller must compare its text;
             * with the getter named getIsCashCard, the bean property is "isCashCard".
             */
            private String isCashCard;
            private String modifyTime;
            private String province;
            /**
             * The card's status is free text, independent of the driver's own status field.
             */
            private String status;

            public String getBankName() {
                return bankName;
            }

            public String getBindType() {
                return bindType;
            }

            public String getBranchName() {
                return branchName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardType() {
                return cardType;
            }

            public String getCity() {
                return city;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsCashCard() {
                return isCashCard;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getProvince() {
                return province;
            }

            public String getStatus() {
                return status;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBindType(String bindType) {
                this.bindType = bindType;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsCashCard(String isCashCard) {
                this.isCashCard = isCashCard;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
