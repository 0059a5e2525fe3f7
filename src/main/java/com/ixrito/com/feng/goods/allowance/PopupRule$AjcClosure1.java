/*
 * Holds the popup, the clicked view and the join point, and hands them to the popup's real click
 * body when the aspect proceeds.
 */
package com.ixrito.com.feng.goods.allowance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupRule$AjcClosure1 extends AroundClosure {
    public PopupRule$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order matches the array built in PopupRule.onClick: popup, view, join point.
        Object[] state = this.state;
        PopupRule.onClick_aroundBody0((PopupRule) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
