/*
 * Holds the activity, clicked view and join point captured in PhoneCheckActivity.onClick, and when
 * the click aspect proceeds, run casts them back in that order and calls onClick_aroundBody0.
 */
package com.ixrito.com.feng.mine.phone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneCheckActivity$AjcClosure1 extends AroundClosure {
    public PhoneCheckActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneCheckActivity.onClick_aroundBody0((PhoneCheckActivity)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
