package com.renneren.module.pay.bean;

/**
 * What the Alipay SDK reported. isUnknown marks a result (8000, 6004) that must be checked with the
 * server before it counts as paid.
 */
public class AliPayResult {
    private final String result;
    private final String resultStatus;
    private final String memo;
    private boolean isUnknown;

    public AliPayResult(String result, String resultStatus, String memo) {
        this.result = result;
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isUnknown() {
        return isUnknown;
    }

    public void setUnknown(boolean unknown) {
        isUnknown = unknown;
    }
}
