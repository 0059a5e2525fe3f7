/*
 * Holds a user's point totals, all as strings: user id, today's income, current balance, total
 * earned and total spent, each with a getter and setter.
 */
package com.ixrito.common.model;

public class IntegralCountInfo {

    private String userId;
    private String todayIncome;
    /**
     * Stored as given; nothing here checks that it equals incomeTotal minus expendTotal, or parses
     * any of these strings.
     */
    private String userBalance;
    private String incomeTotal;
    private String expendTotal;

    /**
     * Prints all five fields in declaration order, with null ones shown as the text null.
     */
    @Override
    public String toString() {
        return "IntegralCountInfo{" +
                "userId='" + userId + '\'' +
                ", todayIncome='" + todayIncome + '\'' +
                ", userBalance='" + userBalance + '\'' +
                ", incomeTotal='" + incomeTotal + '\'' +
                ", expendTotal='" + expendTotal + '\'' +
                '}';
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(String incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public String getExpendTotal() {
        return expendTotal;
    }

    public void setExpendTotal(String expendTotal) {
        this.expendTotal = expendTotal;
    }
}
