/*
 * Hands a throttled click back to the activity: run unpacks the activity, clicked view and join
 * point kept as closure state and calls onClickBody.
 */
package com.ixrito.com.feng.goods.allowance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        TaoCashGoodsDetailActivity.onClickBody((TaoCashGoodsDetailActivity)state[0], (View)state[1],(JoinPoint)state[2] );
        return null;
    }
}
