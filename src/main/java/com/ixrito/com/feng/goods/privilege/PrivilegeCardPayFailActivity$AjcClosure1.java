/*
 * Holds the arguments of one throttled close click; when the aspect runs it, run unpacks the
 * activity, view and join point from state and calls handleClose.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegeCardPayFailActivity$AjcClosure1 extends AroundClosure {
  public PrivilegeCardPayFailActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PrivilegeCardPayFailActivity.handleClose((PrivilegeCardPayFailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
