/*
 * Carries the fragment, clicked view and join point captured in onClick, so the click aspect can
 * run the header handler when it chooses to.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its argument and unpacks state in the order onClick built it: fragment, view, join
     * point; returns null because the handler returns nothing.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeOtherFragment.onClickBodyHandler((HomeOtherFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
