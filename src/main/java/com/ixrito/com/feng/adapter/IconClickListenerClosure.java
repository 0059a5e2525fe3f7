/*
 * Carries the icon click listener, clicked view and join point, in that index order, and calls
 * IconAdapterClickListener.onClick_aroundBody0 with them when the aspect proceeds. It returns null
 * because the click handler yields no value.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconClickListenerClosure extends AroundClosure {
    public IconClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ARGS) {
        Object[] state = this.state;
        final IconAdapterClickListener outerObject = (IconAdapterClickListener)state[0];
        View view = (View)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        IconAdapterClickListener.onClick_aroundBody0(outerObject,view,joinPoint);
        return null;
    }
}
