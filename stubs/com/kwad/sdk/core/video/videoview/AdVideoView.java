// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.video.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ad's video player view. This stand-in has no video to play; it only keeps the player's state. */
public class AdVideoView extends FrameLayout {
	private boolean started;
	private boolean videoSoundEnable;

	public AdVideoView(Context context) {
		this(context, null);
	}

	public AdVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void release() {
		started = false;
	}

	public void setVideoSoundEnable(boolean enable) {
		videoSoundEnable = enable;
	}
}
