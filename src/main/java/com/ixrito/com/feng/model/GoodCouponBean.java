/*
 * Extends CouponBean with a display title, interest text and an image URL, and keeps every
 * CouponBean field and accessor. It also adds a client-only newCoupon flag, excluded from JSON in
 * both directions when Gson honours @Expose.
 */
package com.ixrito.com.feng.model;

import com.google.gson.annotations.Expose;

public class GoodCouponBean extends CouponBean {

    private String goodCouponTitle;
    private String goodCouponInterestContent;
    private String couponImg;
    @Expose(deserialize = false, serialize = false)
    private boolean newCoupon;

    public  boolean isNewCoupon(){
        return newCoupon;
    }

    public void setNewCoupon(boolean newCoupon){
        this.newCoupon = newCoupon;
    }

    public String getGoodCouponTitle() {
        return goodCouponTitle;
    }

    public void setGoodCouponTitle(String goodCouponTitle) {
        this.goodCouponTitle = goodCouponTitle;
    }

    public String getGoodCouponInterestContent() {
        return goodCouponInterestContent;
    }

    public void setGoodCouponInterestContent(String goodCouponInterestContent) {
        this.goodCouponInterestContent = goodCouponInterestContent;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }
}
