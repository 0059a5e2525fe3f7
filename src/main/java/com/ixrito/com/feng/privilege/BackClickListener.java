/*
 * Closes the privilege activity when its back control is clicked, routing each click through
 * SingleClickAspect first. onClick builds a join point from the static part prepared at class
 * load, packs the listener, view and join point into an array and hands a closure over it to
 * throttleClick. If the aspect proceeds, the closure calls onClickBody, which finishes the
 * activity and reports the click to Sensors analytics.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    // Clicks pass through SingleClickAspect, which throttles them before onClickBody runs
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            // The closure reads the array back by position, so the order listener, view, join
            // point must match the casts in BackClickListenerAjcClosure1.
            aspect.throttleClick((new BackClickListenerAjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("PrivilegeActivity.java", BackClickListener.class);
        // The static part has to exist before any onClick, which the static initializer guarantees
        // by calling this once at class load.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.privilege.PrivilegeActivity$8", "android.view.View", "view", "", "void"), 0);
    }

    static {
        preClinit();
    }

    final PrivilegeActivity activity;
    private static JoinPoint.StaticPart onClickJoinPoint;

    BackClickListener(final PrivilegeActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
