/*
 * Wraps the activity and clicked view that onClick captures so SingleClickAspect can resume the
 * click later; run ignores its own arguments and calls click with the stored pair.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        OrderHomeActivity activity = (OrderHomeActivity) state[0];
        View v = (View) state[1];

        activity.click(v);
        return null;
    }
}
