/*
 * Wraps the content_layout click body as an AspectJ around-closure that the click-throttling
 * aspect may run.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleLinkDialog$AjcClosure5 extends AroundClosure {
    public MultipleLinkDialog$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // State holds only view then join point, because that click body needs no dialog instance.
        MultipleLinkDialog._lambda$onCreate$0_aroundBody4((View) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
