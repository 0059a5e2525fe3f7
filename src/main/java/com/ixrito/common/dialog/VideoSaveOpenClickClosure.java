/*
 * Carries the click arguments as state; run reads listener, view and join point in that order,
 * calls VideoSaveOpenListener.onClickBody with them and returns null.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoSaveOpenClickClosure extends AroundClosure {
  public VideoSaveOpenClickClosure (Object[] args) { super(args); }
  @Override
  public Object run (Object[] args) {
    Object[] state = (Object[]) this.state;
    VideoSaveOpenListener.onClickBody((VideoSaveOpenListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
