/*
 * Handles taps on the countdown text to skip the video. onClick goes through
 * SingleClickAspect.throttleClick using a closure and a join point. onClick_aroundBody0 then acts
 * only after InterstitialPresenter's progress callback has set countDownFinished: it stops
 * playback, reports the skip and switches to the end layout. Every tap is logged for analytics,
 * whether or not it skipped.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.kwad.sdk.core.report.AdReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EndClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final InterstitialPresenter presenter;

    EndClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Built once in the static initializer and shared by every click's join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", EndClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b$5", "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect.aspectOf().throttleClick(new EndClickListener$AjcClosure1(new Object[]{this, arg0, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static final void onClick_aroundBody0(EndClickListener endClickListener, View v, JoinPoint joinPoint) {
        // skipping only works once the countdown has switched to the skip text
        if (endClickListener.presenter.countDownFinished) {
            // release is called only on a started player.
            if (endClickListener.presenter.videoView.isStarted()) {
                endClickListener.presenter.videoView.release();
            }
            // The skip report uses the page's template and no extra data.
            AdReporter.reportAdSkip(endClickListener.presenter.page.adTemplate, null);
            // 8 is View.GONE and 0 is View.VISIBLE. This gives the same end layout that onVideoEnd
            // in InterstitialPresenter sets, except that the video view here is released but not
            // hidden.
            endClickListener.presenter.playingContainer.setVisibility(8);
            endClickListener.presenter.playEndContainer.setVisibility(0);
            endClickListener.presenter.closeButton.setVisibility(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
