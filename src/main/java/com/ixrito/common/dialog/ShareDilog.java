/*
 * Builds a full-width sheet pinned to the bottom of the screen and forwards each row's tap to the
 * callback set for that row. A row whose callback was never set does nothing when tapped. Only the
 * close icon dismisses from inside the dialog.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixrito.common.R;
import com.ixrito.common.utils.AndroidUtils;

/**
 * Bottom share sheet with three rows: WeChat chat, WeChat Moments and save to album, plus a close
 * row. Each row calls its callback; the caller dismisses the dialog when it is done.
 */
public class ShareDilog extends Dialog {
    /**
     * Kept to measure the screen width for the window.
     */
    private final Context mContext;
    private onWeixinInterface mOnWeixinInterface;
    private onFriendInterface mOnFriendInterface;
    private onSaveInterface mOnSaveInterface;

    public ShareDilog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // Both an outside tap and the back key cancel the sheet.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        // The window's attributes are read, given the screen width, and written back; without
        // setAttributes the new width would not apply and the theme's width would stay.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AndroidUtils.getWidth(mContext);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Each listener reads its callback field at tap time, so the setters work whether they are
        // called before or after show.
        findViewById(R.id.ll_weixin).setOnClickListener(v -> {
            if (mOnWeixinInterface != null) mOnWeixinInterface.onWeixin();
        });
        findViewById(R.id.ll_friend).setOnClickListener(v -> {
            if (mOnFriendInterface != null) mOnFriendInterface.onFriend();
        });
        findViewById(R.id.ll_save).setOnClickListener(v -> {
            if (mOnSaveInterface != null) mOnSaveInterface.onSave();
        });
    }

    public void setOnWeixinInterface(onWeixinInterface onWeixinInterface) {
        mOnWeixinInterface = onWeixinInterface;
    }

    public void setOnFriendInterface(onFriendInterface onFriendInterface) {
        mOnFriendInterface = onFriendInterface;
    }

    public void setOnSaveInterface(onSaveInterface onSaveInterface) {
        mOnSaveInterface = onSaveInterface;
    }

    /**
     * Each row has its own single-method interface, so each callback can be given as a lambda.
     */
    public interface onWeixinInterface {
        void onWeixin();
    }

    public interface onFriendInterface {
        void onFriend();
    }

    public interface onSaveInterface {
        void onSave();
    }
}
