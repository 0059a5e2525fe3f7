/*
 * Wraps the close-icon click body of SeckillWinnerListDialog in an AroundClosure; run reads back
 * the stored dialog, view and join point and calls _lambda$onCreate$0_aroundBody4.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeckillWinnerListDialog$AjcClosure5 extends AroundClosure {
    public SeckillWinnerListDialog$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order {dialog, view, point} that the iv_close listener
        // builds.
        SeckillWinnerListDialog._lambda$onCreate$0_aroundBody4((SeckillWinnerListDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
