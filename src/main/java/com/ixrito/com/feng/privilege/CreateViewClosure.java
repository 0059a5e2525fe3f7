/*
 * Packs the arguments of one onCreateView call into a state array so the around-advice can run
 * WebFragment.createViewBody. The array order is fragment, inflater, container, saved state, join
 * point, which must match what onCreateView builds, and the body's root view is returned.
 */
package com.ixrito.com.feng.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        WebFragment fragment = (WebFragment)state[0];
        LayoutInflater inflater = (LayoutInflater)state[1];
        ViewGroup container = (ViewGroup)state[2];
        Bundle savedInstanceState = (Bundle)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        return WebFragment.createViewBody(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
