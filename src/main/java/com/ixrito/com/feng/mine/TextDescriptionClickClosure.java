/*
 * Keeps the activity, tapped back View and join point, and when the click aspect invokes run,
 * casts them in that order, calls TextDescriptionActivity.onViewClickBody and returns null.
 */
package com.ixrito.com.feng.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// SingleClickAspect 放行后回调 TextDescriptionActivity 返回按钮的点击逻辑
public class TextDescriptionClickClosure extends AroundClosure {
    public TextDescriptionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TextDescriptionActivity.onViewClickBody((TextDescriptionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
