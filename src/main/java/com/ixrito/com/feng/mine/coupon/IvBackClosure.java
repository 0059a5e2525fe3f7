/*
 * Carries the activity, view and join point captured by the back-button listener. When the aspect
 * proceeds, run ignores its arguments and calls ivBackClickBody with that stored state, in that
 * order.
 */
package com.ixrito.com.feng.mine.coupon;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IvBackClosure extends AroundClosure {
    public IvBackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CouponActivity.ivBackClickBody((CouponActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
