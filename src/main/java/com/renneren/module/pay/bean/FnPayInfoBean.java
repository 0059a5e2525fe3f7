package com.renneren.module.pay.bean;

/**
 * A payment started for an order: the order string the Alipay SDK is called with.
 */
public class FnPayInfoBean {
    private String aliPayTradeNo;

    public String getAliPayTradeNo() {
        return aliPayTradeNo;
    }

    public void setAliPayTradeNo(String aliPayTradeNo) {
        this.aliPayTradeNo = aliPayTradeNo;
    }
}
