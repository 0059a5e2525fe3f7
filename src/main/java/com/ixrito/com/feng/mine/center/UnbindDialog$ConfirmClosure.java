/*
 * Holds an UnbindDialog, the tapped view and its JoinPoint for the click aspect; run casts them
 * back by position, calls UnbindDialog.handleConfirmClick and returns null.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindDialog$ConfirmClosure extends AroundClosure {
    public UnbindDialog$ConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindDialog.handleConfirmClick((UnbindDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
