/*
 * An AspectJ closure that holds the dialog, the clicked view and the join point in that order; run
 * ignores its arguments, calls handleCodeRunClick with that state and returns null.
 */
package com.ixrito.com.feng.environment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentSwitchDialog$AjcClosure1 extends AroundClosure {

    public EnvironmentSwitchDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnvironmentSwitchDialog.handleCodeRunClick((EnvironmentSwitchDialog) (state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
