/*
 * Carries only the clicked view and JoinPoint, with no activity, through
 * SingleClickAspect.throttleClick; when run is invoked, state[0] and state[1] go to
 * PDDGoodsDetailActivity.seckillPreviewBody, which just records the click.
 */
package com.ixrito.com.feng.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class SeckillPreviewClosure extends AroundClosure {
    public SeckillPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = ((Object[]) this.state);
        PDDGoodsDetailActivity.seckillPreviewBody
                ((View) state[0],
                        (JoinPoint) state[1]);
        return null;
    }
}
