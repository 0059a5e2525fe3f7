/*
 * Holds one product's pay details and a list of CouponBean entries as plain fields with getters
 * and setters. Nothing here picks a coupon or works out the amount left after a discount.
 */
package com.ixrito.com.feng.model.pay;

import com.ixrito.com.feng.model.CouponBean;
import java.util.List;

/**
 * What a privilege product costs before paying (privilegeserver/pay/getPayInfo), with the user's coupons.
 */
public class PrivilegePayInfo {
    private String productId;
    private String productName;
    private String subName;
    private String productImg;
    /**
     * price and originalPrice are text as received, so the amount to pay with a coupon must be
     * computed by the caller from these and a chosen entry.
     */
    private String price;
    private String originalPrice;
    /**
     * Null until set; getCouponList returns the stored list itself, so changes made to it change
     * this object.
     */
    private List<CouponBean> couponList;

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

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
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

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }
}
