/*
 * Holds the saved activity, clicked view and join point so the click aspect can run the real
 * onClick body later through run, which always returns null.
 */
package com.ixrito.com.feng.mine.income;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyIncomeActivity$AjcClosure1 extends AroundClosure {

    public MyIncomeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MyIncomeActivity.onClick_aroundBody0((MyIncomeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
