/*
 * Carries the arguments of a WaitIncomeFragment.onCreateView call to its body method, so that an
 * around advice can run the body through this closure.
 */
package com.ixrito.com.feng.mine.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitIncomeFragment$AjcClosure1 extends AroundClosure {
  public WaitIncomeFragment$AjcClosure1(Object[] state) {
    super(state);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WaitIncomeFragment fragment = (WaitIncomeFragment)state[0];
    LayoutInflater inflater = (LayoutInflater)state[1];
    ViewGroup container = (ViewGroup)state[2];
    Bundle savedInstanceState = (Bundle)state[3];
    JoinPoint joinPoint = (JoinPoint)state[4];
    // State is read in the order the fragment packed it: fragment, inflater, container, saved
    // state, join point. The args passed to run are not used.
    return WaitIncomeFragment.onCreateView_aroundBody0(fragment, inflater, container, savedInstanceState, joinPoint);
    }
  }
