/*
 * AspectJ around-closure for the close button of SecondClassifyPop. Its state array holds the
 * popup, the clicked view and the join point, in that order, and run passes them to
 * onCreateClickBody.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondClassifyPop$AjcClosure1 extends AroundClosure {
    public SecondClassifyPop$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondClassifyPop.onCreateClickBody((SecondClassifyPop) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
