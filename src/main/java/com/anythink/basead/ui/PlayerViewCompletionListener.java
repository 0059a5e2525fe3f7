/*
 * Handles the end of playback: it resets the PlayerView, runs its completion handling, and then
 * tells the listener onFinish.
 */
package com.anythink.basead.ui;

import android.media.MediaPlayer;

final class PlayerViewCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayerView playerView;

    PlayerViewCompletionListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.playerView.resetPlayback();
        PlayerView.handleCompletion(this.playerView);
        // Setting seekPosition to the end means a later onPrepared calls seekTo instead of start,
        // because start runs there only when seekPosition is 0 or less.
        this.playerView.seekPosition = this.playerView.duration;
        if (this.playerView.playerListener != null) {
            this.playerView.playerListener.onFinish();
        }
    }
}
