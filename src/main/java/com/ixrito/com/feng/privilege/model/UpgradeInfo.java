/*
 * Holds a user's upgrade progress as pairs of strings: each current count or earnings field has a
 * matching Rule field with the amount the upgrade requires. Getters and setters only store and
 * return values, with no parsing or checks, so any numeric comparison must convert the strings
 * first.
 */
package com.ixrito.com.feng.privilege.model;

/**
 * 我的升级结果
 */
public class UpgradeInfo {

    /**
     * Every field starts as null and stays null until its setter assigns it.
     */
    String blackCardNum;//当前用户黑卡
    String blackCardNumRule;//升级黑卡所需的黑卡
    String commissionFee;//当前用户收益
    String commissionFeeRule;//升级黑卡所需的收益
    String goldenCardNum;//当前用户金卡
    String goldenCardNumRule;//升级黑卡所需的金卡
    String teamBlackCardNum;//当前用户团队的黑卡
    String teamBlackCardNumRule;//升级黑卡所需的团队黑卡

    public String getBlackCardNum() {
        return blackCardNum;
    }

    public void setBlackCardNum(String blackCardNum) {
        this.blackCardNum = blackCardNum;
    }

    public String getBlackCardNumRule() {
        return blackCardNumRule;
    }

    public void setBlackCardNumRule(String blackCardNumRule) {
        this.blackCardNumRule = blackCardNumRule;
    }

    public String getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(String commissionFee) {
        this.commissionFee = commissionFee;
    }

    public String getCommissionFeeRule() {
        return commissionFeeRule;
    }

    public void setCommissionFeeRule(String commissionFeeRule) {
        this.commissionFeeRule = commissionFeeRule;
    }

    public String getGoldenCardNum() {
        return goldenCardNum;
    }

    public void setGoldenCardNum(String goldenCardNum) {
        this.goldenCardNum = goldenCardNum;
    }

    public String getGoldenCardNumRule() {
        return goldenCardNumRule;
    }

    public void setGoldenCardNumRule(String goldenCardNumRule) {
        this.goldenCardNumRule = goldenCardNumRule;
    }

    public String getTeamBlackCardNum() {
        return teamBlackCardNum;
    }

    public void setTeamBlackCardNum(String teamBlackCardNum) {
        this.teamBlackCardNum = teamBlackCardNum;
    }

    public String getTeamBlackCardNumRule() {
        return teamBlackCardNumRule;
    }

    public void setTeamBlackCardNumRule(String teamBlackCardNumRule) {
        this.teamBlackCardNumRule = teamBlackCardNumRule;
    }
}
