/*
 * Keeps fragment, view and join point; when the click advice proceeds, run calls
 * openCardClickBody, which opens the buy flow with analytics value 0.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure17 extends AroundClosure {
    public OpenCardFragment$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenCardFragment.openCardClickBody((OpenCardFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
