// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.video.videoview;

public final class VideoPlayHelper {

	private VideoPlayHelper() {
	}

	public interface VideoPlayListener {
		void onVideoPlay();

		void onVideoProgress(long playTime);

		void onVideoFirstFrame();

		void onVideoEnd();
	}
}
