/*
 * Wraps the description click body so SingleClickAspect can run it: run unpacks the activity, view
 * and join point from state slots 0 to 2 and calls _lambda$initView$1_aroundBody0.
 */
package com.ixrito.com.feng.mine.coupon;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodCouponActivity$AjcClosure1 extends AroundClosure {
    public GoodCouponActivity$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodCouponActivity._lambda$initView$1_aroundBody0((GoodCouponActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
