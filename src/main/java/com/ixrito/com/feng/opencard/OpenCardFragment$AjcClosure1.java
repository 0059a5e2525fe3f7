/*
 * Holds the fragment, inflater, container, saved state and join point for the view-creation
 * advice; run ignores its own argument and unpacks the stored state, in that order, into
 * createViewBody.
 */
package com.ixrito.com.feng.opencard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCardFragment$AjcClosure1 extends AroundClosure {
    public OpenCardFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return OpenCardFragment.createViewBody((OpenCardFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
