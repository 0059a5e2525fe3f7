/*
 * Handles taps on the video row of ShareDilog2. onClick routes the click body through
 * SingleClickAspect.throttleClick inside a VideoClickClosure. The body checks the dialog's type at
 * tap time and either fires the video callback or shows a toast, then reports the click to Sensors
 * Data.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoClickListener implements View.OnClickListener {
    final ShareDilog2 dialog;

    VideoClickListener(final ShareDilog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(tjp, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the indices VideoClickClosure.run reads: listener, view, join
            // point.
            Object[] args = {this, v, point};
            // The click body runs through the throttling aspect
            aspect.throttleClick(new VideoClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable, checked or not, propagates unwrapped because the cast to T is erased.
            throw rethrow(t);
        }
    }

    static final void onClickBody(VideoClickListener o, View v, JoinPoint j) {
        // This is the same test that ShareDilog2.onCreate uses for the icon. With type 3 or 4,
        // onVideo is called if a callback is set. With type 1, the toast is shown and the callback
        // is never called.
        if (o.dialog.type == 3 || o.dialog.type == 4) {
            if (o.dialog.mOnVideoInterface != null) {
                o.dialog.mOnVideoInterface.onVideo();
            }
        } else {
            ToastUtils.show("没有视频可保存");
        }
        // Tracking runs in both branches, including the toast case.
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
        Factory factory = new Factory("ShareDilog2.java", VideoClickListener.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.ShareDilog2$2", "android.view.View", "v", "", "void"), 0);
    }
}
