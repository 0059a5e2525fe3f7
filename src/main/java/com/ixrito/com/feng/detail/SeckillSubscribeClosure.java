/*
 * Carries the activity, clicked view and JoinPoint through SingleClickAspect.throttleClick; when
 * run is invoked it unpacks them from state in that order and calls
 * PDDGoodsDetailActivity.seckillSubscribeBody, which starts seckillSubscribe.
 */
package com.ixrito.com.feng.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class SeckillSubscribeClosure extends AroundClosure {
    public SeckillSubscribeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = ((Object[]) this.state);
        PDDGoodsDetailActivity.seckillSubscribeBody
                ((PDDGoodsDetailActivity) state[0],
                        (View) state[1],
                        (JoinPoint) state[2]);
        return null;
    }
}
