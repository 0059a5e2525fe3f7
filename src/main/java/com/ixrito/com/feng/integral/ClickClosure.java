/*
 * Holds the dialog, clicked view and join point as closure state; run ignores its argument and
 * passes that stored state to SignSuccessDialog.onClickBody.
 */
package com.ixrito.com.feng.integral;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SignSuccessDialog.onClickBody((SignSuccessDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
