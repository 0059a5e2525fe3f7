/*
 * Closure for throttled taps on the content area. Its state holds only the view and the join
 * point, which it passes to the static onContentClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindInviterDialog$AjcClosure3 extends AroundClosure {
   public BindInviterDialog$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BindInviterDialog.onContentClick((View)state[0], (JoinPoint)state[1]);
      return null;
   }
}
