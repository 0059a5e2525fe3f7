/*
 * Handles a tap on the interstitial's close button. onClick builds an AspectJ join point and gives
 * SingleClickAspect.throttleClick a closure whose run calls onClick_aroundBody0. That body reads
 * the shared InterstitialPresenter to dismiss the page's dialog, report the close, notify the
 * page's interaction listener if one is set, and log the click for analytics.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.kwad.sdk.core.report.AdReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final InterstitialPresenter presenter;

    CloseClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static initializer, so each click only adds a per-call JoinPoint to this
     * shared static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", CloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b$7", "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View arg0) {
        try {
            // The listener is both this and target, and the clicked view is the single argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect.aspectOf().throttleClick(new CloseClickListener$AjcClosure1(new Object[]{this, arg0, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked or not, leaves onClick as it is
     * without wrapping; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Runs only when throttleClick proceeds the closure. Steps go dismiss, report with argument 1
     * and no extra JSON, then the callback; the listener may be null, so it is checked first.
     */
    static final void onClick_aroundBody0(CloseClickListener closeClickListener, View v, JoinPoint joinPoint) {
        closeClickListener.presenter.page.dialog.dismiss();
        AdReporter.reportAdClose(closeClickListener.presenter.adTemplate, 1, (JSONObject) null);
        if (closeClickListener.presenter.page.adInteractionListener != null) {
            closeClickListener.presenter.page.adInteractionListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
