/*
 * Handler for the exchange-all control of DuiHuanDialog. It takes the same SingleClickAspect
 * closure path as the other buttons, and its body copies the full balance string into the amount
 * field. That edit fires the dialog's text watcher. The debounced chain then rounds the amount
 * down to a multiple of the rate when it exceeds the rate, and refreshes the money shown.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Exchange all" button: fills in the whole balance.
 */
class DuiHuanDialog$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DuiHuanDialog dialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DuiHuanDialog.java", DuiHuanDialog$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.DuiHuanDialog$3",
                "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        // the click body runs through SingleClickAspect, which throttles repeated taps
        try {
            // Join point for this call, handed to the aspect inside the closure.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new DuiHuanDialog$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    DuiHuanDialog$3(final DuiHuanDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(DuiHuanDialog$3 listener, View view, JoinPoint point) {
        // total is written as it is; the confirm checks decide later whether it is a valid amount.
        listener.dialog.mEt_dui.setText(listener.dialog.total);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast keeps the original Throwable type when rethrowing.
        throw (T) thrown;
    }
}
