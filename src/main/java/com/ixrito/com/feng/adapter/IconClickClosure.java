/*
 * An AspectJ around-closure whose run unpacks the listener, view and join point from its state
 * array and calls IconClickListener.onClickBody.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconClickClosure extends AroundClosure {
    public IconClickClosure(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IconClickListener.onClickBody((IconClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
