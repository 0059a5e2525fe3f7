/*
 * Stores a coupon's id and its discount as text for display on a product row; the class only
 * stores the two values and computes nothing.
 */
package com.ixrito.com.feng.model.privilege;

/**
 * The coupon shown on a privilege product row.
 */
public class ProductCoupon {
    private String couponId;
    private String discountPrice;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
}
