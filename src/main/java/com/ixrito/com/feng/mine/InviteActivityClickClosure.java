/*
 * Keeps the activity, clicked View and join point in its state array, and when the click aspect
 * runs it, casts them in that order, passes them to InviteActivity.onClickBody and returns null.
 */
package com.ixrito.com.feng.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// SingleClickAspect 放行后回调 InviteActivity 的点击逻辑
public class InviteActivityClickClosure extends AroundClosure {
    public InviteActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InviteActivity.onClickBody((InviteActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
