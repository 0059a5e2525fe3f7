/*
 * Closure that SingleClickAspect can run to proceed with a throttled click. It unpacks the
 * activity, the view and the join point from its state array and calls handleClick.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamSearchResultActivity$AjcClosure1 extends AroundClosure {
   public TeamSearchResultActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      TeamSearchResultActivity.handleClick((TeamSearchResultActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
