/*
 * Closure for the close button of SmartSearchDialog: when the throttling aspect proceeds, it calls
 * the static body that dismisses the dialog.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartSearchDialog$AjcClosure1 extends AroundClosure {
    public SmartSearchDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // State order is dialog, view, join point, as built in onCreate.
        SmartSearchDialog._lambda$onCreate$0_aroundBody0((SmartSearchDialog) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
