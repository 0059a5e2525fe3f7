/*
 * Holds the activity, clicked view and join point as state and, when run by the click aspect,
 * passes them to the activity's search-click body.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetrieveOrderActivity$AjcClosure3 extends AroundClosure {
  public RetrieveOrderActivity$AjcClosure3 (Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RetrieveOrderActivity.searchClickAroundBody2((RetrieveOrderActivity)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
