/*
 * Around-closure for the close-icon click: run ignores its argument and takes the listener, view
 * and join point from the state array that CloseClickListener.onClick filled.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
    public CloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        CloseClickListener listener = (CloseClickListener) state[0];
        // The state order is fixed by the args array built in onClick: listener, view, join point.
        View view = (View) state[1];

        CloseClickListener.onClickBody(listener, view, (JoinPoint) state[2]);
        return null;
    }
}
