/*
 * Wraps the tv_coupon_more click for SingleClickAspect. The state array holds the fragment, the
 * clicked view and the join point, in that order. run ignores its own argument, passes those three
 * to CouponUnusedFragment.couponMoreClickBody, and returns null.
 */
package com.ixrito.com.feng.mine.coupon;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponMoreClickClosure extends AroundClosure {
     public CouponMoreClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         Object[] state = this.state;
         CouponUnusedFragment fragment = (CouponUnusedFragment) state[0];
        View v = (View) state[1];
        JoinPoint proceedJoinPoint = (JoinPoint) state[2];
        CouponUnusedFragment.couponMoreClickBody(fragment,v,proceedJoinPoint);
        return null;
    }
}
