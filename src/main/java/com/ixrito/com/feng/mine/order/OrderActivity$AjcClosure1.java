/*
 * AspectJ around-closure: when run, it unpacks the activity, clicked view and join point held in
 * its state array and calls OrderActivity.onClick_aroundBody0 with them, returning null.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderActivity$AjcClosure1 extends AroundClosure {
   public OrderActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      OrderActivity.onClick_aroundBody0((OrderActivity)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
