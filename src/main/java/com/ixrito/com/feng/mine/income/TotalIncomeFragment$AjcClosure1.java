/*
 * Holds the fragment, inflater, container, saved state and join point so PerformanceAspect can run
 * the real onCreateView body through run and get the inflated View back.
 */
package com.ixrito.com.feng.mine.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TotalIncomeFragment$AjcClosure1 extends AroundClosure {

    public TotalIncomeFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return TotalIncomeFragment.onCreateView_aroundBody0((TotalIncomeFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
