/*
 * Around-closure for the pay-again click. It reads its constructor array as dialog, clicked view
 * and join point, in that order, and runs PrivilegePayResultPoup.onPayAgainClick with them,
 * returning null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegePayResultPoupPayAgainClosure extends AroundClosure {
    public PrivilegePayResultPoupPayAgainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PrivilegePayResultPoup.onPayAgainClick((PrivilegePayResultPoup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
