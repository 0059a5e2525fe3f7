/*
 * Packages the activity, the clicked arrow view and its join point so SingleClickAspect can later
 * run the history toggle by calling SearchActivity.addHistoryAroundBody.
 */
package com.ixrito.com.feng.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddHistoryClosure extends AroundClosure{
    public AddHistoryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchActivity.addHistoryAroundBody((SearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
