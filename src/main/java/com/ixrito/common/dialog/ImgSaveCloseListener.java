/*
 * Handles taps on the image-save dialog's close icon. onClick builds a join point from the static
 * part prepared when the class loads, packs listener, view and join point into an
 * ImgSaveCloseClickClosure, and hands it to SingleClickAspect.throttleClick. The actual work sits
 * in onClickBody, which runs only when that closure is run: it calls the dialog's dismiss callback
 * if one is set and reports the click to the analytics helper.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImgSaveCloseListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Routes the click through the single-click throttling aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint pjp = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, pjp};
            aspect.throttleClick(new ImgSaveCloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passing through rethrow lets onClick, which declares no checked exceptions,
            // propagate whatever throttleClick threw without wrapping it.
            throw rethrow(throwable);
        }
    }
    private static void preClinit() {
        Factory factory = new Factory("FXImgSaveDialog.java",ImgSaveCloseListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.FXImgSaveDialog$2", "android.view.View", "v", "", "void"), 0);
    }
    final FXImgSaveDialog dialog;
    static {
        // Runs at class load, so clickJoinPoint is set before any onClick builds a join point from
        // it.
        preClinit();
    }
    ImgSaveCloseListener (final FXImgSaveDialog dialog) {
        this.dialog = dialog;
    }
    static final void onClickBody(ImgSaveCloseListener listener, View v, JoinPoint joinPoint) {
        if(listener.dialog.mOnDisMissInterface != null) {
            listener.dialog.mOnDisMissInterface.onDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
