/*
 * AspectJ around closure for TabDialog.onClick, whose run casts its state array back to dialog,
 * view and join point and calls onClick_aroundBody0 with them.
 */
package com.ixrito.common.base.tabactivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabDialog$AjcClosure1 extends AroundClosure {
    public TabDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TabDialog.onClick_aroundBody0((TabDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
