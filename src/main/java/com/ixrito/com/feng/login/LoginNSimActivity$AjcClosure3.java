/*
 * Around closure for the user-agreement link: run unpacks the state array as activity, view and
 * join point, in that order, and calls agreementClickAroundBody.
 */
package com.ixrito.com.feng.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginNSimActivity$AjcClosure3 extends AroundClosure { public LoginNSimActivity$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; LoginNSimActivity.agreementClickAroundBody((LoginNSimActivity)state[0],(View)state[1],(JoinPoint)state[2]); return null; } }
