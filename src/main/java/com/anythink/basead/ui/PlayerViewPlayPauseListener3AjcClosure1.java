/*
 * Closure built by PlayerViewPlayPauseListener3.onClick; run ignores its argument and passes the
 * listener, view and join point from state slots 0, 1 and 2 to the toggle body.
 */
package com.anythink.basead.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerViewPlayPauseListener3AjcClosure1 extends AroundClosure{
	public PlayerViewPlayPauseListener3AjcClosure1(Object[] args){
		super(args);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		PlayerViewPlayPauseListener3.onClick_aroundBody0((PlayerViewPlayPauseListener3)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
