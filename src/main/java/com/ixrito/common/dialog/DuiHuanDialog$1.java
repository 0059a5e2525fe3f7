/*
 * Cancel handler for DuiHuanDialog. Each tap is routed through SingleClickAspect as around advice,
 * and the aspect decides whether to proceed. When it does, the closure runs onClick_aroundBody0,
 * which dismisses the dialog and reports the click to Sensors Data tracking. The static join point
 * is built once when the class loads and is reused for every click.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel button: closes the dialog.
 */
class DuiHuanDialog$1 implements View.OnClickListener {
    /**
     * Static description of onClick, filled by ajc$preClinit in the static initializer before any
     * click can arrive.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DuiHuanDialog dialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DuiHuanDialog.java", DuiHuanDialog$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.DuiHuanDialog$1",
                "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        // the click body runs through SingleClickAspect, which throttles repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // Packs this, the view and the join point so the closure can call onClick_aroundBody0
            // if the aspect proceeds.
            aspect.throttleClick(new DuiHuanDialog$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    DuiHuanDialog$1(final DuiHuanDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Real click body: the click is tracked after the dialog is dismissed.
     */
    static final void onClick_aroundBody0(DuiHuanDialog$1 listener, View view, JoinPoint point) {
        listener.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows any Throwable unchanged, checked ones included; the unchecked generic cast lets
        // it pass without a throws clause.
        throw (T) thrown;
    }
}
