/*
 * Holds the activity, the clicked view and the join point captured for a throttled title click.
 * When run, it passes them to handleTitleClick and returns null.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegeOrderSureActivity$AjcClosure1 extends AroundClosure {

	public PrivilegeOrderSureActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PrivilegeOrderSureActivity.handleTitleClick((PrivilegeOrderSureActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
