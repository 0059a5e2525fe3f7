/*
 * Shows a bottom popup with a reward poster and a QR code, and shares a snapshot of the poster
 * area to a WeChat chat or to the timeline. On creation it starts two streams: a config request
 * whose returned string, joined with the user's code, becomes a QR bitmap, and a Glide load of the
 * bean's poster image into the top image view. The QR code is shown, and sharing unlocked, only
 * after both streams have produced a value. A failure in either shows a toast and leaves sharing
 * locked. Dismissing disposes the pending work, and callers open the popup through
 * showPopupWindow.
 */
package com.ixrito.com.feng.integral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.integral.ReceiveBlindBoxBean;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.WXShareUtils;
import com.ixrito.common.utils.WXUtils;
import com.beltebex.common.glide.GlideApp;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BlindBoxShareDialog extends BottomPopupView {
    private Context mContext;
    @BindView(R.id.dts_iv_image)
    ImageView dtsIvImage;
    @BindView(R.id.dts_tv_text)
    TextView dtsTvText;
    @BindView(R.id.dts_iv_QR)
    ImageView dtsIvQR;
    @BindView(R.id.dts_ll_share)
    LinearLayout dtsLlShare;
    @BindView(R.id.dts_tv_)
    TextView dtsTv;
    @BindView(R.id.dts_ll_wx)
    LinearLayout dtsLlWx;
    @BindView(R.id.dts_ll_wx_friend)
    LinearLayout dtsLlWxFriend;
    @BindView(R.id.dts_ll_)
    LinearLayout dtsLl;
    @BindView(R.id.dts_ll_room)
    LinearLayout dtsLlRoom;
    private Disposable qrCodeDisposable;
    /**
     * Becomes true only once the QR bitmap is displayed. Until then both share buttons return
     * early, so a snapshot never lacks the QR code or poster.
     */
    private boolean isResourceReady;
    private ReceiveBlindBoxBean mReceiveBlindBoxBean;
    private IWXAPI mWXApi;

    public BlindBoxShareDialog(Context context, ReceiveBlindBoxBean receiveBlindBoxBean) {
        super(context);
        mContext = context;
        this.mReceiveBlindBoxBean = receiveBlindBoxBean;
        // Each popup creates and registers its own WeChat API instance with the app id from
        // WXUtils, and both share buttons use it.
        mWXApi = WXAPIFactory.createWXAPI(context, WXUtils.APP_ID, true);
        mWXApi.registerApp(WXUtils.APP_ID);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_blind_box_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // zip waits for one value from each source and keeps only the QR bitmap. The Boolean from
        // createBG just signals that the poster has loaded.
        qrCodeDisposable = Observable.zip(getQRCode(), createBG(), (bitmap, b) -> bitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The popup may have been closed or unbound before the result arrives, so the
                    // view and visibility are checked before writing.
                    if (dtsIvQR != null && isShow()) {
                        dtsIvQR.setImageBitmap(bitmap);
                        isResourceReady = true;
                    }
                }, e -> ToastUtils.show("图片获取失败!"));
    }


    /**
     * Posts a key lookup, appends the user's code to the returned string and encodes the result as
     * a square QR image 62dp wide, converted to pixels. The encoding runs on the io scheduler.
     */
    private Observable<Bitmap> getQRCode(){
        return HttpOptions.url("https://config.example/api/operationserver/app/config/getValueByKey")
                .params("key","invite_friend_url")
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> QrCodeUtils.createQRImage(s+UserInfoUtils.getCode(), ScreenUtils.dp2px(62f)));
    }
    private Observable<Boolean> createBG(){
        // Wraps a Glide request. The load itself writes the poster into dtsIvImage, and the
        // listener turns success or failure into an emission or an error for zip.
        return Observable.create(emitter -> GlideApp.with(mContext)
                .load(mReceiveBlindBoxBean.getPosterImg())
                .error(R.drawable.goods_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // tryOnError drops the error instead of raising it globally when onDismiss
                        // has already disposed the stream.
                        emitter.tryOnError(new Exception("image Load failed"));
                        // Returning false here and in onResourceReady lets Glide still set the
                        // error placeholder or the loaded image on the target view.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        emitter.onNext(true);
                        emitter.isDisposed();
                        return false;
                    }
                })
                .into(dtsIvImage));
    }

    @OnClick({R.id.dts_ll_share, R.id.dts_tv_, R.id.dts_ll_wx, R.id.dts_ll_wx_friend, R.id.dts_ll_, R.id.dts_ll_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the room row dismisses; the other bound views that have no case here do nothing
            // when clicked.
            case R.id.dts_ll_room:
                dismiss();
                break;
            case R.id.dts_ll_wx:
                if (!isResourceReady){
                    return ;
                }
                // Both share paths render the dtsLlShare area to a bitmap, through two different
                // helpers. WXSceneSession sends it to a chat, and WXSceneTimeline sends it to the
                // timeline.
                WXShareUtils.share(ScreenUtils.getViewBitmap(dtsLlShare),SendMessageToWX.Req.WXSceneSession,mWXApi);
                break;
            case R.id.dts_ll_wx_friend:
                if (!isResourceReady){
                    return ;
                }
                WXShareUtils.share(ImageUtils.view2Bitmap(dtsLlShare),SendMessageToWX.Req.WXSceneTimeline,mWXApi);
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Disposing stops the pending request and prevents the QR callback from running against
        // the popup after it closes.
        if (qrCodeDisposable !=null && !qrCodeDisposable.isDisposed()) {
            qrCodeDisposable.dispose();
        }
        super.onDismiss();
    }

    public void showPopupWindow() {
        // PopManager shows this popup using the context passed to the constructor.
        PopManager.showWindow(mContext,this);
    }
}
