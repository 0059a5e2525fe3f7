/*
 * Holds one allowance record as three String fields with plain getters and setters. Type, time and
 * amount are kept exactly as received, so any parsing of the time or amount is left to the caller.
 */
package com.ixrito.com.feng.model;

/**
 * One allowance record (userserver/userCash/myCash cashInfo.rows).
 */
public class MyAllowanceItem {
    private String cashType;
    private String createTime;
    private String cashAmount;

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }
}
