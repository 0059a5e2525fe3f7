/*
 * AspectJ around-closure for the confirm button. It unpacks the listener, view and join point
 * saved by onClick and runs the click body of DuiHuanDialog$2.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DuiHuanDialog$2$AjcClosure1 extends AroundClosure {
    public DuiHuanDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, view and join point, in that order.
        Object[] state = this.state;
        DuiHuanDialog$2.onClick_aroundBody0((DuiHuanDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
