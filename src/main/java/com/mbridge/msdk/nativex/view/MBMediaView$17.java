/*
 * Click listener that leaves full screen on the owning MBMediaView. onClick does not do the work
 * itself: it builds an AspectJ join point and passes a closure holding this, the view and the join
 * point to SingleClickAspect.throttleClick. The work sits in onClick_aroundBody0, which calls
 * exitFullScreen and then records the click.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MBMediaView$17
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final MBMediaView this$0;

  static
  {
    // The static join point part is built once at class load, so it exists before any onClick
    // passes it to Factory.makeJP.
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory localFactory = new Factory("MBMediaView.java", MBMediaView$17.class);
    // The signature describes onClick taking one View and returning void, which is how the aspect
    // sees this join point.
    ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("11", "onClick", "com.mbridge.msdk.nativex.view.MBMediaView$17", "android.view.View", "arg0", "", "void"), 0);
  }

  MBMediaView$17(MBMediaView paramMBMediaView)
  {
    this.this$0 = paramMBMediaView;
  }
  
  // The click is routed through SingleClickAspect, which throttles repeated taps
  @Override
  public final void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint localProceedingJoinPoint = new MBMediaView$17$AjcClosure1(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648);
      localSingleClickAspect.throttleClick(localProceedingJoinPoint);
    }
    catch (Throwable localThrowable)
    {
      // rethrow$ casts to the generic T, so any Throwable from the aspect leaves onClick unwrapped
      // even though no throws clause is declared; its RuntimeException return type is never
      // reached.
      throw rethrow$(localThrowable);
    }
  }

  static final void onClick_aroundBody0(MBMediaView$17 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    // exitFullScreen runs first, so if it throws, the tracking call is skipped.
    paramListener.this$0.exitFullScreen();
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
