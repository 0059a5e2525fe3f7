/*
 * Carries the details of one phone recharge order as plain properties. Amounts, times, status and
 * type are all kept as text, and only two flags are booleans. The one accessor with logic is the
 * discount description, which fills in a fixed label when empty, so callers can display it without
 * their own empty check.
 */
package com.ixrito.com.feng.model;

import com.ixrito.common.utils.Util;

public class PhoneChargeDetail {

    /**
     * Amounts such as payment, couponPrice, orderPrice, payPrice and rechargePrice are strings, so
     * any arithmetic or comparison must parse them first. Nothing here checks their format.
     */
    private String payment;
    private String couponPrice;
    private String integralExStr;
    /**
     * Timestamps are text in whatever format the source supplies. No parsing, and no ordering
     * among createTime, payTime, rechargeTime, refundTime and timeoutTime, is enforced.
     */
    private String createTime;
    private String discountsPrice;
    private String discountsType;
    /**
     * Primitive flags default to false, so an order missing these values looks unpaid and not
     * timed out.
     */
    private boolean hasPay;
    private boolean hasTimeout;
    private String logoUrl;
    private String orderId;
    private String orderPrice;
    private String payPrice;
    private String payTime;
    private String predict;
    private String rechargePhone;
    private String rechargePrice;
    private String rechargeStatus;
    private String rechargeTime;
    private String rechargeType;
    private String refundTime;
    private String timeoutTime;
    /**
     * Read through getDiscountsStr, which may overwrite this field with a fallback label.
     */
    private String discountsStr;
    private String relationPrice;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Substitutes a fixed label meaning no discount was used whenever Util.isEmpty reports the
     * stored text as empty, and writes that label back into the field. Later reads, including
     * direct field access by a serializer, then see the label rather than the empty value, and an
     * empty value passed to the setter is replaced on the next get.
     */
    public String getDiscountsStr() {
        if (Util.isEmpty(discountsStr)){
            discountsStr = "未使用优惠";
        }
        return discountsStr;
    }

    /**
     * Stores the value as given; an empty value is only replaced later, when the getter runs.
     */
    public void setDiscountsStr(String discountsStr) {
        this.discountsStr = discountsStr;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getIntegralExStr() {
        return integralExStr;
    }

    public void setIntegralExStr(String integralExStr) {
        this.integralExStr = integralExStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(String discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public String getDiscountsType() {
        return discountsType;
    }

    public void setDiscountsType(String discountsType) {
        this.discountsType = discountsType;
    }

    public boolean isHasPay() {
        return hasPay;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }

    public boolean isHasTimeout() {
        return hasTimeout;
    }

    public void setHasTimeout(boolean hasTimeout) {
        this.hasTimeout = hasTimeout;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPredict() {
        return predict;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    public String getRechargePhone() {
        return rechargePhone;
    }

    public void setRechargePhone(String rechargePhone) {
        this.rechargePhone = rechargePhone;
    }

    public String getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRelationPrice() {
        return relationPrice;
    }

    public void setRelationPrice(String relationPrice) {
        this.relationPrice = relationPrice;
    }

    public String getTimeoutTime() {
        return timeoutTime;
    }

    public void setTimeoutTime(String timeoutTime) {
        this.timeoutTime = timeoutTime;
    }
}
