/*
 * Handles taps on the first-frame image view. bindAdView attaches it only for image ads. onClick
 * builds a join point and closure and sends them through SingleClickAspect.throttleClick.
 * onClick_aroundBody0 then reports that image view as the clicked area to the page and logs the
 * click.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FrameClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final InterstitialPresenter presenter;

    FrameClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads; each click reuses this static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", FrameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b$2", "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect.aspectOf().throttleClick(new FrameClickListener$AjcClosure1(new Object[]{this, arg0, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any Throwable from the throttle or body leaves unchanged through rethrow$.
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static final void onClick_aroundBody0(FrameClickListener frameClickListener, View v, JoinPoint joinPoint) {
        // The flag is false because this view is not one of the presenter's download buttons.
        frameClickListener.presenter.page.onClickArea(frameClickListener.presenter.firstFrameView, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
