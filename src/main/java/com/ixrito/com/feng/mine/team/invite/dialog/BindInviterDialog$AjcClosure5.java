/*
 * Closure that SingleClickAspect can run to proceed with a throttled tap on the room view. It
 * unpacks the dialog, the view and the join point and calls onRoomClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindInviterDialog$AjcClosure5 extends AroundClosure {
   public BindInviterDialog$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BindInviterDialog.onRoomClick((BindInviterDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
