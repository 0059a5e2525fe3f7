/*
 * Carries onCreateView's arguments to the performance aspect and, when the aspect proceeds,
 * returns the view built by TeamFragment.onCreateViewBody.
 */
package com.ixrito.com.feng.mine.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamFragmentCreateViewClosure extends AroundClosure {
    public TeamFragmentCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order matches the array built in onCreateView: fragment, inflater, container,
        // bundle, join point.
        return TeamFragment.onCreateViewBody((TeamFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
