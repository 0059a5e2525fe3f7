/*
 * Carries income and wallet data as one serializable bean. It holds summary totals such as
 * unsettled, today, yesterday, month, last month, cumulative profit and cumulative withdrawal,
 * along with per-record fields such as commission, settlement time, type, status, money, message
 * and creation time. It also holds own and team figures, plus withdrawal details. Every amount is
 * a string, so this class does no arithmetic or formatting, and only walletTag and busType are
 * ints defaulting to 0. Fields are set one at a time through setters, and nothing ties them
 * together or checks that they agree.
 */
package com.ixrito.common.model;

import java.io.Serializable;

public class IncomeInfo implements Serializable {

    private String unsettled;//未结算
    private String today;//今日收益
    private String yesterday;//昨日收益
    private String month;//月收益
    private String lastMonth;//上月收益

    private String cumulativeProfit;//累计收益
    private String cumulativeWithdrawal;//累计提现

    private String commissionFee;//佣金
    private String settlementTime;//结算时间
    private String type;
    private String status;
    private String money;
    private String msg;
    private String createTime;
    /**
     * The four own and team fields from here match those in IncomeReportInfo by name and by type.
     */
    private String selfCommission;//预估收益

    private String selfOrderCnt;//预估订单量

    private String teamCommission;//团队收益

    private String teamOrderCnt;//团队订单量

    private String platform;
    private String typeRemark;
    private String chargeMoney;

    /**
     * An int that defaults to 0 when never set; nothing in this class gives meaning to its values.
     */
    private int walletTag;

    private String withdrawId;//提现id
    /**
     * Like walletTag, an int that defaults to 0, with its meaning left to callers.
     */
    private int busType;

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    /**
     * Its setter sits further down, after the walletTag accessors.
     */
    public String getChargeMoney() {
        return chargeMoney;
    }

    public int getWalletTag() {
        return walletTag;
    }

    public void setWalletTag(int walletTag) {
        this.walletTag = walletTag;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTypeRemark() {
        return typeRemark;
    }

    public void setTypeRemark(String typeRemark) {
        this.typeRemark = typeRemark;
    }

    /**
     * Prints the eighteen fields from unsettled through teamOrderCnt. It leaves out platform,
     * typeRemark, chargeMoney, walletTag, withdrawId and busType, so those values do not appear
     * when an instance is logged.
     */
    @Override
    public String toString() {
        return "IncomeInfo{" +
                "unsettled='" + unsettled + '\'' +
                ", today='" + today + '\'' +
                ", yesterday='" + yesterday + '\'' +
                ", month='" + month + '\'' +
                ", lastMonth='" + lastMonth + '\'' +
                ", cumulativeProfit='" + cumulativeProfit + '\'' +
                ", cumulativeWithdrawal='" + cumulativeWithdrawal + '\'' +
                ", commissionFee='" + commissionFee + '\'' +
                ", settlementTime='" + settlementTime + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", money='" + money + '\'' +
                ", msg='" + msg + '\'' +
                ", createTime='" + createTime + '\'' +
                ", selfCommission='" + selfCommission + '\'' +
                ", selfOrderCnt='" + selfOrderCnt + '\'' +
                ", teamCommission='" + teamCommission + '\'' +
                ", teamOrderCnt='" + teamOrderCnt + '\'' +
                '}';
    }

    public String getUnsettled() {
        return unsettled;
    }

    public void setUnsettled(String unsettled) {
        this.unsettled = unsettled;
    }

    public String getCumulativeProfit() {
        return cumulativeProfit;
    }

    public void setCumulativeProfit(String cumulativeProfit) {
        this.cumulativeProfit = cumulativeProfit;
    }

    public String getCumulativeWithdrawal() {
        return cumulativeWithdrawal;
    }

    public void setCumulativeWithdrawal(String cumulativeWithdrawal) {
        this.cumulativeWithdrawal = cumulativeWithdrawal;
    }

    public String getSelfCommission() {
        return selfCommission;
    }

    public void setSelfCommission(String selfCommission) {
        this.selfCommission = selfCommission;
    }

    public String getSelfOrderCnt() {
        return selfOrderCnt;
    }

    public void setSelfOrderCnt(String selfOrderCnt) {
        this.selfOrderCnt = selfOrderCnt;
    }

    public String getTeamCommission() {
        return teamCommission;
    }

    public void setTeamCommission(String teamCommission) {
        this.teamCommission = teamCommission;
    }

    public String getTeamOrderCnt() {
        return teamOrderCnt;
    }

    public void setTeamOrderCnt(String teamOrderCnt) {
        this.teamOrderCnt = teamOrderCnt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(String commissionFee) {
        this.commissionFee = commissionFee;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the unsettled field, so it always returns exactly what getUnsettled returns; it has no
     * field or setter of its own.
     */
    public String getAll() {
        return unsettled;
    }


    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }
}
