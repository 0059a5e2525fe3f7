/*
 * Runs the retry click body for the error view's listener when SingleClickAspect proceeds,
 * unpacking the listener, clicked view and join point from the state array.
 */
package com.ixrito.common.base.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$1$AjcClosure1 extends AroundClosure {
    public BaseFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment$1.onClick_aroundBody0((BaseFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
