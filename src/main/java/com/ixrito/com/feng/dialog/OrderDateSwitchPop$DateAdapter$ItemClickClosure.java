/*
 * Defers a date-item click for SingleClickAspect: run ignores its own args and passes the stored
 * adapter, view and join point (state slots 0 to 2) to DateAdapter.handleItemClick.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDateSwitchPop$DateAdapter$ItemClickClosure extends AroundClosure {
  public OrderDateSwitchPop$DateAdapter$ItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {

    Object[] state = this.state;
    OrderDateSwitchPop.DateAdapter.handleItemClick((OrderDateSwitchPop.DateAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;

  }
}
