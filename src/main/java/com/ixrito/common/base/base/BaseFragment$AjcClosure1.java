/*
 * Runs the onCreateView body for BaseFragment when PerformanceAspect proceeds, unpacking the
 * fragment, inflater, container, saved state and join point from the state array, and returns the
 * built root view.
 */
package com.ixrito.common.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure1 extends AroundClosure {
    public BaseFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseFragment.onCreateView_aroundBody0((BaseFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
