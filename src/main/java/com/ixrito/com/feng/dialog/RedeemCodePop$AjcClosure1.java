/*
 * AspectJ around-closure whose run casts its stored state back to the popup, the clicked view and
 * the join point, in that order, and passes them to RedeemCodePop.onClickBody, returning null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedeemCodePop$AjcClosure1 extends AroundClosure {
    public RedeemCodePop$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemCodePop.onClickBody((RedeemCodePop) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
