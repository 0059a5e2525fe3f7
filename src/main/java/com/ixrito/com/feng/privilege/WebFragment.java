/*
 * Hosts a bridge-enabled WebView tab whose address is fetched from the server, and serves the
 * page's JavaScript requests for user data, payment, sharing, location, file upload and opening
 * other apps. onCreateView runs through PerformanceAspect into createViewBody, which binds views,
 * configures the WebView, registers the bridge handlers and sets the toolbar clicks, and those
 * clicks pass through SingleClickAspect. Handlers answer through a CallBackFunction. Handlers that
 * depend on a later outcome park that callback in a field, and an EventBus event, onVisible or
 * onActivityResult answers and clears it. BrowserClient hands app-scheme links to other apps and
 * shows the back and reload buttons only away from the root address.
 */
package com.ixrito.com.feng.privilege;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.FutureTarget;
import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.dialog.ShareDialog;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.mine.center.CloseAccountSuccessActivity;
import com.ixrito.com.feng.model.BridgeBuyBean;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.OpenAppUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.com.feng.web.WebTaskUtils;
import com.ixrito.common.api.constants.LocalUrlConstants;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.dialog.MyPurseDialog;
import com.ixrito.common.dialog.PddAuthDialog;
import com.ixrito.common.model.AuthPddInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.model.PayResult;
import com.ixrito.common.model.UrlInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.MarketUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.VersionUtils;
import com.ixrito.common.utils.WXShareUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.topon.TopOnAdConfig;
import com.ixrito.topon.TopOnAdHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends FNBaseFragment {

    /**
     * Join-point descriptions built once in the static initializer. Each Factory.makeJP call below
     * pairs one of them with the current target and arguments, so they are set before any instance
     * method can run.
     */
    private static JoinPoint.StaticPart createViewStaticPart;
    private static JoinPoint.StaticPart reloadClickStaticPart;
    private static JoinPoint.StaticPart goBackClickStaticPart;

    private Unbinder unbinder;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Pending callback of the "login" handler; loginEvent takes it when a LoginInfo event arrives
     * and answers it through loginCallBackFun.
     */
    private CallBackFunction mLoginCall;
    /**
     * Root address of this tab, null until getUrl succeeds. onVisible and reLoadPage fetch it
     * again while it is empty, and onPageFinished compares each finished URL with it to decide
     * whether the page is the root page.
     */
    private String mUrl;
    /**
     * Pending callback of the "phoneFeePay" handler; aliPayEvent answers it from the next
     * PayResult event and then clears it.
     */
    private CallBackFunction mRechargeCall;
    /**
     * Pending callback of the "alipay" handler; aliPayEvent answers it with the raw result code
     * and memo, then clears it.
     */
    private CallBackFunction mAliPayCall;
    private BottomBuyDialog bottomBuyDialog;
    private UpgradeInfo mUpgradeInfo;
    private PddAuthDialog mPddAuthDialog;
    /**
     * Pending getRelationId callback, set only when no relation id is stored yet. While it is set,
     * onVisible calls getMyInfo, which answers it and clears it.
     */
    private CallBackFunction mRelationIdCall;

    /**
     * Request code that ties the picker started in showFileChooser to its result in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 10001;
    /**
     * Single-Uri upload callback handed to openFileChooser; held until onActivityResult delivers a
     * result or null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array upload callback handed to onShowFileChooser; onActivityResultAboveL answers it
     * once and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;

    /**
     * Provider chosen by getBestProvider in the latest location request, used for both the
     * last-known lookup and the update request.
     */
    private String locationProvider;
    /**
     * Subscription to getLocationObservable, kept in a field so the first reported fix can dispose
     * it from inside its own consumer.
     */
    private Disposable locationDisposable;

    /**
     * Page-load flags driven by BrowserClient: onPageStarted sets isRedirect and clears isPageOk,
     * and onPageFinished copies isRedirect into isPageOk.
     */
    private boolean isRedirect = false;
    private boolean isPageOk = false;

    static {
        initStaticParts();
    }

    /**
     * Describes the three intercepted methods by kind, modifiers, name, declaring type and
     * parameter list. The aspects read these strings through the join point, so they should be
     * kept in step with the methods they describe.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("WebFragment.java", WebFragment.class);
        createViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.privilege.WebFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 143);
        reloadClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initCick$1",
                        "com.ixrito.com.feng.privilege.WebFragment", "android.view.View", "view", "", "void"), 0);
        goBackClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initCick$0",
                        "com.ixrito.com.feng.privilege.WebFragment", "android.view.View", "view", "", "void"), 0);
    }

    /**
     * Body of onCreateView, reached only through CreateViewClosure. The layout is inflated without
     * attaching it to the container, because the fragment framework attaches the returned view.
     * The bind must come before initWebView and initCick, since both use the bound fields.
     */
    static final View createViewBody(WebFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View root = inflater.inflate(R.layout.fm_web_privilege, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, root);
        fragment.initWebView();
        fragment.initCick();
        return root;
    }

    /**
     * Builds a join point for this call and hands a closure to PerformanceAspect, which times the
     * creation. Whatever the advice returns is cast to the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // 由 PerformanceAspect 统计页面创建耗时
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            // Order must match the indices CreateViewClosure.run reads: fragment at 0, then
            // inflater, container and saved state, then the join point at 4.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.getSetContentViewTime(new CreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The advice may throw checked throwables that onCreateView cannot declare. rethrow
            // passes them on unchanged instead of wrapping them.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so pay and login events can still reach
        // the pending bridge callbacks while the tab is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Left empty; loading begins in onVisible, which fetches the address while mUrl is empty.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Each toolbar click is packed into a closure and given to SingleClickAspect.throttleClick.
     * goBackClickBody or reloadClickBody runs only when the aspect proceeds.
     */
    private void initCick() {
        // 点击事件经 SingleClickAspect 防重复点击
        ivBack.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(goBackClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // Index 0 is the fragment, 1 the view and 2 the join point, matching what both
                // click closures read.
                Object[] state = {this, view, joinPoint};
                aspect.throttleClick(new GoBackClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        tvDetail.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(reloadClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, joinPoint};
                aspect.throttleClick(new ReloadClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    /**
     * Steps back one entry in the WebView history when one exists. The click is recorded for
     * analytics whether or not navigation happened.
     */
    static final void goBackClickBody(WebFragment fragment, View view, JoinPoint joinPoint) {
        if (fragment.mWebView.canGoBack()) {
            fragment.mWebView.goBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delegates to reLoadPage, which fetches the address again when none is stored, then records
     * the click for analytics.
     */
    static final void reloadClickBody(WebFragment fragment, View view, JoinPoint joinPoint) {
        fragment.reLoadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void getUrl() {
        ViewLoading.show(mActivity);
        // Requests the tab's address as JSON and loads it. The loading indicator shown above is
        // dismissed on both success and error.
        HttpOptions.url("https://api.shop.example/api/operationserver/appIndex/getTabBarUrl")
                .post2ObservableJson()
                .map(jsonObject -> jsonObject.optString("url"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onNext(String result) {
                        ViewLoading.dismiss(mActivity);
                        // optString gives an empty string, not null, when "url" is absent. mUrl is
                        // stored before the view check, so a later onVisible or reLoadPage still
                        // sees it after the view is gone.
                        mUrl = result;
                        if (mWebView == null) return;
                        mWebView.loadUrl(result);
                        SensorsDataAutoTrackHelper.loadUrl2(mWebView, result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ViewLoading.dismiss(mActivity);
                    }
                });

    }

    /**
     * Hides back and reload until navigation leaves the root page. It then installs both clients,
     * applies the settings and registers the bridge handlers before the first load, so the page
     * finds its handlers from the start.
     */
    private void initWebView() {
        ivBack.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        ImmersionBar.setTitleBar(this, toolbar);
        mWebView.setWebViewClient(new BrowserClient(mWebView));
        // Chrome client that mirrors the page title into the toolbar, routes file inputs to
        // showFileChooser and asks for location permission on geolocation prompts.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title.setText(title);
            }

            // Not an override: older WebView versions find this method by name for file inputs, so
            // its signature has to stay as it is. The callback waits in mUploadMessage for
            // onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uriValueCallback, String s, String s1) {
                mUploadMessage = uriValueCallback;
                showFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app owns this request, so filePathCallback
                // has to be answered exactly once; onActivityResultAboveL does that, with null on
                // cancel.
                mUploadCallBackAboveL = filePathCallback;
                showFileChooser();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The permission outcome decides the page's access. Granted allows the origin and
                // retains that choice; denied refuses it and retains that too. The superclass call
                // after invoke runs for both outcomes.
                addSubscribe(PermissionUtils.requestIntervalPermissions(mActivity, "permission_location",
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                callback.invoke(origin, true, true);
                            } else {
                                callback.invoke(origin, false, false);
                            }
                            super.onGeolocationPermissionsShowPrompt(origin, callback);
                        }));
            }
        });

        // Settings apply to every page loaded in this view, including the pages reached through
        // bridge handlers.
        WebSettings settings = mWebView.getSettings();
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(true);
        // 选择支持缩放，默认为true。
        settings.setSupportZoom(true);
        // 使用 LOAD_DEFAULT,网络正常的情况下，HTTP请求按照普通逻辑处理，缓存过期的数据自动更新。
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不显示缩放控件
        settings.setDisplayZoomControls(false);
        // 支持 viewport 属性
        settings.setUseWideViewPort(true);
        //让 webview 支持可以显示 scale 的屬性
        settings.setLoadWithOverviewMode(true);
        // Enables localStorage and sessionStorage for pages that keep state there.
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);

        // Mixed-content mode only exists from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // DefaultHandler receives bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        initBridge();
        mWebView.loadUrl(mUrl);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, mUrl);
        LogUtils.w(">>>>>>>>>>>>>> loadUrl : " + mUrl);
    }

    /**
     * Each handler gets the page's data string and a CallBackFunction. Some answer at once through
     * WebActivity.Bridge. Some store the callback in a field for a later event. Some, such as the
     * navigation-bar ones, never call it.
     */
    private void initBridge() {
        mWebView.registerHandler("getUserInfo", (data, function) -> {
            WebActivity.Bridge builder = WebActivity.Bridge.Builder();
            String token = UserInfoUtils.getToken();
            // When WebActivity.isOwnPage is false the page gets a failure with an empty result, so
            // the token and user details are only sent when it returns true.
            if (!WebActivity.isOwnPage(mWebView)) {
                builder.success(false).msg(WebActivity.NOT_OWN_PAGE).result("");
            } else if (!Util.isEmpty(token)) {
                Map<String, Object> result = new HashMap<>();
                result.put("token", token);
                result.put("userId", UserInfoUtils.getId());
                result.put("mobile", UserInfoUtils.getPhone());
                result.put("relationId", UserInfoUtils.getRealtionId());
                builder.success(true).msg("success").result(result);
            } else {
                // 未登录
                builder.success(false).msg("用户未登录").result("");
            }
            builder.function(function).build();
        });

        /*
         * 登录
         * */
        mWebView.registerHandler("login", (data, function) -> {
            // The callback is stored after the jump to login; loginEvent answers it later. A
            // second login call replaces the first callback, which is then never answered.
            JumpUtils.toLoginAndClearUser();
            mLoginCall = function;
        });

        /*
         * 分享
         * */
        mWebView.registerHandler("shareFriend", (data, function) -> {
            ArouteUtils.route("fnyxs://meldebex/mine/inviteFriends?fnLogin=1");

            // Reports success=false to the page after routing to the invite screen.
            WebActivity.Bridge.Builder().success(false).msg("hello shareFriend!").function(function).build();

        });

        /*
         * 打开指定页面
         * */
        mWebView.registerHandler("openPage", (data, function) -> ArouteUtils.route(data, function));

        /*
         * 获取设备信息
         * */
        mWebView.registerHandler("getDeviceInfo", (data, function) -> {
            Map<String, String> result = new HashMap<>();
            result.put("deviceType", "android");
            result.put("appVersion", VersionUtils.getName());
            result.put("deviceId", SPUtils.getString("ieme", ""));
            result.put("source", "1");
            // The token is included only when it is non-null and isOwnPage holds; otherwise the
            // page gets an empty string.
            result.put("token", UserInfoUtils.getToken() != null && WebActivity.isOwnPage(mWebView) ? UserInfoUtils.getToken() : "");
            WebActivity.Bridge.Builder().success(true).msg("getDeviceInfo success!").result(result).function(function).build();
        });

        /*
         * 获取淘宝relationId
         * */
        mWebView.registerHandler("getRelationId", (data, function) -> {
            // A stored relation id is returned at once as {"relationId": id}.
            String realtionId = UserInfoUtils.getRealtionId();
            if (!Util.isEmpty(realtionId)) {
                HashMap<String, String> result = new HashMap<>();
                result.put("relationId", realtionId);
                WebActivity.Bridge.Builder().success(true).msg("getRelationId success!").result(result).function(function).build();
            } else {
                // With no stored id the callback waits in mRelationIdCall after
                // BCUtils.openTBFirst. It is answered by getMyInfo, which onVisible calls while
                // the callback is pending.
                mRelationIdCall = function;
                BCUtils.openTBFirst(mActivity);
            }
        });

        /*
         * 改变状态栏样式
         * */
        mWebView.registerHandler("changeNavigationBackground", (data, function) -> {
            try {
                // data is a JSON object with optional "color", any value Color.parseColor accepts
                // such as "#FF0000", and "dark". "1" selects black text and icons, and any other
                // non-empty value selects white. A bad JSON payload or an invalid color string is
                // caught and logged, and no reply is sent.
                JSONObject jsonObject = new JSONObject(data);
                String color = jsonObject.optString("color");
                String isDark = jsonObject.optString("dark");
                if (!Util.isEmpty(color)) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }
                if (!Util.isEmpty(isDark)) {
                    if ("1".equals(isDark)) {
                        tv_title.setTextColor(Color.BLACK);
                        tvDetail.setTextColor(Color.BLACK);
                        // mutate() gives the back icon its own drawable state, so the tint does
                        // not spread to other views sharing that drawable.
                        ivBack.getDrawable().mutate().setTint(Color.BLACK);
                        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
                    } else {
                        tv_title.setTextColor(Color.WHITE);
                        tvDetail.setTextColor(Color.WHITE);
                        ivBack.getDrawable().mutate().setTint(Color.WHITE);
                        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        /*
         * 调用其他平台
         * */
        mWebView.registerHandler("buy", (data, function) -> {
            // Platforms 2 and 3 go to toTaoBao and platforms 4 and 5 go to toPddOrJd. Any other
            // platform is ignored, and its callback is not called.
            BridgeBuyBean bridgeBuyBean = JSONUtils.jsonToBean(data, BridgeBuyBean.class);
            switch (bridgeBuyBean.getPlatform()) {
                case 2://淘宝
                case 3://天猫
                    toTaoBao(bridgeBuyBean, function);
                    break;
                case 4://拼多多
                case 5://京东
                    toPddOrJd(bridgeBuyBean, function);
                    break;
                default:

                    break;
            }

        });

        /*
         * 获取睡眠页 激励广告视频
         * */
        mWebView.registerHandler("getSleepAppVideo", (data, function) -> {
            // 播放广告
            String userId = UserInfoUtils.getId();
            // Plays a rewarded video keyed to the current user's id; the page's callback is not
            // used.
            TopOnAdHelper.showRewardVideo(mActivity
                    , TopOnAdConfig.AD_CODE_ID_RV_SLEEP_VIDEO
                    , userId, TopOnAdHelper.getRewardVideoExtra("SLEEP_VIDEO")
                    , "懒熊币","200000", null);
        });

        /*
         * 隐藏导航栏
         * */
        mWebView.registerHandler("setNavibarHidden", (data, function) -> {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        });

        /*
         * 显示导航栏
         * */
        mWebView.registerHandler("setNavibarShow", (data, function) -> {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        });

        /*
         * 分享弹窗
         * */
        mWebView.registerHandler("shareDialog", (data, function) -> {
            try {
                // data must be a flat JSON object of strings. When both fnChannel and taskId are
                // non-empty, the task is recorded with the same callback before the share dialog
                // opens. A malformed payload is caught and nothing is shown.
                Map<String, String> jsonMap = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                String fnChannel = jsonMap.get("fnChannel");
                if (!Util.isEmpty(fnChannel)) {
                    String taskId = jsonMap.get("taskId");
                    if (!Util.isEmpty(taskId)) {
                        WebTaskUtils.setWebTaskData(fnChannel, taskId, function);
                    }
                }
                ShareDialog.showShare(jsonMap, function);
            } catch (Exception e) {
                e.printStackTrace();
            }


        });

        /*
         * 分享小程序
         * */
        mWebView.registerHandler("shareMiniProgram", (data, function) -> {
            try {
                Map<String, String> jsonMap = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                // The whole string map is passed on as the mini-program share parameters; parse
                // failures are caught and logged.
                WXShareUtils.shareMiniProgram(mContext, jsonMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        /*
         * 购买会员
         * */
        mWebView.registerHandler("buyMemberDialog", (data, function) -> updateLevel());

        // data is taken as the image URL itself, not as JSON.
        mWebView.registerHandler("saveImage", (data, function) -> saveImage(data));

        /*
         * 注销账号
         * */
        mWebView.registerHandler("logoutConfirmDialog", (data, function) -> {
            // Only value 0 calls the account-deletion endpoint, and value 1 does nothing here.
            // Neither path calls the page's callback.
            new PromptDialog(mContext, "确定注销当星选商城账户？", "再想想", "确定注销", value -> {
                switch (value) {
                    case 0:
                        ViewLoading.show(mContext);
                        HttpOptions.url("https://api.shop.example/api/userserver/user/app/logout")
                                .post2Observable()
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new BaseObserver<String>(this) {
                                    @Override
                                    public void onNext(String result) {
                                        ViewLoading.dismiss(mContext);
                                        // 注销成功
                                        UserSPUtils.clearSP();
                                        JumpUtils.logout(mContext);
                                        EventBus.getDefault().post(new LogoutEvent());
                                        MainApplication.isExpired = false;
                                        startActivity(new Intent(mContext, CloseAccountSuccessActivity.class));
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        ViewLoading.dismiss(mContext);
                                    }
                                });

                        break;
                    case 1:

                        break;
                }
            }).show();
        });

        /*
         * 注销协议
         * */
        mWebView.registerHandler("logoutAgreementDialog", (data, function) -> showLogoutAgreementDialog());

        /*
         *  获取高德地图授权信息
         * */
        mWebView.registerHandler("getAuthData", (data, function) -> getAMapAuthData(function));

        /*
         *  获取系统信息
         * */
        mWebView.registerHandler("getSystemInfo", (data, function) -> {
            // Unlike most handlers, this one answers with a raw JSON string through
            // function.onCallBack rather than WebActivity.Bridge, and it skips the reply when
            // function is null.
            HashMap<String, Object> map = new HashMap<>();
            map.put("appVersion", VersionUtils.getVersionCode());
            map.put("deviceId", AndroidUtils.getIeme());
            map.put("systemVersion", AndroidUtils.getSystemVersion());
            map.put("model", AndroidUtils.getSystemModel());
            String result = new Gson().toJson(map);
            if (function != null) {
                function.onCallBack(result);
            }
        });

        /*
         *  支付宝支付
         * */
        mWebView.registerHandler("alipay", (data, function) -> {
            // The payload is passed through unchanged; an empty one is ignored, and then no
            // callback is stored. The outcome comes back later as a PayResult event in
            // aliPayEvent.
            if (!Util.isEmpty(data)) {
                mAliPayCall = function;
                UpPayUtils.getUpPayUtils(mContext).aliPay(mActivity, data);
            }
        });

        /*
         *  充值收银台
         * */
        mWebView.registerHandler("phoneFeePay", (data, function) -> {
            if (Util.isEmpty(data)) {
                return;
            }
            // The callback is stored before parsing, so a malformed JSON payload still leaves
            // mRechargeCall set until the next PayResult event clears it.
            mRechargeCall = function;

            try {
                JSONObject jsonObject = new JSONObject(data);
                // orderId becomes an empty string when the key is missing.
                UpPayUtils.getUpPayUtils(mContext).chargePay(getActivity(), jsonObject.optString("orderId"), "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        /*
         *  获取用户定位
         * */
        mWebView.registerHandler("getUserLocation", (data, function) -> getUserLocation(function));

        /*
         *  检测app是否安装
         * */
        mWebView.registerHandler("canOpenApp", (data, function) -> {
            if (Util.isEmpty(data)) {
                return;
            }
            // Replies with result 1 when the named app can be opened and 0 otherwise, always with
            // success=true. For example, data "wexin" checks whether package com.tencent.mm is
            // installed, and an unknown name falls to default and replies 0.
            int isSuccess = 0;
            switch (data) {
                case "alipays": {
                    Uri uri = Uri.parse("alipays://platformapi/startApp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // This case asks whether any activity handles the scheme URI rather than
                    // checking a package name.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        isSuccess = 1;
                    }
                    break;
                }
                case "wexin":
                    isSuccess = MarketUtils.isAppInstalled("com.tencent.mm") ? 1 : 0;
                    break;
                case "meituanwaimai":
                    isSuccess = MarketUtils.isAppInstalled("com.sankuai.meituan.takeoutnew") ? 1 : 0;
                    break;
                case "imeituan":
                    isSuccess = MarketUtils.isAppInstalled("com.sankuai.meituan") ? 1 : 0;
                    break;
                default:
                    break;
            }

            WebActivity.Bridge.Builder().success(true).msg("canOpenApp result : " + data).result(isSuccess).function(function).build();
        });

        /*
         *  打开微信小程序
         * */
        mWebView.registerHandler("openWechatMiniProgram", (data, function) -> {
            try {
                // Missing fields become "" or 0 through optString and optInt. A payload that is
                // not JSON is caught and logged, and nothing opens.
                JSONObject jsonObject = new JSONObject(data);
                String userName = jsonObject.optString("userName");
                int miniprogramType = jsonObject.optInt("miniprogramType");
                String path = jsonObject.optString("path");
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, WXUtils.APP_ID);
                JumpUtils.toMiniProgram(api, userName, path, miniprogramType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mWebView.registerHandler("getUserNotificationStatus", (data, function) -> {
            // Replies {"isOpen": true or false} according to whether the app's notifications are
            // enabled in system settings.
            NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
            boolean isOpened = notification.areNotificationsEnabled();
            HashMap<String, Boolean> map = new HashMap<>();
            map.put("isOpen", isOpened);
            WebActivity.Bridge.Builder().success(true).msg("getUserNotificationStatus success!").result(map).function(function).build();
        });
    }

    /**
     * Asks for both location permissions, then subscribes to getLocationObservable and reports
     * {lon, lat}. A denied permission, a null location and an error each reply success=false.
     */
    private void getUserLocation(CallBackFunction function) {
        addSubscribe(PermissionUtils.requestPermissions(mActivity, String.format(getString(R.string.permission_base_msg), "定位", "定位"), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The subscription goes into a field rather than addSubscribe, so the
                        // success branch can dispose it itself.
                        locationDisposable = getLocationObservable()
                                .subscribe(location1 -> {
                                    if (location1 != null) {
                                        String msg1 = "维度：" + location1.getLatitude() + "\n经度：" + location1.getLongitude();
                                        LogUtils.w("*****经纬度：" + msg1);
                                        HashMap<String, Double> map = new HashMap<>();
                                        map.put("lon", location1.getLongitude());
                                        map.put("lat", location1.getLatitude());

                                        WebActivity.Bridge.Builder().success(true).msg("getUserLocation success!").result(map).function(function).build();

                                        if (locationDisposable != null && !locationDisposable.isDisposed()) {
                                            locationDisposable.dispose();
                                        }
                                    } else {
                                        ToastUtils.show("位置信息获取失败");

                                        WebActivity.Bridge.Builder().success(false).function(function).build();
                                    }
                                }, throwable -> {
                                    ToastUtils.show((throwable instanceof ApiException) ? ((ApiException) throwable).getMessage() : "位置信息获取失败");

                                    WebActivity.Bridge.Builder().success(false).function(function).build();
                                });
                    } else {
                        ToastUtils.show("请开启定位权限");
                        WebActivity.Bridge.Builder().success(false).function(function).build();
                    }
                }));
    }

    /**
     * Emits one Location and completes: the last known fix when the chosen provider has one,
     * otherwise the first update from requestLocationUpdates. It fails with an ApiException when
     * neither GPS nor network is enabled, and getUserLocation shows that message in a toast.
     */
    private Observable<Location> getLocationObservable() {
        return Observable.create(emitter -> {
            Context applicationContext = mActivity.getApplicationContext();
            LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                emitter.onError(new ApiException("GPS定位功能不可用,请开启后重试"));
                return;
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Criteria asks for a coarse, low-power provider with cost allowed; passing true
            // limits the choice to enabled providers.
            locationProvider = locationManager.getBestProvider(criteria, true);
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                // 先把上一次的定位信息给发射出去
                emitter.onNext(location);
                emitter.onComplete();
                return;
            }
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location1) {
                    if (location1 != null) {
                        String msg = "维度：" + location1.getLatitude() + "\n经度：" + location1.getLongitude();
                        LogUtils.w("*** onLocationChanged" + msg);
                        emitter.onNext(location1);
                        emitter.onComplete();
                        // The listener removes itself after the first non-null fix, so only one
                        // value is ever emitted from this path.
                        locationManager.removeUpdates(this);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Disposing the subscription before a fix arrives removes the listener through this
            // cancellable.
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            // 最小间隔10毫秒、最小距离1米更新一下位置
            locationManager.requestLocationUpdates(locationProvider, 10, 1, listener);
        });
    }

    /**
     * One PayResult answers both pending callbacks. mAliPayCall gets {resultCode, memo} as raw
     * JSON, and mRechargeCall gets payResult true only for status "9000"; for example, status
     * "6001" replies success=false. Both fields are cleared afterwards, even for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayEvent(PayResult payResult) {
        if (payResult != null) {
            if (mAliPayCall != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("resultCode", payResult.getResultStatus());
                map.put("memo", payResult.getMemo());
                String result = new Gson().toJson(map);
                mAliPayCall.onCallBack(result);
            }


            if (mRechargeCall != null) {
                boolean isSuccess = TextUtils.equals(payResult.getResultStatus(), "9000");
                HashMap<String, Boolean> map = new HashMap<>();
                map.put("payResult", isSuccess);
                WebActivity.Bridge.Builder().success(isSuccess).msg("支付结果").result(map).function(mRechargeCall).build();

            }
        }
        mRechargeCall = null;
        mAliPayCall = null;
    }

    /**
     * Posts the user's phone number and returns the raw response as {"authData": response}. On
     * error only BaseObserver's handling runs, and this method sends nothing to the page.
     */
    private void getAMapAuthData(CallBackFunction function) {
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/amap/getAuthData")
                .params("mobile", UserInfoUtils.getPhone())
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        Map<String, String> map = new HashMap<>();
                        map.put("authData", s);
                        function.onCallBack(new Gson().toJson(map));
                    }
                });
    }

    /**
     * Fetches the agreement text by config key and shows it in a dialog; the loading indicator is
     * dismissed on both outcomes.
     */
    private void showLogoutAgreementDialog() {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/operationserver/app/config/getValueByKey")
                .params("key", "logout_agreement_config")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        ViewLoading.dismiss(mContext);
                        new MyPurseDialog(mContext, R.style.custom_dialog2, "星选商城账号注销须知", s).show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }


    /**
     * Asks for storage permission, then downloads the image and writes it to the album. The
     * empty-URL check comes after the prompt, so the prompt appears even for an empty URL.
     */
    private void saveImage(String url) {
        addSubscribe(PermissionUtils.requestPermissions(((FragmentActivity) mContext),
                PermissionUtils.formartMessage("保存图片", "存储权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (Util.isEmpty(url)) return;
                        ViewLoading.show(mContext);
                        Observable.just(1).map(integer -> {
                            // future.get() blocks until Glide has decoded the bitmap and throws if
                            // the load fails, which ends in onError.
                            FutureTarget<Bitmap> future = GlideApp.with(mContext).asBitmap().load(url).submit();
                            Bitmap mBitmap = future.get();
                            // The quality 80 has no effect for PNG, which is lossless.
                            return ImageUtils.save2Album(mBitmap, Bitmap.CompressFormat.PNG, 80, true);
                        })
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new BaseObserver<File>(this) {
                                    @Override
                                    public void onNext(File file) {
                                        ToastUtils.show("图片保存成功!");
                                        ViewLoading.dismiss(mContext);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        ViewLoading.dismiss(mContext);
                                    }
                                });
                    } else {
                        ToastUtils.show("没有存储的权限");
                    }
                }));
    }

    /**
     * Returns early when checkTokenExpiration reports true. Level "0" starts the buy-card flow.
     * Any other level shows the upgrade dialog, and the upgrade info is fetched first only when
     * none is cached.
     */
    private void updateLevel() {
        if (JumpUtils.checkTokenExpiration()) return;
        String level = UserInfoUtils.getLevel();

        if (level.equals("0")) {
            // 普通用户
            buyCard();
        } else if (!level.equals("0")) {
            // 已有会员等级
            if (mUpgradeInfo != null) {
                new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, mUpgradeInfo).show();
            } else {
                getUpgradeRule(level);
            }

        }
    }

    /*
     * 购买卡
     * */
    private void buyCard() {

        // The dialog is created once through openPayDialog's callback and cached, and later calls
        // reuse it. The lambda parameter shadows the field, hence the explicit this.
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(mContext, bottomBuyDialog -> {
                if (bottomBuyDialog != null) {
                    this.bottomBuyDialog = bottomBuyDialog;
                    showBuyCardDialog();
                }
            });
        } else {
            showBuyCardDialog();
        }
    }

    /**
     * Shows the cached dialog if it is hidden and sets its button handler again on each call. The
     * handler starts payment for the chosen type and closes the dialog.
     */
    private void showBuyCardDialog() {
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        bottomBuyDialog.setOnButtonClick(type -> {
            UpPayUtils.getUpPayUtils(mContext).pay(mActivity, type);
            bottomBuyDialog.dismiss();
        });

    }

    /**
     * The fetched UpgradeInfo is cached in mUpgradeInfo, so later updateLevel calls show the
     * dialog without another request.
     */
    private void getUpgradeRule(String level) {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/findUpgradeInfo")
                .post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, UpgradeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UpgradeInfo>(this) {
                    @Override
                    public void onNext(UpgradeInfo upgradeInfo) {
                        mUpgradeInfo = upgradeInfo;
                        new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, upgradeInfo).show();
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        super.onError(throwable);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * An empty share URL returns without any reply to the page.
     */
    private void toTaoBao(BridgeBuyBean bridgeBuyBean, CallBackFunction function) {
        String tbCouponShareUrl = (String) bridgeBuyBean.getData().get("tbCouponShareUrl");
        if (Util.isEmpty(tbCouponShareUrl)) {
            return;
        }
        // The separator depends on whether a query already exists. For example, "a?id=1" becomes
        // "a?id=1&relationId=R", and "a" becomes "a?relationId=R".
        tbCouponShareUrl = tbCouponShareUrl + (tbCouponShareUrl.contains("?") ? "&" : "?") + "relationId=" + UserInfoUtils.getRealtionId();
        BCUtils.authTB(mActivity, tbCouponShareUrl, "");
    }

    /**
     * The loading indicator stays up across the authorization round trip. It is dismissed on
     * success or error of the conversion request, or when the authorization dialog appears.
     */
    private void toPddOrJd(BridgeBuyBean bridgeBuyBean, CallBackFunction function) {
        ViewLoading.show(mContext);
        // Without a stored "1" flag, doPddAuth runs first; if the server confirms authorization it
        // stores the flag and calls this method again.
        if (!"1".equals(UserInfoUtils.getHasAuthPdd())) {
            doPddAuth(bridgeBuyBean, function);
            return;
        }

        Map<String, String> map = new HashMap<>();

        if (5 == bridgeBuyBean.getPlatform()) {
            String jdCouponUrl = (String) bridgeBuyBean.getData().get("jdCouponUrl");
            String jdDetailUrl = (String) bridgeBuyBean.getData().get("jdDetailUrl");
            map.put("couponUrl", jdCouponUrl == null ? "" : jdCouponUrl);
            map.put("jdDetailUrl", jdDetailUrl == null ? "" : jdDetailUrl);
        }

        map.put("platform", String.valueOf(bridgeBuyBean.getPlatform()));
        String itemId = (String) bridgeBuyBean.getData().get("itemId");
        map.put("itemId", itemId == null ? "" : itemId);
        HttpOptions.url("https://api.shop.example/api/productserver/common/cps/turnChain")
                .params(map)
                .post2Observable()
                .map(result -> JSONUtils.jsonToBean(result, UrlInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UrlInfo>(this) {
                    @Override
                    public void onNext(UrlInfo data) {
                        // Platform 5 opens the installed app with the short link when one exists;
                        // otherwise it loads the long link in this WebView. Platform 4 does the
                        // same with the mobile long link. An empty fallback link leaves the page
                        // unchanged.
                        switch (bridgeBuyBean.getPlatform()) {
                            case 5:

                                if (AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall")) {
                                    String shortUrl = data.getShortUrl();
                                    if (!Util.isEmpty(shortUrl)) {
                                        OpenAppUtils.openJD(mContext, shortUrl);
                                        break;
                                    }
                                }
                                String webUrl = data.getLongUrl();

                                if (Util.isEmpty(webUrl)) break;
                                mWebView.loadUrl(webUrl);
                                SensorsDataAutoTrackHelper.loadUrl2(mWebView, webUrl);
                                break;
                            case 4:

                                if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")) {
                                    String smallWebUrl = data.getMobileLongUrl();
                                    if (!Util.isEmpty(smallWebUrl)) {
                                        OpenAppUtils.openPDD(mContext, smallWebUrl);
                                        break;
                                    }
                                }

                                String smallWebUrl1 = data.getLongUrl();

                                if (Util.isEmpty(smallWebUrl1)) break;
                                mWebView.loadUrl(smallWebUrl1);
                                SensorsDataAutoTrackHelper.loadUrl2(mWebView, smallWebUrl1);
                                break;
                            default:
                                break;
                        }
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * Replies with the user's details when isOwnPage holds and a token exists. When there is no
     * token, the callback is stored again and waits for the next LoginInfo event.
     */
    private void loginCallBackFun(CallBackFunction function) {
        String token = UserInfoUtils.getToken();
        if (!WebActivity.isOwnPage(mWebView)) {
            WebActivity.Bridge.Builder().success(false).msg(WebActivity.NOT_OWN_PAGE).function(function).build();
        } else if (token != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("userId", UserInfoUtils.getId());
            map.put("mobile", UserInfoUtils.getPhone());
            map.put("relationId", UserInfoUtils.getRealtionId());
            WebActivity.Bridge.Builder().success(true).msg("success").result(map).function(function).build();
        } else {
            // 未登录
            mLoginCall = function;
        }
    }

    private void doPddAuth(BridgeBuyBean bridgeBuyBean, CallBackFunction function) {
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/pddAuthorization")
                .post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, AuthPddInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<AuthPddInfo>(this) {
                    @Override
                    public void onNext(AuthPddInfo authPddInfo) {
                        // A positive answer is saved as "1", so later toPddOrJd calls skip this
                        // request. A negative answer shows the authorization dialog instead of
                        // retrying.
                        if (authPddInfo.isHasAuthorization()) {
                            UserInfoUtils.setHasAuthPdd("1");
                            toPddOrJd(bridgeBuyBean, function);
                        } else {

                            showPddAuthDialog(authPddInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * The dialog is created once and reused. Its action is set again on each call so it uses the
     * latest AuthPddInfo: the app link when the app is installed, otherwise the web URL in
     * WebActivity.
     */
    private void showPddAuthDialog(AuthPddInfo second) {
        if (mPddAuthDialog == null) {
            mPddAuthDialog = new PddAuthDialog(mContext, R.style.custom_dialog2);
        }
        mPddAuthDialog.setOnAuthInterface(() -> {
            mPddAuthDialog.dismiss();
            if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")) {
                OpenAppUtils.openPDD(mContext, second.getMobileUrl());
            } else {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", second.getUrl());
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        ViewLoading.dismiss(mContext);
        mPddAuthDialog.show();

    }

    /**
     * Returns at once without a token. On success it refreshes the stored user and sets the push
     * alias, then answers a pending getRelationId callback with the new relation id or a failure.
     */
    private void getMyInfo() {
        if (Util.isEmpty(UserInfoUtils.getToken())) {
            return;
        }
        HttpOptions.url("https://api.shop.example/api/userserver/user/myAccountInfo")
                .post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo data) {
                        UpDateUserUtiles.upDate(data);
                        PushAgent.getInstance(mContext).setAlias(data.getEncryptUserId(), "phone", (isSuccess, message) -> {
                            LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message);
                        });
                        // mRelationIdCall is cleared after this block whichever branch ran, so a
                        // pending request gets one reply.
                        if (mRelationIdCall != null) {
                            if (!Util.isEmpty(data.getTaobaoRelationId())) {
                                HashMap<String, String> result = new HashMap<>();
                                result.put("relationId", data.getTaobaoRelationId());
                                WebActivity.Bridge.Builder().success(true).msg("getRelationId success!").result(result).function(mRelationIdCall).build();
                            } else {
                                WebActivity.Bridge.Builder().success(false).msg("getRelationId error! ").function(mRelationIdCall).build();
                            }
                        }
                        mRelationIdCall = null;
                    }
                });
    }

    /**
     * Restores the translucent status bar style, fetches the address when none is stored, and
     * finishes a pending relation-id request.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        if (Util.isEmpty(mUrl)) {
            getUrl();
        }
        if (mRelationIdCall != null) {
            getMyInfo();
        }
    }

    /**
     * With no view or no stored address this fetches the address again. Otherwise it loads mUrl,
     * the root page, not the page currently shown.
     */
    protected void reLoadPage() {
        if (mWebView == null || Util.isEmpty(mUrl)) {
            getUrl();
            return;
        }
        mWebView.loadUrl(mUrl);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, mUrl);
    }

    /**
     * Back walks the WebView history first and returns true; the superclass decides only when no
     * history is left.
     */
    @Override
    public boolean onBackPressed() {

        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Other URLs fall through to the bridge client's handling, so bridge messages keep working.
     * This subclass sends app-scheme links to other apps, cancels loads with SSL errors and
     * toggles the toolbar buttons after each page.
     */
    private class BrowserClient extends BridgeWebViewClient {

        private static final String TAG = "BrowserClient";

        public BrowserClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Returning true keeps the WebView from loading these schemes itself. If no app
                // handles them, startActivity throws, and the outer catch logs it and also returns
                // true.
                if (url.startsWith("pinduoduo://")
                        || url.startsWith("imeituan://")
                        || url.startsWith("meituanwaimai://")
                ) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("https://oauth.taobao.com/authorize")) {
                    return true;
                } else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.show("未安装相应的客户端");
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isRedirect = true;
            isPageOk = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isPageOk = isRedirect;
            ViewLoading.dismiss(mActivity);
            // Exact string match against mUrl: the root page clears history so back cannot leave
            // it and hides both buttons. Any other address shows reload, and shows back only when
            // history allows. A redirect to a different address therefore counts as a non-root
            // page.
            if (!Util.isEmpty(mUrl)) {
                if (mUrl.equals(url)) {
                    mWebView.clearHistory();
                    ivBack.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }

    /**
     * Offers only images; the pick comes back in onActivityResult under REQUEST_CODE_FILE_CHOOSER.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * Answers whichever upload callback is pending, and the array form takes precedence. A
     * cancelled pick or missing intent is still delivered as null so the WebView can open another
     * chooser later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {

            if (mUploadMessage == null && mUploadCallBackAboveL == null) {
                return;
            }

            // The result is null unless the pick succeeded with an intent; otherwise it is that
            // intent's single data Uri.
            Uri result = (intent == null || resultCode != mActivity.RESULT_OK) ? null : intent.getData();

            if (mUploadCallBackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                // Cleared after use so a later result is not delivered to a request that has
                // already been answered.
                mUploadMessage = null;
            }

        }
    }


    /**
     * Builds the Uri array for the pending request, leaving it null on cancel. Multiple picks come
     * from ClipData, one per item.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || mUploadCallBackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == mActivity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When a data string is present it replaces any ClipData list. A result with both
            // therefore delivers a single Uri.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallBackAboveL.onReceiveValue(results);
        mUploadCallBackAboveL = null;
    }

    /**
     * Without a pending login callback, a login only reloads the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginInfo info) {
        if (mLoginCall != null) {
            // The field is cleared before loginCallBackFun runs, because that method may store the
            // callback again when there is still no token.
            CallBackFunction loginCall = mLoginCall;
            mLoginCall = null;
            loginCallBackFun(loginCall);
        } else {
            reloadPage();
        }
    }

    /*
     * 获取支付成功的通知
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        // Only pay value 1 triggers a reload; a null event or other values are ignored.
        if (event != null && 1 == event.getPay()) {
            reloadPage();
        }
    }

    /**
     * Reloads the page currently shown, unlike reLoadPage, which loads the root address.
     */
    private void reloadPage() {
        // 充值页面不刷新
        if (mUrl != null && mUrl.contains(LocalUrlConstants.FN_RECHARGE)) {
            return;
        }
        mWebView.reload();
    }

    // 原样抛出受检异常，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...) to satisfy
        // the compiler.
        throw (T) thrown;
    }
}
