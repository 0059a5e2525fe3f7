/*
 * Holds four explanatory text fields, remark, balanceExplain, buyRemark and pointsRemark, as a
 * plain bean with a getter and setter for each.
 */
package com.ixrito.common.model;

public class TxRuleInfo {
    private String remark;
    private String balanceExplain;
    private String buyRemark;

    public String getBalanceExplain() {
        return balanceExplain;
    }

    public void setBalanceExplain(String balanceExplain) {
        this.balanceExplain = balanceExplain;
    }


    public String getRemark() {
        return remark;
    }

    public String getBuyRemark() {
        return buyRemark;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPointsRemark() {
        return pointsRemark;
    }

    public void setPointsRemark(String pointsRemark) {
        this.pointsRemark = pointsRemark;
    }

    /**
     * Declared after the accessors that use it; Java instance fields are visible throughout the
     * class, so source order has no effect here.
     */
    private String pointsRemark;

    @Override
    public String toString() {
        // Prints only remark and balanceExplain, so buyRemark and pointsRemark never appear in the
        // output.
        return "TxRuleInfo{" +
                "remark='" + remark + '\'' +
                ", balanceExplain='" + balanceExplain + '\'' +
                '}';
    }
}
