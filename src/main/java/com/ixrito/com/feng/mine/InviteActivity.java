/*
 * Shows an invite screen: a swipeable gallery of posters, each overlaid with a QR code and the
 * user's invite code, with actions to share a poster image or an invite link to WeChat friends or
 * Moments, save a poster to the album, or open the reward rules page. onCreate binds the views,
 * registers the WeChat API and calls reqData, which pairs the poster list request with the invite
 * URL request; when both succeed it builds the invite link and QR bitmap, fills path_list and only
 * then calls initVP. Each page puts its view into mResourceReadyMap once its poster image has
 * loaded, and both sharing and saving look up the page at bannrePositon there, so nothing is sent
 * or saved until the current page has loaded. Clicks pass through SingleClickAspect and
 * InviteActivityClickClosure before onClickBody runs, and onClickBody sets share before the dialog
 * whose callbacks set shareType and call showShare.
 */
package com.ixrito.com.feng.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.view.SystemBarTintManager;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.ShareDilog;
import com.ixrito.common.model.InviteInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXShareUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.view.MyTransformation;
import com.ixrito.common.view.MyViewPage2;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc 邀请页
 */
public class InviteActivity extends FNBaseActivity implements View.OnClickListener, ShareDilog.onWeixinInterface, ShareDilog.onFriendInterface, ShareDilog.onSaveInterface {
    // onClick 的切点，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Built once for the class; it describes the execution of onClick(View v) returning void,
        // and onClick combines it with the live activity and View into a JoinPoint for the aspect.
        Factory factory = new Factory("InviteActivity.java", InviteActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.InviteActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before that call; the
     * fields cannot be private, because the binding must be able to set them.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.vp)
    MyViewPage2 vp;
    @BindView(R.id.share_pic)
    LinearLayout sharePic;
    @BindView(R.id.share_url)
    LinearLayout shareUrl;

    /**
     * Cached reward rule page URL; it stays null until reqH5 gets a non-empty answer, after which
     * taps on tv_detail open the page without a new request.
     */
    private String mRuleUrl;

    /**
     * A new dialog is created on every share tap; onWeixin, onFriend and save dismiss whichever
     * instance is the latest.
     */
    private ShareDilog mShareDilog;
    /**
     * Created and registered in onCreate and passed to every WXShareUtils call.
     */
    private IWXAPI api;
    //海报链接
    private List<String> path_list = new ArrayList<>();

    /**
     * Full invite link, the server base followed by the user's invite code; it stays empty until
     * reqData's zip runs, and link sharing sends it.
     */
    private String erwei_url = "";
    /**
     * reqData overwrites this with the server's invite_friend_url value before erwei_url is built
     * from it.
     */
    private String erwei_url_base = "https://h5.sit.mall.example/getcode.html?appid=YOUR_WECHAT_APP_ID&scope=snsapi_userinfo&state=webapp&redirect_uri=https%3A%2F%2Fweb.sit.mall.example%2FwxAuth?";//二维码链接
    /**
     * QR code of erwei_url, 75dp square, placed on each poster once its image loads; onDestroy
     * recycles it.
     */
    private Bitmap qrImage;
    private RxPermissions mRxPermissions;

