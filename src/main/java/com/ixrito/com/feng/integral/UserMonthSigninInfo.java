/*
 * Plain holder of one day's sign-in record in a month, with getter and setter pairs and no checks.
 */
package com.ixrito.com.feng.integral;

public class UserMonthSigninInfo {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors; status defaults to false when never set.
     */
    boolean status;
    String code;
    /**
     * The numeric fields are boxed and default to null, so callers that unbox them, for example
     * through arithmetic or an int parameter, get a NullPointerException when a value is missing.
     */
    Integer amount;
    String signinTime;
    Integer signinTaskId;
    Integer signinId;
    /**
     * No range check applies to day, so any value, including null, is stored as given.
     */
    Integer day;
    Integer integalType;
    Integer signinType;
    Integer reSigninAmount;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getIntegalType() {
        return integalType;
    }

    public void setIntegalType(Integer integalType) {
        this.integalType = integalType;
    }

    public Integer getReSigninAmount() {
        return reSigninAmount;
    }

    public void setReSigninAmount(Integer reSigninAmount) {
        this.reSigninAmount = reSigninAmount;
    }

    public Integer getSigninId() {
        return signinId;
    }

    public void setSigninId(Integer signinId) {
        this.signinId = signinId;
    }

    public Integer getSigninTaskId() {
        return signinTaskId;
    }

    public void setSigninTaskId(Integer signinTaskId) {
        this.signinTaskId = signinTaskId;
    }

    public String getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(String signinTime) {
        this.signinTime = signinTime;
    }

    public Integer getSigninType() {
        return signinType;
    }

    public void setSigninType(Integer signinType) {
        this.signinType = signinType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
