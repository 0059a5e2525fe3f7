/*
 * Lets AspectJ around advice on an MBMediaView$17 click go on to run the advised
 * onClick_aroundBody0 body.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MBMediaView$17$AjcClosure1 extends AroundClosure {
	public MBMediaView$17$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Ignores run's argument: the state array holds the listener, the clicked view and the
		// join point, in slots 0 to 2.
		MBMediaView$17.onClick_aroundBody0((MBMediaView$17) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
