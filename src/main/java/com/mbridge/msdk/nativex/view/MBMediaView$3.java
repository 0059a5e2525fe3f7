/*
 * Click listener that calls y() on the captured MBMediaView and then tracks the click. onClick
 * puts this, the view and a fresh join point into MBMediaView$3$AjcClosure1 and passes it to
 * SingleClickAspect.throttleClick. When that closure runs, it unpacks its state and calls
 * onClick_aroundBody0.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MBMediaView$3
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final MBMediaView val$a;

  static
  {
    // The join point static part is created once per class load and reused for every click.
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory localFactory = new Factory("MBMediaView.java", MBMediaView$3.class);
    ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("11", "onClick", "com.mbridge.msdk.nativex.view.MBMediaView$3", "android.view.View", "arg0", "", "void"), 0);
  }

  MBMediaView$3(MBMediaView paramMBMediaView)
  {
    this.val$a = paramMBMediaView;
  }
  
  // The click is routed through SingleClickAspect, which throttles repeated taps
  @Override
  public final void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
      // MBMediaView$3$AjcClosure1.run casts state[0], state[1] and state[2] back to this type,
      // View and JoinPoint, so this array order must not change.
      ProceedingJoinPoint localProceedingJoinPoint = new MBMediaView$3$AjcClosure1(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648);
      localSingleClickAspect.throttleClick(localProceedingJoinPoint);
    }
    catch (Throwable localThrowable)
    {
      // Any Throwable, checked or not, leaves through rethrow$'s unchecked generic cast without
      // being wrapped.
      throw rethrow$(localThrowable);
    }
  }

  static final void onClick_aroundBody0(MBMediaView$3 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    // Tracking follows y(), so an exception from y() skips it.
    paramListener.val$a.y();
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
