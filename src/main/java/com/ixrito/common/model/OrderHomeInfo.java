/*
 * Carries earnings and balance figures as a mutable bean with eleven String fields, each read and
 * written only through its matching getter and setter. Nothing is parsed, summed or checked here,
 * so the settled, unsettled, estimated and points amounts are independent values that callers must
 * keep consistent themselves.
 */
package com.ixrito.common.model;

/**
 * Not Serializable, unlike LoginInfo, and it has no toString, so printing an instance shows only
 * the default class-name-and-hash form.
 */
public class OrderHomeInfo {
    private String totalEarn;
    private String unSettled;
    private String balance;
    private String allBalance;//总收益类型

    /**
     * The Mouth spelling here and in lastMouthAffirmBalance carries into the getter and setter
     * names, while lastMonthSettled and monthSettled use Month. Renaming either set changes the
     * bean property names.
     */
    private String allAffirmBalance;//所有已预估
    private String currentMouthAffirmBalance;//本月已预估
    private String lastMouthAffirmBalance;//上月已预估

    private String lastMonthSettled;
    private String monthSettled;
    private String newWalletTotalBalance;
    private String pointsBalance;//积分总余额

    public String getAllAffirmBalance() {
        return allAffirmBalance;
    }

    public void setAllAffirmBalance(String allAffirmBalance) {
        this.allAffirmBalance = allAffirmBalance;
    }

    public String getAllBalance() {
        return allBalance;
    }

    public void setAllBalance(String allBalance) {
        this.allBalance = allBalance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrentMouthAffirmBalance() {
        return currentMouthAffirmBalance;
    }

    public void setCurrentMouthAffirmBalance(String currentMouthAffirmBalance) {
        this.currentMouthAffirmBalance = currentMouthAffirmBalance;
    }

    public String getLastMonthSettled() {
        return lastMonthSettled;
    }

    public void setLastMonthSettled(String lastMonthSettled) {
        this.lastMonthSettled = lastMonthSettled;
    }

    public String getLastMouthAffirmBalance() {
        return lastMouthAffirmBalance;
    }

    public void setLastMouthAffirmBalance(String lastMouthAffirmBalance) {
        this.lastMouthAffirmBalance = lastMouthAffirmBalance;
    }

    public String getMonthSettled() {
        return monthSettled;
    }

    public void setMonthSettled(String monthSettled) {
        this.monthSettled = monthSettled;
    }

    public String getNewWalletTotalBalance() {
        return newWalletTotalBalance;
    }

    public void setNewWalletTotalBalance(String newWalletTotalBalance) {
        this.newWalletTotalBalance = newWalletTotalBalance;
    }

    public String getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(String pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public String getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(String totalEarn) {
        this.totalEarn = totalEarn;
    }

    /**
     * unSettled has a capital S, so the bean property is unSettled rather than unsettled as in
     * LoginInfo.
     */
    public String getUnSettled() {
        return unSettled;
    }

    public void setUnSettled(String unSettled) {
        this.unSettled = unSettled;
    }
}
