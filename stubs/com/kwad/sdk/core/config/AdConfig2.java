// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.config;

public final class AdConfig2 {

	private AdConfig2() {
	}

	/** Seconds of playback before the skip control appears. */
	public static int getSkipShowSeconds() {
		return 5;
	}

	public static String getSkipText() {
		return "跳过";
	}
}
