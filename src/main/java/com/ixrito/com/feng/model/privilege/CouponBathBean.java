/*
 * Holds one list of coupon ids to send. The list is stored by reference, and nothing checks it for
 * duplicates or for being empty.
 */
package com.ixrito.com.feng.model.privilege;

import java.util.List;

/**
 * Body of operationserver/app/coupon/receiveCouponBatch: the coupons to claim.
 */
public class CouponBathBean {
    private List<String> couponIds;

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }
}
