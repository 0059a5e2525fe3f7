/*
 * Unpacks fragment, view and join point from the state array built by the reload-button listener
 * and runs WebFragment.reloadClickBody when the advice calls run; it returns null.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClickClosure extends AroundClosure {
    public ReloadClickClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        WebFragment fragment = (WebFragment)state[0];
        View view = (View)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        WebFragment.reloadClickBody(fragment,view,joinPoint);
        return null;
    }
}
