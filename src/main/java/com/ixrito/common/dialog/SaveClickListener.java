/*
 * Handles taps on the ll_save row of ShareDilog2. onClick wraps the click body in a
 * SaveClickClosure and hands it to SingleClickAspect.throttleClick, which decides whether it runs.
 * The body reads the dialog's save callback at tap time, so a callback set after the dialog is
 * shown still fires.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SaveClickListener implements View.OnClickListener {
    final ShareDilog2 dialog;

    SaveClickListener(final ShareDilog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(tjp, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the indices SaveClickClosure.run reads: listener, view, join
            // point.
            Object[] args = {this, v, point};
            // The click body runs through the throttling aspect
            aspect.throttleClick(new SaveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable, checked or not, propagates unwrapped because the cast to T is erased.
            throw rethrow(t);
        }
    }

    static final void onClickBody(SaveClickListener o, View v, JoinPoint j) {
        // A null callback is skipped, but the click is still tracked below.
        if (o.dialog.mOnSaveInterface != null) {
            o.dialog.mOnSaveInterface.onSave();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Join point used by SingleClickAspect:

    private static JoinPoint.StaticPart tjp = null;

    static {
        // Runs once on class load, so tjp is ready before the first onClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShareDilog2.java", SaveClickListener.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.ShareDilog2$4", "android.view.View", "v", "", "void"), 0);
    }
}
