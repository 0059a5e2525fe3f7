/*
 * AspectJ around-closure for the cancel button. When SingleClickAspect lets the click go on, it
 * unpacks its saved state and calls the click body of DuiHuanDialog$1.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DuiHuanDialog$1$AjcClosure1 extends AroundClosure {
    public DuiHuanDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the view and the join point, in the order onClick packed them.
        Object[] state = this.state;
        DuiHuanDialog$1.onClick_aroundBody0((DuiHuanDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
