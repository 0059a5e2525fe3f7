/*
 * Holds the state array (activity, clicked view, join point) so the click aspect can later run
 * SearchResultActivity.onClickBody; run ignores its own arguments and returns null.
 */
package com.ixrito.com.feng.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchResultActivity activity = (SearchResultActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SearchResultActivity.onClickBody(activity, view, joinPoint);
        return null;
    }
}
