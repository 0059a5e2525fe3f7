/*
 * Carries the fragment, inflater, container, saved state and join point in slots 0 to 4, in the
 * order onCreateView builds them. On run it returns the view that onCreateViewBody inflates and
 * ignores the args parameter.
 */
package com.ixrito.com.feng.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {

    public OnCreateViewClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return IntegralDetailFragment.onCreateViewBody( (IntegralDetailFragment) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4] );
    }
}