    /**
     * Index of the page on screen; it starts at 0 to match setCurrentItem(0) and is the key used
     * to look up the view to share or save.
     */
    private int bannrePositon = 0;
    private int shareType = 0;//分享类型: 0为微信好友，1为朋友圈
    /**
     * Set by onClickBody before the dialog opens; showShare reads it to choose between sending the
     * poster bitmap and sending the link.
     */
    private int share = 0; // 0.图片  1链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tinting is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            //设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.white);
        }
        // Dark status bar icons, so they stay visible on the white tint.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        setContentView(R.layout.act_invite);
        ButterKnife.bind(this);
        // The API is registered with WXUtils.APP_ID before any share can happen.
        api = WXAPIFactory.createWXAPI(this, WXUtils.APP_ID, true);
        api.registerApp(WXUtils.APP_ID);
        initView();
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        // This loading view is dismissed by reqData's observer on both success and error.
        ViewLoading.show(mContext);
        reqData();
        // Listeners are set while reqData is still pending; a share tapped before any page has
        // loaded opens the dialog, but showShare then only shows the loading toast.
        initClick();
    }

    private void initClick() {
        tvDetail.setOnClickListener(this);
        llBack.setOnClickListener(this);
        sharePic.setOnClickListener(this);
        shareUrl.setOnClickListener(this);
    }

    private void initView() {
        tvTitle.setText("邀请好友");
        tvDetail.setText("奖励规则");
        tvDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from reqData's onNext, so path_list is already full when the adapter reads its
     * size.
     */
    private void initVP() {
        // Keeps up to three pages on each side of the current one alive, so their views stay
        // attached and usable.
        vp.setOffscreenPageLimit(3);
        vp.setPageMargin(3);
        GalleryAdapter adapter = new GalleryAdapter();
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannrePositon = position; // 记录点击分享的时候是哪一个图片
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setAdapter(adapter);
        // MyTransformation is applied to every page as it scrolls; false keeps the normal drawing
        // order.
        vp.setPageTransformer(false, new MyTransformation());
        vp.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // 经 SingleClickAspect 防抖后再执行 onClickBody
        try {
            // The state array order must match the casts in InviteActivityClickClosure.run:
            // activity, view, join point.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new InviteActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets any Throwable, checked ones included, leave onClick even though onClick
            // declares none.
            throw rethrow(t);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; it reads and writes that
     * activity's fields directly.
     */
    static final void onClickBody(InviteActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_back:  // 返回
                activity.finish();
                break;
            case R.id.tv_detail:  // 奖励规则
                // The first tap fetches the rule URL and opens it from the response; later taps
                // reuse the cached value.
                if (Util.isEmpty(activity.mRuleUrl)) {
                    activity.reqH5();
                } else {
                    activity.toRule(activity.mRuleUrl);
                }
                break;
            case R.id.share_pic:  // 分享海报
                // share must be set before the dialog opens, because the dialog callbacks rely on
                // showShare reading it.
                activity.share = 0;
                activity.senSors("分享海报");
                activity.showShareDialog();
                break;
            case R.id.share_url:  // 分享链接
                activity.senSors("分享链接");
                activity.share = 1;
                activity.showShareDialog();
                break;
        }
        // Runs after the switch for every clicked id, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 神策埋点
    private void senSors(String sahre_type) {
        // Sends an "Invitation" event whose share_type is the label of the tapped button and whose
        // invite_type is fixed.
        Map<String, Object> shareData = new HashMap<>();
        shareData.put("share_type", sahre_type);
        shareData.put("invite_type", "邀请好友");
        SensorUtils.Sensors(shareData, "Invitation");
    }

    /**
     * Asks for the share_rule_explain config value; a non-empty answer is cached and opened at
     * once, and an empty one shows a failure toast.
     */
    private void reqH5() {
        HttpOptions.url("https://fg.mall.example/api/operationserver/app/config/getValueByKey")
                .params("key", "share_rule_explain")
                .params("type", "1")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(InviteActivity.this) {
                    @Override
                    public void onNext(@NonNull String s) {
                        if (!Util.isEmpty(s)) {
                            mRuleUrl = s;
                            toRule(mRuleUrl);
                        } else {
                            ToastUtils.show("请求失败");
                        }
                    }
                });

    }

    private void toRule(String mRuleUrl) {
        // WebActivity receives the page URL and a fixed title through the "url" and "title"
        // extras.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", mRuleUrl);
        intent.putExtra("title", "奖励规则");
        startActivity(intent);
    }

    private void showShareDialog() {
        // A fresh dialog is made each time; its three listeners route taps to onWeixin, onFriend
        // and onSave.
        mShareDilog = new ShareDilog(mContext, R.style.custom_dialog2);
        mShareDilog.show();
        mShareDilog.setOnWeixinInterface(this);
        mShareDilog.setOnFriendInterface(this);
        mShareDilog.setOnSaveInterface(this);
    }

    // 统一封装分享
    private void showShare() {
        // Example: share 0 and shareType 1 render the current page view to a bitmap and send it to
        // WXSceneTimeline; share 1 and shareType 0 send erwei_url through shareWeiXin.
        View view = mResourceReadyMap.get(bannrePositon);
        if (view != null) {
            if (share == 0) {
                // Captures the whole poster view, including the QR code and invite code overlay,
                // not just the remote image.
                Bitmap bmp = ImageUtils.view2Bitmap(view);
                WXShareUtils.share(bmp, shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, api);
            } else {
                // 链接
                if (shareType == 0) {
                    WXShareUtils.shareWeiXin(mContext, "好物优选", "领取隐藏优惠券，享有海量特权", shareType, api, erwei_url);
                } else {
                    WXShareUtils.shareWeiXinFavorite(mContext, "好物优选", "领取隐藏优惠券，享有海量特权", shareType, api, erwei_url);
                }
            }
        } else {
            // Also reached when the current page's image failed to load, because failed pages are
            // never added to mResourceReadyMap.
            ToastUtils.show("正在加载图片 请稍后...");
        }
    }

    @Override
    public void onWeixin() {
        // 微信好友
        shareType = 0;
        showShare();
        // The dialog closes after showShare returns, whether or not anything was sent.
        mShareDilog.dismiss();
    }

    @Override
    public void onFriend() {
        // 朋友圈
        shareType = 1;
        showShare();
        mShareDilog.dismiss();
    }

    @Override
    public void onSave() {
        // 保存到相册
        save();
    }

    private void save() {
        addSubscribe(
                PermissionUtils.requestPermissions(
                        InviteActivity.this,
                        "保存图片需要文件存储权限,是否授权文件存储权限?",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(b -> {
                            // b is true only when the storage permission was granted.
                            if (b) {
                                View view = mResourceReadyMap.get(bannrePositon);
                                if (view != null) {
                                    save2Album(view);
                                } else {
                                    ToastUtils.show("正在加载图片 请稍后...");
                                }
                                // The dialog closes only on grant; on denial it stays open, so
                                // another option can still be picked.
                                mShareDilog.dismiss();
                            } else {
                                ToastUtils.show("没有存储的权限");
                            }
                        })
        );
    }

    private void save2Album(View view) {
        // The loading view is dismissed in both onNext and onError below.
        ViewLoading.show(mContext, "正在保存图片...");
        Observable.just(view)
                .map(orgView -> {
                    // 异步保存
                    Bitmap b = ImageUtils.view2Bitmap(orgView);
                    // Rendering and writing happen inside map, so they run on the scheduler that
                    // rxSchedulerHelper sets for the stream; the quality value 80 has no effect on
                    // lossless PNG output.
                    return ImageUtils.save2Album(b, Bitmap.CompressFormat.PNG, 80, true);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<File>(InviteActivity.this) {
                    @Override
                    public void onNext(@NonNull File file) {
                        ToastUtils.show("保存成功");
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    private void reqData() {
        // zip pairs the first emission of each request; if either fails, onError runs instead,
        // initVP is never called and the pager stays empty.
        Observable.zip(
                HttpOptions
                        .url("https://fg.mall.example/api/operationserver/app/shareInfo/getAllShareInfo")
                        .params("type", "1")
                        .post2Observable()
                        .observeOn(Schedulers.io())
                        .map(s -> JSONUtils.jsonToList(s, InviteInfo[].class)),
                HttpOptions
                        .url("https://fg.mall.example/api/operationserver/app/config/getValueByKey")
                        .params("key", "invite_friend_url")
                        .post2Observable()
                        .observeOn(Schedulers.io()),
                (list, url) -> {
                    erwei_url_base = url;
                    // Example: a base of "U?" and an invite code of "ABC" give "U?ABC".
                    erwei_url = erwei_url_base + UserInfoUtils.getCode();
                    Log.e("invite_url", erwei_url);
                    // The QR side is 75dp converted to pixels for this screen's density.
                    qrImage = QrCodeUtils.createQRImage(erwei_url, ScreenUtils.dp2px(75f));  // 二维码
                    // 收集图片链接
                    for (InviteInfo info : list) {
                        // Poster image URLs are added in server order, so page N shows item N's
                        // redirectUrl.
                        path_list.add(info.getRedirectUrl());
                    }
                    // The list is returned only to reach onNext, which ignores its contents.
                    return list;
                }
        )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<InviteInfo>>(InviteActivity.this) {
                    @Override
                    public void onNext(@NonNull List<InviteInfo> files1) {
                        // The pager is built here, after path_list, erwei_url and qrImage are all
                        // set.
                        initVP();
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });

    }

    /**
     * One page for each entry in path_list; each page inflates view_poster and shows the remote
     * poster, the QR code and the invite code.
     */
    class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return path_list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_poster, null);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);

            final ImageView ivErwei = view.findViewById(R.id.iv_erwei);
            // Width is 0 before the pager has been laid out, and then the QR code keeps the size
            // set in the layout XML; example: a 340x600 container gives a 100px square QR with a
            // 65px bottom margin.
            if (container.getWidth() > 0) {       // 二维码尺寸与边距按容器比例计算
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivErwei.getLayoutParams();
                layoutParams.width = (int) (container.getWidth() / (3.4f));
                layoutParams.height = layoutParams.width;
                layoutParams.bottomMargin = (int) (container.getHeight() / (9.15f));
                ivErwei.setLayoutParams(layoutParams);
            }
            final TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
            try {
                // RESOURCE caching stores the transformed image on disk; the placeholder is shown
                // both while loading and on error.
                GlideApp.<String>with(mContext)
                        .load(path_list.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.goods_placeholder)
                        .error(R.drawable.goods_placeholder)
                        .transform(new RoundedCorners(ScreenUtils.dp2px(10f)))
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide show the error drawable; this page is
                                // never registered, so sharing or saving it only shows the loading
                                // toast.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The QR code and invite code are set only once the poster is
                                // ready, so a registered page always carries both when it is
                                // captured.
                                ivErwei.setImageBitmap(qrImage);
                                tvInviteCode.setText("邀请码：" + UserInfoUtils.getCode());
                                // Registers this page under its position; showShare and save find
                                // it there through bannrePositon.
                                mResourceReadyMap.put(position, view);
                                // Returning false lets Glide still put the drawable into iv_pic.
                                return false;
                            }
                        })
                        .into(iv_pic);
            } catch (Exception e) {

            }
            // The same view is added and returned, so isViewFromObject's identity check matches
            // it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MatchDataApi.onDestory();
        // Drops the references to the page views.
        mResourceReadyMap.clear();
        if (qrImage != null) {
            // After this call the bitmap can no longer be drawn.
            qrImage.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can track this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type erasure makes the cast unchecked, so the original Throwable is thrown as it is;
        // the RuntimeException return type only lets callers write "throw rethrow(t)", and the
        // method never actually returns.
        throw (T) thrown;
    }

    /**
     * Maps a page index to its inflated poster view; entries are added only when a poster image
     * loads, are read by showShare and save, and are cleared in onDestroy.
     */
    private final Map<Integer, View> mResourceReadyMap = new HashMap<>();
}
