/*
 * Runs once SingleClickAspect lets a click through: run ignores its argument, unpacks the
 * activity, view and join point stored in state, calls onClickAround, and returns null.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThemeActActivityClickClosure extends AroundClosure {
    public ThemeActActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ThemeActActivity.onClickAround((ThemeActActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
