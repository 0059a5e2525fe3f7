/*
 * Stores the click arguments as state; run unpacks listener, view and join point in that order,
 * passes them to VideoSaveCloseListener.onClickBody and returns null.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoSaveCloseClickClosure extends AroundClosure {
  public VideoSaveCloseClickClosure (Object[] args) { super(args); }
  @Override
  public Object run (Object[] args) {
    Object[] state = (Object[]) this.state;
    VideoSaveCloseListener.onClickBody((VideoSaveCloseListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
