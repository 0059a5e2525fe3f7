/*
 * Holds the listener, view and join point so SingleClickAspect can later run
 * PreviewClickListener.handleClick with them; run ignores its arguments and returns null.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match the array built in PreviewClickListener.onClick: 0 is the
        // listener, 1 the view, 2 the join point.
        PreviewClickListener.handleClick((PreviewClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
