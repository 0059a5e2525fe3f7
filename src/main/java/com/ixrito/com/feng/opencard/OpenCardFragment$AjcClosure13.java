/*
 * Keeps only the clicked view and join point, with no fragment; run hands them to
 * foldLayoutClickBody, which just records the click, and returns null.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure13 extends AroundClosure {
    public OpenCardFragment$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenCardFragment.foldLayoutClickBody((View) state[0], (JoinPoint) state[1]);
        return null;
    }
}
