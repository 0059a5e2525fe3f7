/*
 * Around-closure for the friend-entry click: run ignores its argument and takes the listener, view
 * and join point from the state array that FriendClickListener.onClick filled.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendClickClosure extends AroundClosure {
    public FriendClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        FriendClickListener listener = (FriendClickListener) state[0];
        // The state order is fixed by the args array built in onClick: listener, view, join point.
        View view = (View) state[1];

        FriendClickListener.onClickBody(listener, view, (JoinPoint) state[2]);
        return null;
    }
}
