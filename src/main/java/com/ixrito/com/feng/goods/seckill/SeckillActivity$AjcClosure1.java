/*
 * Adapts the close-float click for SingleClickAspect: run ignores its arguments and calls
 * SeckillActivity.onCloseFloatClick with the activity, view and join point held at indices 0, 1
 * and 2 of state.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeckillActivity$AjcClosure1 extends AroundClosure {
    public SeckillActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SeckillActivity.onCloseFloatClick((SeckillActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
