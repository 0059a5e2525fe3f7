/*
 * Holds the {activity, view, join point} array for SingleClickAspect and, when run, passes those
 * items by position to onClickBody, ignoring the run arguments.
 */
package com.ixrito.com.feng.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InviteCodeAcitvityClickClosure extends AroundClosure {
    public InviteCodeAcitvityClickClosure(Object[] args) {
    super((Object[]) args);
  }

  @Override
  public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  InviteCodeAcitvity.onClickBody((InviteCodeAcitvity) state[0], (View) state[1], (JoinPoint) state[2]);
  return null;
  }
}
