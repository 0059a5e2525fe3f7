/*
 * Handles the confirm click of NoIntegralDialog. onClick builds a join point for the call and
 * passes a closure to SingleClickAspect.throttleClick, and onClickBody runs only if that aspect
 * runs the closure. onClickBody calls the dialog's callback, dismisses the dialog and records the
 * click with the Sensors Data helper.
 */
package com.ixrito.com.feng.integral;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NoIntegralDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // preClinit runs when the class loads, so clickJoinPoint is already set when onClick
        // passes it to makeJP.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("NoIntegralDialog.java", NoIntegralDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.integral.NoIntegralDialog$1", "android.view.View", "view", "", "void"), 0);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = new Object[]{this, view, point};
            aspect.throttleClick((new NoIntegralDialog$1$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    NoIntegralDialog$1(NoIntegralDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(NoIntegralDialog$1 listener, View view, JoinPoint point) {
        listener.dialog.callBack.onConfig();
        listener.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Throws the caught Throwable unchanged. The generic cast is erased, so checked exceptions
     * pass through without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    final NoIntegralDialog dialog;
}
