/*
 * Unpacks the fragment, the three onCreateView arguments and the join point from the closure
 * state, in that fixed order, and runs the fragment's inner onCreateView body with them so
 * PerformanceAspect can invoke it.
 */
package com.ixrito.com.feng.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 闭包 用来封装 onCreateView 原始实现的调用
public class PrivilegeHomeFragment$AjcClosure1 extends AroundClosure {
    public PrivilegeHomeFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        // Reads the array given to the constructor, not the run argument; indexes 0 to 4 must
        // match the order built in onCreateView.
        Object[] args = this.state;
        PrivilegeHomeFragment fragment = (PrivilegeHomeFragment) args[0];
        LayoutInflater inflater = (LayoutInflater) args[1];
        ViewGroup container = (ViewGroup) args[2];
        Bundle savedInstanceState = (Bundle) args[3];
        JoinPoint joinPoint = (JoinPoint) args[4];
        Object view = PrivilegeHomeFragment.onCreateView_aroundBody0(fragment, inflater, container, savedInstanceState, joinPoint);
        return view;
    }
}
