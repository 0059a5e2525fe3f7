/*
 * Wraps the view-other click body of SeckillWinnerListDialog in an AroundClosure; run reads back
 * the stored dialog, view and join point and calls _lambda$onCreate$1_aroundBody2.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeckillWinnerListDialog$AjcClosure3 extends AroundClosure {
    public SeckillWinnerListDialog$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order {dialog, view, point} that the tv_view_other
        // listener builds.
        SeckillWinnerListDialog._lambda$onCreate$1_aroundBody2((SeckillWinnerListDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
