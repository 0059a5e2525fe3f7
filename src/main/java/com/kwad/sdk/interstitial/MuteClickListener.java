/*
 * Handles taps on the mute button of a playing interstitial video. onClick sends a closure and
 * join point through SingleClickAspect.throttleClick. onClick_aroundBody0 flips the presenter's
 * shared soundEnabled flag, applies it to the video view and swaps the icon. bindAdView attaches
 * this listener after setting the presenter's videoView, and the video view use here depends on
 * that order.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.kwad.sdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MuteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final InterstitialPresenter presenter;

    MuteClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads; each tap reuses this static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", MuteClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b$4", "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect.aspectOf().throttleClick(new MuteClickListener$AjcClosure1(new Object[]{this, arg0, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any Throwable from the throttle or body passes through as it is.
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static final void onClick_aroundBody0(MuteClickListener muteClickListener, View v, JoinPoint joinPoint) {
        // toggle the sound and update the mute icon to match
        InterstitialPresenter presenter = muteClickListener.presenter;
        presenter.soundEnabled = !presenter.soundEnabled;
        // The presenter's flag and the player are both updated, so the next toggle starts from the
        // value actually applied.
        muteClickListener.presenter.videoView.setVideoSoundEnable(muteClickListener.presenter.soundEnabled);
        // Same icon rule as bindAdView: sound on shows the unmute drawable. Example: starting with
        // sound off, one tap sets soundEnabled true, enables sound and shows unmute; a second tap
        // reverses all three.
        muteClickListener.presenter.muteButton.setImageResource(muteClickListener.presenter.soundEnabled ? R.drawable.ksad_interstitial_unmute : R.drawable.ksad_interstitial_mute);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
