/*
 * Packages the activity, the clicked view and its join point so SingleClickAspect can later run
 * the click handling by calling SearchActivity.onClickAroundBody.
 */
package com.ixrito.com.feng.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure{
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchActivity.onClickAroundBody((SearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
