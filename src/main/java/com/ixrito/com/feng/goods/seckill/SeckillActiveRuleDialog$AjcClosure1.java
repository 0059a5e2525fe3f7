/*
 * Wraps the close-icon handler as an around closure whose run method unpacks the stored dialog,
 * view and join point and forwards them to handleCloseClick.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/* compiled from: SeckillActiveRuleDialog.java */
public class SeckillActiveRuleDialog$AjcClosure1 extends AroundClosure {
    public SeckillActiveRuleDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SeckillActiveRuleDialog.handleCloseClick((SeckillActiveRuleDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
