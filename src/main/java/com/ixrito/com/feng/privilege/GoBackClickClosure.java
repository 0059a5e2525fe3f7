/*
 * Unpacks fragment, view and join point from the state array built by the back-button listener and
 * runs WebFragment.goBackClickBody when the advice calls run; it returns null.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoBackClickClosure extends AroundClosure {
    public GoBackClickClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        WebFragment fragment = (WebFragment)state[0];
        JoinPoint joinPoint = (JoinPoint)state[2];
        View view = (View)state[1];
        WebFragment.goBackClickBody(fragment,view,joinPoint);
        return null;
    }
}
