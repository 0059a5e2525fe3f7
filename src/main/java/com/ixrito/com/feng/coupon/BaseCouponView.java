/*
 * Callback through which the presenter asks its screen to build the tab pager once the tab titles
 * are loaded.
 */
package com.ixrito.com.feng.coupon;

public interface BaseCouponView {
    void initViewPager();
}
