/*
 * Closure that AspectJ around advice calls to proceed into MBMediaView$2's onClick_aroundBody0
 * click body.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MBMediaView$2$AjcClosure1 extends AroundClosure {
	public MBMediaView$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Uses the state captured at construction, not the args passed to run; null is returned
		// because the click body returns nothing.
		MBMediaView$2.onClick_aroundBody0((MBMediaView$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
