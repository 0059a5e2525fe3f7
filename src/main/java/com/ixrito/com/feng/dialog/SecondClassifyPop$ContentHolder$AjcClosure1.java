/*
 * AspectJ around-closure for brand-cell clicks. Its run casts the stored state back to the holder,
 * the clicked view and the join point, in that order, and passes them to
 * ContentHolder.holderClickBody, returning null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondClassifyPop$ContentHolder$AjcClosure1 extends AroundClosure {
    public SecondClassifyPop$ContentHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondClassifyPop.ContentHolder.holderClickBody((SecondClassifyPop.ContentHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
