/*
 * Shows the progress dialog for a video save, working like the image variant but with the
 * video_save layout and with back press and outside touches disabled. onCreate pops in the copy
 * icon and spins the check and save icons; setPreFinish replaces both spinners with fx_save_ok
 * once. VideoSaveOpenListener and VideoSaveCloseListener act on this dialog through its
 * package-visible isSaveFinished, context and mOnDisMissInterface fields. The open row reacts only
 * after canGo(true), and the close icon only calls the registered callback.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrito.common.R;

public class FXVideoSaveDialog extends Dialog {

    private ImageView mIv_close;
    private ImageView mIv_copy;
    private ImageView mIv_check;
    private ImageView mIv_save;
    private LinearLayout mLl_open;
    /**
     * Makes setPreFinish one-shot: after its first effective run, repeat calls do nothing.
     */
    private boolean isFirst = true;
    /**
     * Read by VideoSaveOpenListener; until canGo(true) sets it, taps on the open row are only
     * tracked.
     */
    boolean isSaveFinished = false;
    Context context;
    public FXVideoSaveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_save);
        // With cancelling disabled, the dialog can be left only through the close callback or a
        // successful open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mIv_close = findViewById(R.id.iv_close);
        mIv_copy = findViewById(R.id.iv_copy);
        mIv_check = findViewById(R.id.iv_check);
        mIv_save = findViewById(R.id.iv_save);
        mLl_open = findViewById(R.id.ll_open);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1.f));
        scaleAnimation.setStartOffset(100);
        mIv_copy.startAnimation(scaleAnimation);

        // Both icons share this infinite 1000 ms linear rotation, which keeps turning until
        // setPreFinish clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIv_check.startAnimation(rotateAnimation);
        mIv_save.startAnimation(rotateAnimation);

        mLl_open.setOnClickListener(new VideoSaveOpenListener(this));

        mIv_close.setOnClickListener(new VideoSaveCloseListener(this));

    }

    public void setPreFinish(){
        // A call made before onCreate finds no views and is skipped without clearing isFirst.
        if(mIv_check != null){
            if(isFirst){
                mIv_check.clearAnimation();
                mIv_check.setBackgroundResource(R.drawable.fx_save_ok);
                mIv_save.clearAnimation();
                mIv_save.setBackgroundResource(R.drawable.fx_save_ok);

                ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setInterpolator(new OvershootInterpolator(1.f));
                mIv_check.startAnimation(scaleAnimation);
                mIv_save.startAnimation(scaleAnimation);
                isFirst = false;
            }
        }

    }

    public void canGo(boolean isSaveFinished){
        this.isSaveFinished = isSaveFinished;
    }

    public void setOnDisMissInterface(onDisMissInterface onDisMissInterface) {
        mOnDisMissInterface = onDisMissInterface;
    }

    onDisMissInterface mOnDisMissInterface;

    public interface onDisMissInterface{
        void onDismiss();
    }
}
