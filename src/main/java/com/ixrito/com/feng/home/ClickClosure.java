/*
 * Routes a throttled click back to TBCPSActivity.handleClick by unpacking the activity, view and
 * join point that onClick stored in its state array.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the args array built in TBCPSActivity.onClick: activity, then
        // view, then join point.
        TBCPSActivity activity = (TBCPSActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        TBCPSActivity.handleClick(activity, view, joinPoint);
        return null;
    }
}
