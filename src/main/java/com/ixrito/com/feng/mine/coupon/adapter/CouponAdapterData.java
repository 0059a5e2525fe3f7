package com.ixrito.com.feng.mine.coupon.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of CouponAdapter: its row type (CouponAdapter.IT_COUPON_*) and what the row shows, a
 * CouponBean, a GoodCouponBean, or for the fold row a Boolean (all coupons shown).
 */
public class CouponAdapterData implements MultiItemEntity {
    private final int type;
    private Object data;

    public CouponAdapterData(int type) {
        this(type, null);
    }

    public CouponAdapterData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
