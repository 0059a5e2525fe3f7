/*
 * Handles taps on the video-save dialog's open row through SingleClickAspect, like the other
 * listeners, with the real work in onClickBody. While the dialog's isSaveFinished is false, a tap
 * is only tracked. Once it is true, onClickBody launches a fixed external app's launcher screen
 * from the dialog's context and dismisses the dialog; if no activity matches, it shows a toast
 * asking the user to install that app.
 */
package com.ixrito.common.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoSaveOpenListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Routes the click through the single-click throttling aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint pjp = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, pjp};
            aspect.throttleClick(new VideoSaveOpenClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private static void preClinit() {
        Factory factory = new Factory("FXVideoSaveDialog.java",VideoSaveOpenListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.FXVideoSaveDialog$1", "android.view.View", "v", "", "void"), 0);
    }
    final FXVideoSaveDialog dialog;
    static {
        preClinit();
    }
    VideoSaveOpenListener (final FXVideoSaveDialog dialog) {
        this.dialog = dialog;
    }
    static final void onClickBody(VideoSaveOpenListener listener, View v, JoinPoint joinPoint) {
        if (!listener.dialog.isSaveFinished) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return ;
        }

        try {
            // The launcher action and category plus the explicit component target the app's main
            // screen, and FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an
            // Activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            listener.dialog.context.startActivity(intent);
            // Runs only after a successful startActivity, so the non-cancelable dialog stays up
            // when the launch fails.
            listener.dialog.dismiss();
        }catch (ActivityNotFoundException e){
            ToastUtils.show("请安装微信");
        }

        // Reached on both success and failure, so each tap past the guard is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
