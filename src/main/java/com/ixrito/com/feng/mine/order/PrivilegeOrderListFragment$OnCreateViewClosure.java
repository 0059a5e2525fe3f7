/*
 * Around-advice closure that onCreateView hands to PerformanceAspect: run unpacks the fragment,
 * inflater, container, saved state and join point from the state array, in that order, and returns
 * the view built by onCreateViewBody.
 */
package com.ixrito.com.feng.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegeOrderListFragment$OnCreateViewClosure extends AroundClosure {
    public PrivilegeOrderListFragment$OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return PrivilegeOrderListFragment.onCreateViewBody((PrivilegeOrderListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
