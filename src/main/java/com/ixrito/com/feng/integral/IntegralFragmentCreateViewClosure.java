/*
 * Lets around advice proceed into IntegralFragment.createView. The state array given at
 * construction must hold the fragment, inflater, container, saved state and join point in that
 * order, and run ignores its own arguments.
 */
package com.ixrito.com.feng.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 IntegralFragment.onCreateView 原始逻辑的切面闭包
 */
public class IntegralFragmentCreateViewClosure extends AroundClosure {

    public IntegralFragmentCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return IntegralFragment.createView((IntegralFragment) this.state[0],(LayoutInflater)this.state[1],(ViewGroup)this.state[2],(Bundle)this.state[3],(JoinPoint)this.state[4]);
    }
}
