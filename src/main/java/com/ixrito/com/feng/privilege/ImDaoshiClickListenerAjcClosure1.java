/*
 * Unpacks the array built by ImDaoshiClickListener.onClick as listener, view and join point to
 * call onClickBody; run ignores its own args and returns null.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImDaoshiClickListenerAjcClosure1 extends AroundClosure {
  public ImDaoshiClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImDaoshiClickListener.onClickBody((ImDaoshiClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
