/*
 * Closure built by PlayerViewClickListener4.onClick; run disregards its argument array and
 * forwards the listener, view and join point held in state slots 0 to 2 to the click body.
 */
package com.anythink.basead.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerViewClickListener4AjcClosure1 extends AroundClosure{
	public PlayerViewClickListener4AjcClosure1(Object[] args){
		super(args);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		PlayerViewClickListener4.onClick_aroundBody0((PlayerViewClickListener4)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
