/*
 * Closure that SingleClickAspect can run to proceed with a throttled commit tap. It unpacks the
 * dialog, the view and the join point from state and calls onCommitClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindInviterDialog$AjcClosure1 extends AroundClosure {
   public BindInviterDialog$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BindInviterDialog.onCommitClick((BindInviterDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
