/*
 * Around-closure for the save-entry click: run ignores its argument and takes the listener, view
 * and join point from the state array that SaveClickListener.onClick filled.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveClickClosure extends AroundClosure {
    public SaveClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        SaveClickListener listener = (SaveClickListener) state[0];
        // The state order is fixed by the args array built in onClick: listener, view, join point.
        View view = (View) state[1];

        SaveClickListener.onClickBody(listener, view, (JoinPoint) state[2]);
        return null;
    }
}
