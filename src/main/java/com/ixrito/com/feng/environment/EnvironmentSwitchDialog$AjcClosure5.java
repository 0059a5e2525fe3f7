/*
 * An AspectJ closure whose run unpacks the dialog, the view and the join point from its state and
 * calls handleSitClick, always returning null because the handler is void.
 */
package com.ixrito.com.feng.environment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentSwitchDialog$AjcClosure5 extends AroundClosure {

    public EnvironmentSwitchDialog$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnvironmentSwitchDialog.handleSitClick((EnvironmentSwitchDialog) (state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
