/*
 * Wraps the close-icon click body of FuliDialog$1 in an AroundClosure; run casts the stored
 * listener, view and join point back and calls onClick_aroundBody0.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FuliDialog$1$AjcClosure1 extends AroundClosure {
    public FuliDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FuliDialog$1.onClick_aroundBody0((FuliDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
