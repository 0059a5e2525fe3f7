/*
 * An AspectJ closure whose run casts state slots 0 to 2 back to the dialog, the view and the join
 * point and calls handleDevClick; it returns null and ignores the run arguments.
 */
package com.ixrito.com.feng.environment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentSwitchDialog$AjcClosure7 extends AroundClosure {

    public EnvironmentSwitchDialog$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnvironmentSwitchDialog.handleDevClick((EnvironmentSwitchDialog) (state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
