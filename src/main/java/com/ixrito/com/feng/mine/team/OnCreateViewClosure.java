/*
 * Carries the fragment, inflater, container, saved bundle and join point that
 * FansFragment.onCreateView packs into an array, so the performance aspect can run the
 * view-creation body.
 */
package com.ixrito.com.feng.mine.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the body of FansFragment.onCreateView when the aspect proceeds.
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }
	/**
	 * Reads the captured state by the indexes FansFragment.onCreateView used, and returns the
	 * created view, which onCreateView gets back through the aspect and casts to View.
	 */
	public Object run(Object[] args) {
        Object[] state = this.state;
        FansFragment fragment = (FansFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return fragment.onCreateViewBody(inflater,container,savedInstanceState,joinPoint);
    }
}
