/*
 * AspectJ around closure for TabActivity.onClick, whose run casts its state array back to
 * activity, view and join point, in that order, and calls onClick_aroundBody0 with them.
 */
package com.ixrito.common.base.tabactivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure1 extends AroundClosure {
    public TabActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TabActivity.onClick_aroundBody0((TabActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
