/*
 * Keeps fragment, view and join point for the empty view's refresh button; run calls
 * refreshClickBody with them, in that order, and returns null.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure3 extends AroundClosure {
    public OpenCardFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenCardFragment.refreshClickBody((OpenCardFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
