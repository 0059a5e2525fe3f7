/*
 * Unpacks the activity, the tapped view and the join point from its state array, in that order,
 * and runs WalkEarnActivity.finishActivity with them, returning null.
 */
package com.ixrito.com.feng.mine.walkearn;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WalkEarnActivity$AjcClosure3 extends AroundClosure {
  public WalkEarnActivity$AjcClosure3(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WalkEarnActivity.finishActivity((WalkEarnActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
