/*
 * Around-advice closure for the empty view's look button: run unpacks the fragment, the clicked
 * view and the join point from its state array, in that order, and calls onEmptyLookClick,
 * returning null.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegeOrderListFragment$EmptyLookClosure extends AroundClosure {
    public PrivilegeOrderListFragment$EmptyLookClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PrivilegeOrderListFragment.onEmptyLookClick((PrivilegeOrderListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
