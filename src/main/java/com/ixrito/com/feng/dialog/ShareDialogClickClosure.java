/*
 * Carries the dialog, clicked view and join point from ShareDialog.onClick into SingleClickAspect;
 * when the aspect runs it, run reads them from the captured state array and calls
 * ShareDialog.handleClick.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDialogClickClosure extends AroundClosure {
  public ShareDialogClickClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    ShareDialog dialog = (ShareDialog) state[0];
      View v = (View) state[1];
      JoinPoint tjp = (JoinPoint) state[2];

    ShareDialog.handleClick(dialog, v, tjp);
    return null;
  }
}
