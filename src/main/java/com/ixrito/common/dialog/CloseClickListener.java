/*
 * Handles taps on the dialog's close icon. onClick wraps the click body in a CloseClickClosure and
 * passes it to SingleClickAspect.throttleClick, which decides whether the body runs. The body
 * dismisses the dialog and then reports the click to Sensors Data auto-tracking.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    final ShareDilog2 dialog;

    CloseClickListener(final ShareDilog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(tjp, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the indices CloseClickClosure.run reads: listener at 0, view at
            // 1, join point at 2.
            Object[] args = {this, v, point};
            // The click body runs through the throttling aspect
            aspect.throttleClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets any Throwable from the aspect leave onClick unwrapped, even a checked
            // one, because the cast to T is erased at run time.
            throw rethrow(t);
        }
    }

    static final void onClickBody(CloseClickListener o, View v, JoinPoint j) {
        o.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Join point used by SingleClickAspect:

    private static JoinPoint.StaticPart tjp = null;

    static {
        // Runs once when the class loads, so tjp is set before any onClick builds a join point
        // from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShareDilog2.java", CloseClickListener.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.ShareDilog2$1", "android.view.View", "v", "", "void"), 0);
    }
}
