/*
 * Builds a bottom share dialog that sends either a link card or a rendered poster image to WeChat
 * through WXShareUtils, and can save the poster to storage. The static showShare reads a string
 * map: type "1" opens link mode at once, while "0" and "2" first fetch the background and QR
 * bitmaps with RxJava on the io scheduler, then open this dialog or a PreviewPosterDialog on the
 * main thread. The poster views belong to a separately inflated layout that is laid out but never
 * shown; share and savePicture turn it into a bitmap. Clicks pass through SingleClickAspect via
 * ShareDialogClickClosure before handleClick runs, and dismiss disposes the pending icon and save
 * subscriptions.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.com.feng.web.WebTaskUtils;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DIRManager;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.MD5;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.SDUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXShareUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.view.LoadingDialog;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Filled once by the static initializer; onClick passes it to Factory.makeJP, so it must be
     * set before any click arrives.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    /**
     * Request map read by the dialog under keys such as type, shareUrl, linkTitle, linkContent,
     * linkIconUrl, imgUrl, codeImgUrl, hideQRImage, needAppend and needPreview; appendParams may
     * overwrite its shareUrl entry.
     */
    private Map<String, String> mParams;
    private Bitmap mQRBitmap;
    private Bitmap mBGBitmap;

    private FrameLayout dsp_fl_room;
    private ImageView dsp_iv_bg;
    private ImageView dsp_iv_qr_code;

    private LinearLayout dsp_ll_room;
    private TextView dts_tv_;
    private LinearLayout dts_ll_;
    private LinearLayout dsp_ll_wx;
    private LinearLayout dsp_ll_wx_friend;
    private LinearLayout dsp_ll_save_picture;

    private Disposable iconDisposable;
    private IWXAPI mWXApi;
    private Bitmap mIconBitmap;
    /**
     * True only for dialogs built by the link constructor; it selects the link flow in onCreate
     * and share.
     */
    private boolean isLink = false;
    /**
     * Set on the main thread once the link icon or its logo fallback is available; until then
     * share ignores clicks in link mode.
     */
    private boolean isResourceReady;
    private Disposable saveDisposable;
    private Context mContext;
    private CallBackFunction mCallBackFunction;

    static {
        initStaticParts();
    }

    // 点击切入点的静态信息，供 SingleClickAspect 使用
    private static void initStaticParts() {
        Factory factory = new Factory("ShareDialog.java", ShareDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.dialog.ShareDialog",
                        "android.view.View", "v", "", "void"), 0);
    }

    // 点击经 SingleClickAspect 防抖后再交给 handleClick 处理
    @Override
    public void onClick(View view) {
        // Wraps the dialog, view and join point in a ShareDialogClickClosure and hands it to
        // SingleClickAspect.throttleClick, which decides whether the closure runs; when it does,
        // handleClick gets the same three values. Any Throwable is rethrown unchanged via
        // sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.throttleClick(new ShareDialogClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Chooses the action by view id: the outer area closes the dialog, the two WeChat rows call
     * share with 0 and 1, and the save row starts savePicture. Clicks on dts_tv_ and dts_ll_ fall
     * to default, so only the tracking call runs for them.
     */
    static final void handleClick(ShareDialog dialog, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.dsp_ll_room:
                dialog.dismiss();
                break;
            case R.id.dsp_ll_wx:
                dialog.share(0);
                break;
            case R.id.dsp_ll_wx_friend:
                dialog.share(1);
                break;
            case R.id.dsp_ll_save_picture:
                dialog.savePicture();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ShareDialog(Context context, Map<String, String> paramsMap, Bitmap qrBitmap, Bitmap bgBitmap, CallBackFunction callback) {
        super(context, R.style.DialogTheme);
        mWXApi = WXAPIFactory.createWXAPI(context, WXUtils.APP_ID, true);
        mWXApi.registerApp(WXUtils.APP_ID);
        mContext = context;
        mParams = paramsMap;
        mQRBitmap = qrBitmap;
        mBGBitmap = bgBitmap;
        this.mCallBackFunction = callback;
    }

    /**
     * isLink is set after the delegated constructor has run with null bitmaps, so onCreate takes
     * the link branch.
     */
    public ShareDialog(Context context, Map<String, String> paramsMap, CallBackFunction callback) {
        this(context, paramsMap, null, null, callback);
        isLink = true;
        this.mCallBackFunction = callback;
    }

    /**
     * The content is anchored to the bottom and stretched to the display width, which needs
     * mContext to be an Activity for the cast. The poster layout is inflated on its own and laid
     * out at 300 by 440 dp without joining the window, so view2Bitmap can draw it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); // 显示在底部
        window.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        dsp_ll_room = findViewById(R.id.dsp_ll_room);

        // 绘制图片
        View drawView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_poster, null);
        ScreenUtils.layoutView(drawView, ScreenUtils.dp2px(300), ScreenUtils.dp2px(440));
        dsp_fl_room = drawView.findViewById(R.id.dsp_fl_room);
        dsp_iv_bg = drawView.findViewById(R.id.dsp_iv_bg);
        dsp_iv_qr_code = drawView.findViewById(R.id.dsp_iv_qr_code);

        dts_tv_ = findViewById(R.id.dts_tv_);
        dts_ll_ = findViewById(R.id.dts_ll_);
        dsp_ll_wx = findViewById(R.id.dsp_ll_wx);
        dsp_ll_wx_friend = findViewById(R.id.dsp_ll_wx_friend);
        dsp_ll_save_picture = findViewById(R.id.dsp_ll_save_picture);

        dsp_ll_room.setOnClickListener(this);
        dts_tv_.setOnClickListener(this);
        dts_ll_.setOnClickListener(this);
        dsp_ll_wx.setOnClickListener(this);
        dsp_ll_wx_friend.setOnClickListener(this);
        dsp_ll_save_picture.setOnClickListener(this);
        // Link mode starts loading the icon now. Poster mode fills the poster only when a
        // background exists; the QR image is optional and is hidden when hideQRImage is "1".
        if (isLink) {
            dts_tv_.setText("分享到");
            getIconBitmap();
        } else {
            if (mBGBitmap != null) {
                dts_tv_.setText("海报分享到");
                dsp_ll_save_picture.setVisibility(View.VISIBLE);
                dsp_iv_bg.setImageBitmap(mBGBitmap);
                if (mQRBitmap != null) dsp_iv_qr_code.setImageBitmap(mQRBitmap);
                if ("1".equals(mParams.get("hideQRImage")))
                    dsp_iv_qr_code.setVisibility(View.GONE);
            }
        }
    }

    // 获取分享链接的图标
    private void getIconBitmap() {
        // observeOn(Schedulers.io()) after just(1) moves the map step onto an io thread, needed
        // because Glide's submit().get() blocks until the image arrives.
        iconDisposable = Observable.just(1).observeOn(Schedulers.io()).map(integer -> {
            String codeIconUrl = mParams.get("linkIconUrl");
            if (!Util.isEmpty(codeIconUrl)) {
                // Remote icon from linkIconUrl when present, otherwise the bundled logo; both are
                // scaled to 150 by 150 pixels for the card thumbnail.
                Bitmap bitmap = GlideApp.with(mContext).asBitmap().load(codeIconUrl).submit().get();
                return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
                return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            mIconBitmap = bitmap;
            isResourceReady = bitmap != null;
        }, throwable -> {
            // The icon could not be loaded: the logo is shared in its place.
            mIconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo), 150, 150, true);
            isResourceReady = true;
        });
    }

    private void savePicture() {
        ViewLoading.show(mContext, "请稍后...");
        // Asks for the storage permission on the host FragmentActivity; a refusal shows a toast,
        // closes the loading indicator and is filtered out, so the render and write steps never
        // see it.
        saveDisposable = PermissionUtils.requestPermissions((FragmentActivity) mContext, PermissionUtils.formartMessage("保存图片", "存储权限")
                , "android.permission.WRITE_EXTERNAL_STORAGE")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.show("没有存储的权限");
                        ViewLoading.dismiss(mContext);
                    }
                    return aBoolean;
                }).observeOn(Schedulers.io())
                .map(aBoolean -> {
                    Bitmap bitmap = ImageUtils.view2Bitmap(dsp_fl_room);
                    // Name is the first 8 characters of the MD5 of imgUrl plus .png in
                    // DIRManager.picture(), so saving a poster with the same imgUrl again writes
                    // to the same path.
                    String path = DIRManager.picture() + File.separator + MD5.Encry(mParams.get("imgUrl")).substring(0, 8) + ".png";
                    LogUtils.w("path >>> " + path);
                    SDUtils.save(path, bitmap);
                    SDUtils.fileScan(path);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    ToastUtils.show("保存成功");
                    ViewLoading.dismiss(mContext);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.show("保存失败");
                    ViewLoading.dismiss(mContext);
                });
    }


    private void share(int type) {
        if (isLink) {
            // While the icon is loading, or when shareUrl, linkTitle or linkContent is empty,
            // share returns before sending, reporting or dismissing, so the dialog stays open.
            if (!isResourceReady) return;
            if (Util.isEmpty(mParams.get("shareUrl")) || Util.isEmpty(mParams.get("linkTitle")) || Util.isEmpty(mParams.get("linkContent"))) return;
            String shareLink = mParams.get("shareUrl");
            if (!Util.isEmpty(shareLink)) {
                String linkTitle = mParams.get("linkTitle");
                if (!Util.isEmpty(linkTitle)) {
                    String linkContent = mParams.get("linkContent");
                    if (!Util.isEmpty(linkContent)) {
                        WXShareUtils.share(mContext, linkTitle, linkContent, type, mWXApi, shareLink, mIconBitmap);
                    }
                }
            }
        } else {
            Bitmap bitmap = ImageUtils.view2Bitmap(dsp_fl_room);
            WXShareUtils.share(bitmap, type, mWXApi);
        }
        // After the share call, a pending web task with channel grapeGame and taskId "2" is
        // completed instead of replying to the callback; otherwise, when a callback exists, a
        // success reply is built for it. In both cases the dialog then closes.
        if (WebTaskUtils.webTaskData != null && "grapeGame".equals(WebTaskUtils.webTaskData.fnChannel) && "2".equals(WebTaskUtils.webTaskData.taskId)) {
            WebTaskUtils.completeTask("grapeGame", "2");
        } else if (mCallBackFunction != null)
            WebActivity.Bridge.Builder()
                    .success(true)
                    .msg("share success!")
                    .function(mCallBackFunction)
                    .build();
        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops an icon load or picture save still in progress from reaching its callbacks after
        // the dialog is gone; absent or already disposed subscriptions are skipped.
        if (iconDisposable != null && !iconDisposable.isDisposed()) iconDisposable.dispose();
        if (saveDisposable != null && !saveDisposable.isDisposed()) saveDisposable.dispose();
        super.dismiss();
    }

    public static void showShare(Map<String, String> params, CallBackFunction callBack) {
        if (Util.isEmpty(params)) return;
        String type = params.get("type");
        if ("1".equals(type)) {
            // Link mode requires appendParams to yield a non-empty shareUrl; it also writes the
            // extended URL back into params, which share later sends.
            if (Util.isEmpty(appendParams(params))) return;
            new ShareDialog(MainApplication.currentActivity(), params, callBack).show();
        } else if ("0".equals(type) || "2".equals(type)) {
            initQRCode(params, callBack);
        }
    }

    private static void initQRCode(Map<String, String> params, CallBackFunction callBack) {
        String imgUrl = params.get("imgUrl");
        if (Util.isEmpty(imgUrl)) return;
        // Runs before getQRCode is subscribed, so a generated QR code encodes the shareUrl already
        // extended by appendParams.
        String paramsStr = appendParams(params);
        Activity activity = MainApplication.currentActivity();

        LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.custom_dialog2);
        loadingDialog.show();

        boolean needPreview = "1".equals(params.get("needPreview"));

        // With no shareUrl and no codeImgUrl there is nothing to encode, so only the background is
        // loaded and the QR bitmap is null; otherwise the QR and background sources are zipped,
        // and a failure in either shows the error toast instead of a dialog.
        Disposable subscribe = Util.isEmpty(paramsStr) && Util.isEmpty(params.get("codeImgUrl")) ? Observable.just(imgUrl).map(s -> GlideApp.with(activity).asBitmap().load(s).submit().get()).compose(RxUtils.rxSchedulerHelper()).subscribe(bitmap -> {
                    if (needPreview)
                        new PreviewPosterDialog(activity, params, null, bitmap, callBack).show();
                    else
                        new ShareDialog(activity, params, null, bitmap, callBack).show();
                    loadingDialog.dismiss();
                },
                throwable -> {
                    ToastUtils.show("图片获取失败!");
                    loadingDialog.dismiss();
                })
                : Observable.zip(getQRCode(activity, params), createBG(activity, imgUrl), Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmapBitmapSimpleImmutableEntry -> {
                    // Pair.first is the QR bitmap and Pair.second the background, matching the zip
                    // argument order and the constructor's qrBitmap, bgBitmap order.
                    if (needPreview)
                        new PreviewPosterDialog(activity, params, bitmapBitmapSimpleImmutableEntry.first, bitmapBitmapSimpleImmutableEntry.second, callBack).show();
                    else
                        new ShareDialog(activity, params, bitmapBitmapSimpleImmutableEntry.first, bitmapBitmapSimpleImmutableEntry.second, callBack).show();
                    loadingDialog.dismiss();
                }, throwable -> {
                    ToastUtils.show("图片获取失败!");
                    loadingDialog.dismiss();
                });
        if (activity instanceof RxLifecycle)
            ((RxLifecycle) activity).addSubscribe(subscribe);
    }

    /**
     * Returns "" when shareUrl is empty and the URL unchanged when needAppend is empty or "0"; "1"
     * adds user_id and "2" adds invitation_code, joined with "&" if the URL has "?" and with "?"
     * if not. Example: "page?a=1" with needAppend "1" and user id 7 becomes "page?a=1&user_id=7";
     * any other needAppend value keeps the URL but still writes it back.
     */
    private static String appendParams(Map<String, String> params) {
        String shareUrl = params.get("shareUrl");
        if (Util.isEmpty(shareUrl)) return "";
        String needAppend = params.get("needAppend");
        if (Util.isEmpty(needAppend) || "0".equals(needAppend)) return shareUrl;
        String paramsStr = null;

        if ("1".equals(needAppend)) paramsStr = "user_id=" + UserInfoUtils.getId();
        else if ("2".equals(needAppend)) paramsStr = "invitation_code=" + UserInfoUtils.getRealtionId();

        shareUrl = Util.isEmpty(paramsStr) ?
                shareUrl : shareUrl + (shareUrl.contains("?") ? "&" : "?") + paramsStr;
        params.put("shareUrl", shareUrl);
        return shareUrl;
    }

    /**
     * Emits one bitmap, chosen at subscription time on an io thread: the image at codeImgUrl when
     * given, otherwise a QR code generated from params' shareUrl at 90 dp.
     */
    private static Observable<Bitmap> getQRCode(Activity activity, Map<String, String> params) {
        return Observable.just(1).observeOn(Schedulers.io()).
                flatMap(integer -> {
                    String qrCode = params.get("codeImgUrl");
                    if (!Util.isEmpty(qrCode)) {
                        return Observable.just(qrCode).map(url -> GlideApp.with(activity).asBitmap().load(url).submit().get());
                    } else {
                        return Observable.just(params.get("shareUrl")).map(url -> QrCodeUtils.createQRImage(url, ScreenUtils.dp2px(90)));
                    }
                });
    }

    private static Observable<Bitmap> createBG(Activity activity, String bgImgPath) {
        return Observable.just(bgImgPath)
                .observeOn(Schedulers.io())
                .map(s -> GlideApp.with(activity).asBitmap().load(s).submit().get());
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
