/*
 * Closure handed to SingleClickAspect.throttleClick. When run, it unpacks the stored activity,
 * view and join point and calls BindNewPhoneActivity.handleClick.
 */
package com.ixrito.com.feng.mine.phone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindNewPhoneActivityClickClosure extends AroundClosure {
    public BindNewPhoneActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindNewPhoneActivity.handleClick( (BindNewPhoneActivity) state[0],  (View) state[1],  (JoinPoint) state[2]);
        return null;
    }
}
