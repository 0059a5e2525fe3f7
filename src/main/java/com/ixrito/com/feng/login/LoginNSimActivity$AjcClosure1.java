/*
 * Around closure for the privacy-policy link: run unpacks the state array built in
 * LoginNSimActivity as activity, view and join point, in that order, and calls
 * privacyClickAroundBody.
 */
package com.ixrito.com.feng.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginNSimActivity$AjcClosure1 extends AroundClosure { public LoginNSimActivity$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; LoginNSimActivity.privacyClickAroundBody((LoginNSimActivity)state[0],(View)state[1],(JoinPoint)state[2]); return null; } }
