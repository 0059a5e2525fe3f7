/*
 * Keeps the click arguments as state; run unpacks listener, view and join point in that order,
 * calls ImgSaveOpenListener.onClickBody and returns null.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgSaveOpenClickClosure extends AroundClosure {
  public ImgSaveOpenClickClosure (Object[] args) { super(args); }
  @Override
  public Object run (Object[] args) {
    Object[] state = (Object[]) this.state;
    ImgSaveOpenListener.onClickBody((ImgSaveOpenListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
