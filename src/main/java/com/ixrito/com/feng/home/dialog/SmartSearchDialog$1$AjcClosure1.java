/*
 * Lets the click-throttling aspect run the onClick body of SmartSearchDialog$1 with the listener,
 * view and join point it captured.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartSearchDialog$1$AjcClosure1 extends AroundClosure {
    public SmartSearchDialog$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // Indices follow the array built in onClick: listener, view, join point.
        SmartSearchDialog$1.onClick_aroundBody0((SmartSearchDialog$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
