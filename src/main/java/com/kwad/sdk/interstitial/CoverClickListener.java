/*
 * Handles taps on the ratio container that bindAdView sets up for non-image ads. onClick wraps the
 * work in a closure and a join point and sends it through SingleClickAspect.throttleClick. When
 * the throttle lets it through, onClick_aroundBody0 reports the shared video view as the clicked
 * area to the page and logs the click.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final InterstitialPresenter presenter;

    CoverClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads; the static join-point part is reused for every click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", CoverClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b$3", "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect.aspectOf().throttleClick(new CoverClickListener$AjcClosure1(new Object[]{this, arg0, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // The wrapped body and the throttle may throw any Throwable; rethrow$ passes it on as
            // it is.
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static final void onClick_aroundBody0(CoverClickListener coverClickListener, View v, JoinPoint joinPoint) {
        // Passes false, the same flag InterstitialPresenter gives any view other than its two
        // download buttons.
        coverClickListener.presenter.page.onClickArea(coverClickListener.presenter.videoView, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
