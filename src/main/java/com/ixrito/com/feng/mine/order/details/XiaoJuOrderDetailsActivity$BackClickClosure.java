/*
 * Closure handed to SingleClickAspect for the back-button click: its state array holds the
 * activity, the clicked view and the join point, and run passes them in that order to
 * finishOnBackClick.
 */
package com.ixrito.com.feng.mine.order.details;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XiaoJuOrderDetailsActivity$BackClickClosure extends AroundClosure {
    public XiaoJuOrderDetailsActivity$BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        XiaoJuOrderDetailsActivity.finishOnBackClick((XiaoJuOrderDetailsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
