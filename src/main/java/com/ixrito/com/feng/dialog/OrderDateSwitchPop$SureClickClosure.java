/*
 * Defers a confirm click for SingleClickAspect: run hands the stored popup, view and join point to
 * OrderDateSwitchPop.handleSureClick and returns null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDateSwitchPop$SureClickClosure extends AroundClosure {
  public OrderDateSwitchPop$SureClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {

    Object[] state = this.state;
    OrderDateSwitchPop.handleSureClick((OrderDateSwitchPop)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;

  }
}
