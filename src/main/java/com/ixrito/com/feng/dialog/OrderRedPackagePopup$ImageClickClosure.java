/*
 * Defers an image click for SingleClickAspect: run ignores its own args and hands the stored
 * popup, view and join point to OrderRedPackagePopup.handleImageClick.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderRedPackagePopup$ImageClickClosure extends AroundClosure {
  public OrderRedPackagePopup$ImageClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {

    Object[] state = this.state;
    OrderRedPackagePopup.handleImageClick((OrderRedPackagePopup)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;

  }
}
