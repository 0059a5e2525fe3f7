/*
 * Bottom-anchored share dialog with a close icon and video, friend, save and copy rows. onCreate
 * inflates the layout and attaches one listener per view. Each listener holds this dialog and
 * reads its package-visible callback fields and type only when tapped, so the setters can be
 * called at any point before a tap. Type 3 or 4 shows the active video icon and enables that row;
 * any other value shows the inactive icon.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrito.common.R;
import com.ixrito.common.utils.AndroidUtils;

public class ShareDilog2 extends Dialog {
    private Context mContext;
    private ImageView mIv_video;
    onFriendInterface mOnFriendInterface;
    onSaveInterface mOnSaveInterface;
    onCopyInterface mOnCopyInterface;

    /**
     * Fixed at construction; ShareDilog2.onCreate and VideoClickListener both treat only 3 and 4
     * as having a video.
     */
    int type;

    public ShareDilog2(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog2);
        LinearLayout ll_video = (LinearLayout) findViewById(R.id.ll_video);
        mIv_video = (ImageView) findViewById(R.id.iv_video);
        LinearLayout lvWeixin = (LinearLayout) findViewById(R.id.ll_friend);
        LinearLayout lvFriend = (LinearLayout) findViewById(R.id.ll_save);
        LinearLayout lvSina = (LinearLayout) findViewById(R.id.ll_copy);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        // Both the close icon and a touch outside or the back key can dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from AndroidUtils.getWidth(mContext); the modified params take effect only
        // once they are written back with setAttributes.
        params.width = AndroidUtils.getWidth(mContext);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        if (type == 3 || type == 4) {
            mIv_video.setImageResource(R.drawable.icon_video);
            ll_video.setClickable(true);
            ll_video.setFocusable(true);
        }else {
            mIv_video.setImageResource(R.drawable.icon_video_no);
            ll_video.setClickable(false);
            ll_video.setFocusable(false);
        }
        // The listener is attached in both branches, and View.setOnClickListener makes a
        // non-clickable view clickable again, so taps in the no-video case still reach
        // VideoClickListener, which then shows its toast.
        ll_video.setOnClickListener(new VideoClickListener(this));
        // Each row gets the listener that matches its layout id, not its local variable name:
        // ll_friend gets friend, ll_save gets save, ll_copy gets copy.
        lvWeixin.setOnClickListener(new FriendClickListener(this));
        lvFriend.setOnClickListener(new SaveClickListener(this));
        lvSina.setOnClickListener(new CopyClickListener(this));
    }

    /**
     * Passing null clears the callback; the matching listener then skips it and only tracks the
     * click.
     */
    public void setOnCopyInterface(onCopyInterface onCopyInterface) {
        this.mOnCopyInterface = onCopyInterface;
    }

    public void setOnVideoInterface(onVideoInterface onWeixinInterface) {
        this.mOnVideoInterface = onWeixinInterface;
    }

    public void setOnFriendInterface(onFriendInterface onFriendInterface) {
        this.mOnFriendInterface = onFriendInterface;
    }

    public void setOnSaveInterface(onSaveInterface onSaveInterface) {
        this.mOnSaveInterface = onSaveInterface;
    }

    /**
     * Read by VideoClickListener only when type is 3 or 4.
     */
    onVideoInterface mOnVideoInterface;

    public interface onVideoInterface {
        void onVideo();
    }

    public interface onFriendInterface {
        void onFriend();
    }

    public interface onSaveInterface {
        void onSave();
    }

    public interface onCopyInterface {
        void onCopy();
    }

}
