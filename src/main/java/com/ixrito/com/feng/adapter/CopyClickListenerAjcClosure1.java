/*
 * Holds the argument array from CopyClickListener.onClick so the throttling aspect can run or skip
 * the click body; run unpacks the array and calls onClickBody.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyClickListenerAjcClosure1 extends AroundClosure {
   public CopyClickListenerAjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      CopyClickListener.onClickBody((CopyClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
