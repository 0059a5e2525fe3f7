/*
 * Loads the poster into a centered popup whose buttons share it to WeChat or save it to the album.
 * Both paths render the displayed ImageView to a bitmap, so what is shared or saved is the view's
 * current drawing rather than a fresh download.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixrito.com.R;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.WXShareUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The seckill activity poster, to share to WeChat (session or moments) or to save to the album.
 */
public class InvitePosterDialog extends CenterPopupView {
    private final Context mContext;
    private final String posterUrl;
    private ImageView posterImg;

    public InvitePosterDialog(Context context, String posterUrl) {
        super(context);
        this.mContext = context;
        this.posterUrl = posterUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_poster;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        posterImg = findViewById(R.id.invite_poster_img);
        GlideUtils.loadImageOrGif(mContext, posterUrl, posterImg);
        findViewById(R.id.invite_poster_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.invite_poster_wx).setOnClickListener(v -> share(0));
        findViewById(R.id.invite_poster_moments).setOnClickListener(v -> share(1));
        findViewById(R.id.invite_poster_save).setOnClickListener(v -> save());
    }

    /** scene 0 is a WeChat chat, 1 the moments. */
    private void share(int scene) {
        // A new WeChat API object is created and registered with the app id on every share before
        // the bitmap is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WXUtils.APP_ID, true);
        api.registerApp(WXUtils.APP_ID);
        WXShareUtils.share(ImageUtils.view2Bitmap(posterImg), scene, api);
        // The popup closes after a share, but a save leaves it open so the user can still share.
        dismiss();
    }

    private void save() {
        Bitmap bitmap = ImageUtils.view2Bitmap(posterImg);
        // The poster is saved as PNG at quality 100. A null result from save2Album counts as
        // failure and shows the failure toast.
        ToastUtils.show(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, 100, false) != null ? "保存成功" : "保存失败");
    }

    public void showPopupWindow() {
        // Shown through PopManager with the context the popup was built with, not through
        // XPopup.Builder.
        PopManager.showWindow(mContext, this);
    }
}
