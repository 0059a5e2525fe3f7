/*
 * Wraps the click body of BottomUpgradeDialog$3: run ignores its own argument, unpacks the
 * constructor array as listener, view and join point, calls onClick_aroundBody0 and returns null.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomUpgradeDialog$3$AjcClosure1 extends AroundClosure {

	public BottomUpgradeDialog$3$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BottomUpgradeDialog$3.onClick_aroundBody0((BottomUpgradeDialog$3)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
