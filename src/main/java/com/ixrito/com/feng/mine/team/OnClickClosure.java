/*
 * Carries the fragment, clicked view and join point that FansFragment.onClick packs into an array,
 * so the single-click aspect can run the click body.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the body of FansFragment.onClick when the aspect proceeds.
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }
	/**
	 * Ignores args and reads the captured state by the same indexes FansFragment.onClick used;
	 * returns null because onClick is void.
	 */
	public Object run(Object[] args) {
        Object[] state = this.state;
        FansFragment fragment = (FansFragment) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        fragment.onClickBody(v,joinPoint);
        return null;
    }
}
