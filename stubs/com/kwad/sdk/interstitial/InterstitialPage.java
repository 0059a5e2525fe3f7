// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.interstitial;

import android.app.Dialog;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.AdVideoView;
import com.kwad.sdk.core.video.videoview.VideoPlayHelper;

/** The state an interstitial's presenters share: its views, ad, dialog and listeners. */
public class InterstitialPage {

	public interface PageListener {
		void onPageLoaded();
	}

	public interface AdInteractionListener {
		void onAdClosed();
	}

	public static class PlayConfig {
		public boolean videoSoundEnable;

		public boolean isVideoSoundEnable() {
			return videoSoundEnable;
		}
	}

	public View rootView;
	public AdTemplate adTemplate;
	public AdVideoView videoView;
	public PlayConfig playConfig = new PlayConfig();
	public Dialog dialog;
	public AdInteractionListener adInteractionListener;
	public PageListener pageListener;
	public VideoPlayHelper.VideoPlayListener videoPlayListener;

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	public void setVideoPlayListener(VideoPlayHelper.VideoPlayListener listener) {
		videoPlayListener = listener;
	}

	/** A click on the ad area; this stand-in has no ad to open, so it does nothing. */
	public void onClickArea(View view, boolean downloadButton) {
	}
}
