/*
 * An AspectJ closure whose run passes the stored dialog, view and join point to handleProdClick
 * and returns null; it is the closure the first button hands to the click aspect.
 */
package com.ixrito.com.feng.environment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentSwitchDialog$AjcClosure9 extends AroundClosure {

    public EnvironmentSwitchDialog$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnvironmentSwitchDialog.handleProdClick((EnvironmentSwitchDialog) (state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
