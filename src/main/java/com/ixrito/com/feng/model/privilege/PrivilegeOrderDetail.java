/*
 * Carries one privilege order as parsed from the order-detail response, with a getter and setter
 * for each field and no logic of its own. orderType decides which payload field carries the data:
 * extParamsV2 for a card order and account for a recharge, so a reader checks orderType before
 * picking one. The coupon and redeem-code entries reuse the shared CouponBean and ExtParamsBean
 * models, so a change to those classes also changes the parsed shape of this bean.
 */
package com.ixrito.com.feng.model.privilege;

import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.ExtParamsBean;

import java.util.List;

/**
 * A privilege order as getOrderDetail sends it: product, price, coupon used, the redeem codes
 * (extParamsV2) of a card order (orderType 2) or the recharged account of a recharge (orderType 3).
 */
public class PrivilegeOrderDetail {
    private String orderNo;
    /**
     * An int that stays 0 when unset, which is neither 2 nor 3, so code branching on it needs a
     * fallback.
     */
    private int orderType;
    private String brandId;
    private String productId;
    private String productName;
    private String productImg;
    private String price;
    private String useNotice;
    private CouponBean userCoupon;
    /**
     * This is text here, unlike the int status of the other order beans, so comparisons need
     * String.equals rather than ==.
     */
    private String statusCode;
    private String statusName;
    private String account;
    /**
     * The setter stores the given list itself. A parser leaves the field null when the key is
     * absent, so check it before iterating.
     */
    private List<ExtParamsBean> extParamsV2;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public CouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(CouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<ExtParamsBean> getExtParamsV2() {
        return extParamsV2;
    }

    public void setExtParamsV2(List<ExtParamsBean> extParamsV2) {
        this.extParamsV2 = extParamsV2;
    }
}
