package com.mbridge.msdk.nativex.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MBMediaView$3$AjcClosure1
  extends AroundClosure
{
  public MBMediaView$3$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  // Runs the original onClick body once the aspect lets the click through
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // Indices 0, 1 and 2 follow the state array built in MBMediaView$3.onClick: listener, view,
    // join point. The method returns null because onClick returns nothing.
    Object[] arrayOfObject = this.state;
    MBMediaView$3.onClick_aroundBody0((MBMediaView$3)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
