/*
 * Wraps the change-link button's click body as an AspectJ around-closure, so the click-throttling
 * aspect decides whether to run it.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleLinkDialog$AjcClosure1 extends AroundClosure {
    public MultipleLinkDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // State order is dialog, clicked view, join point, matching the array built in the
        // dialog's listener.
        MultipleLinkDialog._lambda$onCreate$2_aroundBody0((MultipleLinkDialog) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
