/*
 * Runs when the MediaPlayer is ready. It stores the clip duration on the PlayerView, sizes the
 * progress bar and precomputes quarter marks, then either starts playback or seeks to a saved
 * position.
 */
package com.anythink.basead.ui;

import android.media.MediaPlayer;

import com.anythink.core.common.g.e;

final class PlayerViewPreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayerView playerView;

    PlayerViewPreparedListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    public final void onPrepared(MediaPlayer mediaPlayer2) {
        e.a(PlayerView.TAG, "MediaPlayer onPrepared()...");
        PlayerView.handlePrepared(this.playerView);
        this.playerView.duration = this.playerView.mediaPlayer.getDuration();
        if (this.playerView.progressBar != null) {
            this.playerView.progressBar.setDuration(this.playerView.duration);
        }
        // Each quarter mark is a rounded share of the duration; for example, a 10001 ms clip gives
        // marks of 2500, 5001 and 7501.
        this.playerView.progress25 = Math.round(((float) this.playerView.duration) * 0.25f);
        this.playerView.progress50 = Math.round(((float) this.playerView.duration) * 0.5f);
        this.playerView.progress75 = Math.round(((float) this.playerView.duration) * 0.75f);
        // A seekPosition above zero, such as the duration stored on completion, leads to seekTo,
        // and start is not called here.
        if (this.playerView.seekPosition <= 0) {
            this.playerView.start();
        } else {
            this.playerView.mediaPlayer.seekTo(this.playerView.seekPosition);
        }
    }
}
