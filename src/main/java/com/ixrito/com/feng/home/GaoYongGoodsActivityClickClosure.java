/*
 * Carries the activity, the clicked view and the join point so that SingleClickAspect can run the
 * click. run() unpacks them by index and calls onClickBody.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GaoYongGoodsActivityClickClosure extends AroundClosure {
	public GaoYongGoodsActivityClickClosure(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		GaoYongGoodsActivity actThis = (GaoYongGoodsActivity)state[0];
		View v = (View)state[1];
		GaoYongGoodsActivity.onClickBody(actThis, v, (JoinPoint)state[2]);
		return null;
	}
}
