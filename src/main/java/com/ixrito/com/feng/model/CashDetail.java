package com.ixrito.com.feng.model;

/**
 * One withdrawal (findUserAppDetail): busType 1 rebate wallet, 2 coin wallet; status 2 paid,
 * 3 failed (msg is the reason), else under review; money and chargeMoney are decimal strings.
 */
public class CashDetail {
    private int busType;
    private int status;
    private String msg;
    private String money;
    private String chargeMoney;
    private String createTime;

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
