// Stand-in for the TopOn (AnyThink) ad SDK's video player view (closed SDK): only the members the
// copied PlayerView* listeners in src/main/java/com/anythink/basead/ui touch.
package com.anythink.basead.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PlayerView extends FrameLayout {
    static final String TAG = "PlayerView";

    /** Playback events reported to the ad that owns this player. */
    public interface PlayerListener {
        void onSkip();

        void onReplay();

        void onClose();

        void onPause();

        void onResume();

        void onFinish();
    }

    /** A progress bar measured in milliseconds of video. */
    public static class ProgressView extends ProgressBar {
        public ProgressView(Context context) {
            super(context, null, android.R.attr.progressBarStyleHorizontal);
        }

        public void setDuration(int duration) {
            setMax(duration);
        }
    }

    PlayerListener playerListener;
    MediaPlayer mediaPlayer;
    ProgressView progressBar;
    View muteView;
    int mutedIcon;
    int unmutedIcon;
    boolean muteDisabled;
    boolean muted;
    boolean prepared;
    boolean completed;
    int duration;
    int seekPosition;
    int progress25;
    int progress50;
    int progress75;

    public PlayerView(Context context) {
        super(context);
    }

    static void handlePrepared(PlayerView view) {
        view.prepared = true;
        view.completed = false;
    }

    static void handleCompletion(PlayerView view) {
        view.completed = true;
    }

    /** Starts (or resumes) the prepared video. */
    void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    /** Puts the progress back to the start after the video ends. */
    void resetPlayback() {
        seekPosition = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }
}
