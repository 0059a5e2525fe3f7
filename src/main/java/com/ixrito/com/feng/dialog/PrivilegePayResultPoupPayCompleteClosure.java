/*
 * Around-closure for the pay-complete click. It casts constructor-array slots 0, 1 and 2 to
 * dialog, view and join point, and calls PrivilegePayResultPoup.onPayCompleteClick, returning
 * null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegePayResultPoupPayCompleteClosure extends AroundClosure {
    public PrivilegePayResultPoupPayCompleteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PrivilegePayResultPoup.onPayCompleteClick((PrivilegePayResultPoup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
