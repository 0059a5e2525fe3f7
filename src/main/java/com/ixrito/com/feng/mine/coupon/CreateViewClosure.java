/*
 * Carries onCreateView's arguments into PerformanceAspect. The state array must hold the fragment,
 * inflater, container, saved state and join point in exactly that order. run ignores its
 * parameter, unpacks them by index, and returns the View that
 * CouponUnusedFragment.onCreateViewBody inflates.
 */
package com.ixrito.com.feng.mine.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
     public CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         Object[] state = this.state;
         CouponUnusedFragment fragment = (CouponUnusedFragment) state[0];
         LayoutInflater inflater = (LayoutInflater) state[1];
         ViewGroup container = (ViewGroup) state[2];
         Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint proceedJoinPoint = (JoinPoint) state[4];
        return CouponUnusedFragment.onCreateViewBody(fragment,inflater,container,savedInstanceState,proceedJoinPoint);
    }
}
