/*
 * Runs NoIntegralDialog$2's click body with the listener, view and join point from the closure
 * state when the click aspect proceeds.
 */
package com.ixrito.com.feng.integral;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoIntegralDialog$2$AjcClosure1 extends AroundClosure { 
public NoIntegralDialog$2$AjcClosure1(Object[] args) { 
super(args); 
} 
@Override
public Object run(Object[] args) { 
Object[] state = this.state; 
NoIntegralDialog$2.onClickBody((NoIntegralDialog$2) state[0],(View) state[1],(JoinPoint) state[2]); 
return null; 
} 
}
