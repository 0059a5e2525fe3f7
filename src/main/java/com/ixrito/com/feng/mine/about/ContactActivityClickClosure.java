/*
 * Carries the click state array into SingleClickAspect. When the aspect proceeds, run unpacks the
 * activity, view and join point by index, calls ContactActivity.onClickBody and returns null.
 */
package com.ixrito.com.feng.mine.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactActivityClickClosure extends AroundClosure {
	public ContactActivityClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ContactActivity.onClickBody((ContactActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
