/*
 * Closure built by PlayerViewClickListener5.onClick; run ignores its argument and passes the
 * listener, view and join point from state slots 0, 1 and 2 to the click body.
 */
package com.anythink.basead.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerViewClickListener5AjcClosure1 extends AroundClosure{
	public PlayerViewClickListener5AjcClosure1(Object[] args){
		super(args);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		PlayerViewClickListener5.onClick_aroundBody0((PlayerViewClickListener5)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
