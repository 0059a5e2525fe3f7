/*
 * Carries the arguments of a WaitIncomeFragment.onClick call to its body method, so that an around
 * advice can run it.
 */
package com.ixrito.com.feng.mine.income;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitIncomeFragment$AjcClosure3 extends AroundClosure {
  public WaitIncomeFragment$AjcClosure3(Object[] state) {
    super(state);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WaitIncomeFragment fragment = (WaitIncomeFragment)state[0];
    View v = (View)state[1];
    JoinPoint joinPoint = (JoinPoint)state[2];
    // The click body returns void, so run returns null.
    WaitIncomeFragment.onClick_aroundBody2(fragment, v, joinPoint);
    return null;
    }
  }
