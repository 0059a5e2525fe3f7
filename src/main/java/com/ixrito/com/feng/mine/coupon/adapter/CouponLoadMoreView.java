package com.ixrito.com.feng.mine.coupon.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixrito.com.R;

/**
 * The coupon lists' load-more row: a loading text, a tap-to-retry text and an end text.
 */
public class CouponLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_coupon_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.coupon_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.coupon_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.coupon_load_more_end;
    }
}
