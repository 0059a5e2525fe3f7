/*
 * Adapts the back click for SingleClickAspect: run ignores its arguments and calls
 * SeckillActivity.onBackClick with the activity, view and join point held at indices 0, 1 and 2 of
 * state.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeckillActivity$AjcClosure7 extends AroundClosure {
    public SeckillActivity$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SeckillActivity.onBackClick((SeckillActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
