/*
 * Wraps the buy-button click body of SeckillWinnerListDialog in an AroundClosure; run reads back
 * the dialog, view and join point stored at construction and calls _lambda$onCreate$2_aroundBody0.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeckillWinnerListDialog$AjcClosure1 extends AroundClosure {
    public SeckillWinnerListDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order {dialog, view, point} that the tv_buy listener
        // builds.
        SeckillWinnerListDialog._lambda$onCreate$2_aroundBody0((SeckillWinnerListDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
