/*
 * Carries the popup, clicked view and join point from the positive button's listener into
 * SingleClickAspect; when run, it reads them from the captured state, ignores its args, and calls
 * SubsidyWarnPop.positiveClickBody.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubsidyWarnPopPositiveClosure extends AroundClosure {
  public SubsidyWarnPopPositiveClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    SubsidyWarnPop subsidyWarnPop = (SubsidyWarnPop) state[0];
      View v = (View) state[1];
      JoinPoint tjp = (JoinPoint) state[2];

    SubsidyWarnPop.positiveClickBody(subsidyWarnPop, v, tjp);
    return null;
  }
}
