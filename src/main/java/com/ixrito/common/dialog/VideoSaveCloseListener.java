/*
 * Handles taps on the video-save dialog's close icon. onClick creates a join point from the static
 * part built at class load, wraps listener, view and join point in a VideoSaveCloseClickClosure,
 * and passes it to SingleClickAspect.throttleClick. onClickBody, reached only through that
 * closure, calls the dialog's dismiss callback when one is registered and reports the click to the
 * analytics helper, without dismissing the dialog itself.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoSaveCloseListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Routes the click through the single-click throttling aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint pjp = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, pjp};
            aspect.throttleClick(new VideoSaveCloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from throttleClick leave onClick unchanged, even though
            // onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }
    private static void preClinit() {
        Factory factory = new Factory("FXVideoSaveDialog.java",VideoSaveCloseListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.FXVideoSaveDialog$2", "android.view.View", "v", "", "void"), 0);
    }
    final FXVideoSaveDialog dialog;
    static {
        // Fills clickJoinPoint once at class load, before the first onClick needs it.
        preClinit();
    }
    VideoSaveCloseListener (final FXVideoSaveDialog dialog) {
        this.dialog = dialog;
    }
    static final void onClickBody(VideoSaveCloseListener listener, View v, JoinPoint joinPoint) {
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
