package com.ixrito.common.model;

/**
 * What the pay endpoints return to start a payment: the Alipay order string, or the signed
 * WeChat Pay request that WXUtils.toWXPay hands to the WeChat SDK.
 */
public class PayInfo {
    private String aliPayTradeNo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAliPayTradeNo() {
        return aliPayTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
