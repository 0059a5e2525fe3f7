/*
 * Carries the fragment, inflater, container, saved state and join point captured in onCreateView,
 * so the performance aspect can run view creation within its own call.
 */
package com.ixrito.com.feng.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its argument, unpacks state in the order onCreateView built it, and returns the
     * bound view from onClickBody, which onCreateView casts to View.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeOtherFragment.onClickBody((HomeOtherFragment) state[0],(LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3],(JoinPoint) state[4]);
    }
}
