/*
 * Unpacks the dialog, the tapped view and the join point from its state array, in that order, and
 * runs WalkEarnDialog.openMiniProgram with them, returning null.
 */
package com.ixrito.com.feng.mine.walkearn;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WalkEarnDialog$AjcClosure1 extends AroundClosure {
  public WalkEarnDialog$AjcClosure1(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WalkEarnDialog.openMiniProgram((WalkEarnDialog) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
