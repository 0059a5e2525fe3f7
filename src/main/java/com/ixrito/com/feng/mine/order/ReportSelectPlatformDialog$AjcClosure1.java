/*
 * Holds the dialog, clicked view and join point as state and, when run by the click aspect, passes
 * them to the dialog's close-click body.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportSelectPlatformDialog$AjcClosure1 extends AroundClosure {
  public ReportSelectPlatformDialog$AjcClosure1 (Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ReportSelectPlatformDialog.onCloseClickAroundBody0((ReportSelectPlatformDialog)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
