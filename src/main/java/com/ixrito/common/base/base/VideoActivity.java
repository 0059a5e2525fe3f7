/*
 * Full-screen activity that plays the video at the "url" intent extra in a VideoView with standard
 * media controls. It hides the toolbar and shows its content right away. The progress bar is
 * hidden once the player reports it is prepared, and playback stops when the activity is
 * destroyed.
 */
package com.ixrito.common.base.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ixrito.common.R;
import com.ixrito.common.utils.StatusBarUtils;

public class VideoActivity extends BaseActivity {
    private String mUrl;
    private VideoView mVv;
    private ProgressBar mPb;

    @Override
    protected int onCreateContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparencyBar(this, mToolbar, false);
    }

    @Override
    protected void initFirst() {
        super.initFirst();
        // A missing extra leaves mUrl null, and Uri.parse in initData then throws
        // NullPointerException.
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        mToolbar.setVisibility(View.GONE);
        setContentViewMargin();
        showContentView();
        // mVv and mPb are assigned here and used by initListener, initData and onDestroy, so those
        // need initView to have run first.
        mVv = findViewById(R.id.act_video_vv);
        mPb = findViewById(R.id.act_video_pb);
    }

    @Override
    protected void initListener() {
        mVv.setMediaController(new MediaController(this));
        mVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        Uri uri = Uri.parse(mUrl);
        mVv.setVideoURI(uri);
        mVv.start();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the media player before the base class tears the activity down.
        mVv.stopPlayback();
        super.onDestroy();
    }
}
