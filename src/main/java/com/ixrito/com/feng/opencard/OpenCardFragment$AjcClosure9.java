/*
 * Keeps fragment, view and join point for the second fold icon; run calls foldTwoClickBody, which
 * scrolls to position 2, and returns null.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure9 extends AroundClosure {
    public OpenCardFragment$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenCardFragment.foldTwoClickBody((OpenCardFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
