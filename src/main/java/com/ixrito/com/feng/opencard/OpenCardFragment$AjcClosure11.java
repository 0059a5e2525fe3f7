/*
 * Keeps fragment, clicked view and join point; when the click advice proceeds, run passes them to
 * foldOneClickBody, which scrolls to position 1, and returns null.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure11 extends AroundClosure {
    public OpenCardFragment$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenCardFragment.foldOneClickBody((OpenCardFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
