/*
 * Wraps the state array of activity, view and join point so the click-throttling aspect can later
 * run TXActivity.onTipCloseBody with those stored values.
 */
package com.ixrito.com.feng.mine.tixian;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipCloseClosure extends AroundClosure {
    public TipCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TXActivity.onTipCloseBody((TXActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
