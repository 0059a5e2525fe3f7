/*
 * Carries the adapter, clicked view and join point stored by HomeHotAdapter's banner listener, in
 * that index order, and calls adClickAroundBody with them when SingleClickAspect proceeds. It
 * returns null because the handler yields no value.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeHotAdapterClickClosure extends AroundClosure {
    public HomeHotAdapterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ARGS) {
        Object[] state = this.state;
        final HomeHotAdapter outerObject = (HomeHotAdapter)state[0];
        View view = (View)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        HomeHotAdapter.adClickAroundBody(outerObject,view,joinPoint);
        return null;
    }
}
