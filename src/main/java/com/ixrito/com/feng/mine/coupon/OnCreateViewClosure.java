/*
 * Carries the fragment, inflater, container, saved state and join point from
 * CouponUnavailableFragment.onCreateView. When PerformanceAspect proceeds, run passes them in that
 * order to onCreateViewBody and returns the inflated view.
 */
package com.ixrito.com.feng.mine.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CouponUnavailableFragment.onCreateViewBody((CouponUnavailableFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }
}
