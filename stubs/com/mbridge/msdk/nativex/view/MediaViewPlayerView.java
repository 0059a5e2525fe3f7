// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video player of a native ad. This stand-in has no video; it keeps the player's state and
 * which of its overlays show.
 */
public class MediaViewPlayerView extends FrameLayout {
	boolean playing;
	boolean halfLoadingVisible;
	boolean soundIndicatorShown;
	boolean progressViewShown;

	/** Callback for when playback completes; the default marks the player stopped. */
	public static class a {
		private final MediaViewPlayerView player;

		public a(MediaViewPlayerView player) {
			this.player = player;
		}

		public void a() {
			player.playing = false;
		}
	}

	public MediaViewPlayerView(Context context) {
		this(context, null);
	}

	public MediaViewPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean halfLoadingViewisVisible() {
		return halfLoadingVisible;
	}

	public void showSoundIndicator(boolean show) {
		soundIndicatorShown = show;
	}

	public void showProgressView(boolean show) {
		progressViewShown = show;
	}
}
