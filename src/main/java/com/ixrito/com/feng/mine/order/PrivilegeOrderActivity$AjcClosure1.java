/*
 * Holds the activity, the clicked view and the join point for a date tap; when the click aspect
 * lets the tap through, run calls showPickerAroundBody with them and returns null.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({"ALL", "AspectJ"})
public class PrivilegeOrderActivity$AjcClosure1 extends AroundClosure {
    public PrivilegeOrderActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object this_ = state[0];
        Object v = state[1];
        PrivilegeOrderActivity.showPickerAroundBody((PrivilegeOrderActivity) this_, (View) v, (JoinPoint) state[2]);
        return null;
    }
}
