/*
 * Holds the click arguments as its state array; run ignores its own arguments, unpacks listener,
 * view and join point in that order, calls ImgSaveCloseListener.onClickBody and returns null.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgSaveCloseClickClosure extends AroundClosure {
  public ImgSaveCloseClickClosure (Object[] args) { super(args); }
  @Override
  public Object run (Object[] args) {
    Object[] state = (Object[]) this.state;
    ImgSaveCloseListener.onClickBody((ImgSaveCloseListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
