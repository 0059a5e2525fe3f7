/*
 * Wraps the click body of BottomUpgradeDialog$2: run ignores its own argument, unpacks the
 * constructor array as listener, view and join point, calls onClick_aroundBody0 and returns null.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomUpgradeDialog$2$AjcClosure1 extends AroundClosure {

	public BottomUpgradeDialog$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BottomUpgradeDialog$2.onClick_aroundBody0((BottomUpgradeDialog$2)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
