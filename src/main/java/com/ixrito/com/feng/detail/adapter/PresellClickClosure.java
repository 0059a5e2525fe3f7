/*
 * Carries the adapter, clicked view and join point captured for a presell badge click, so the
 * throttling aspect can call presellClickBody when it lets the click proceed; run ignores its
 * arguments and reads these by index.
 */
package com.ixrito.com.feng.detail.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresellClickClosure extends AroundClosure {
    public PresellClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsDetailAdapter.presellClickBody((GoodsDetailAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
