/*
 * Describes one point record with its expend type, an int amount, an int exchange balance,
 * creation time, and display title, subtitle and usage text; every field is set through its own
 * setter.
 */
package com.ixrito.common.model;

public class IntegralInfo {

    /**
     * expendType is a String while the two amounts are ints; no code here relates the type to the
     * sign or size of the amount.
     */
    private String expendType;

    /**
     * An int amount that defaults to 0 when never set; nothing here limits its sign or range.
     */
    private int fnAmount;

    private int exchangeBalance;

    private String createTime;//创建时间

    private String title;
    private String subTitle;
    private String useDescribe;

    public String getUseDescribe() {
        return useDescribe;
    }

    public void setUseDescribe(String useDescribe) {
        this.useDescribe = useDescribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getExpendType() {
        return expendType;
    }

    public void setExpendType(String expendType) {
        this.expendType = expendType;
    }

    public int getFnAmount() {
        return fnAmount;
    }

    public void setFnAmount(int fnAmount) {
        this.fnAmount = fnAmount;
    }

    public int getExchangeBalance() {
        return exchangeBalance;
    }

    public void setExchangeBalance(int exchangeBalance) {
        this.exchangeBalance = exchangeBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Prints six fields in declaration order; useDescribe is left out, so it does not appear when
     * a record is logged.
     */
    @Override
    public String toString() {
        return "IntegralInfo{" +
                "expendType='" + expendType + '\'' +
                ", fnAmount=" + fnAmount +
                ", exchangeBalance=" + exchangeBalance +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
