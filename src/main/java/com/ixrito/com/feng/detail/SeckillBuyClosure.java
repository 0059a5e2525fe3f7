/*
 * Carries the activity, clicked view and JoinPoint through SingleClickAspect.throttleClick; when
 * run is invoked it unpacks them from state in that order and calls
 * PDDGoodsDetailActivity.seckillBuyBody, which starts goodsBuy.
 */
package com.ixrito.com.feng.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class SeckillBuyClosure extends AroundClosure {
    public SeckillBuyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = ((Object[]) this.state);
        PDDGoodsDetailActivity.seckillBuyBody
                ((PDDGoodsDetailActivity) state[0],
                        (View) state[1],
                        (JoinPoint) state[2]);
        return null;
    }
}
