/*
 * Hosts a web page in a bridge-enabled WebView and lets the page call native features through
 * named JavaScript handlers. onCreate reads the intent extras and sets up the toolbar. initWebView
 * then configures the WebView, registers every handler in initBridge and loads the URL. Several
 * handlers store the page's CallBackFunction in a field (login, relation id, payment, recharge)
 * and answer it later, when an EventBus event, onResume or onActivityResult brings back the
 * outcome. Most replies are JSON maps with code, msg and result built by the nested Bridge class.
 * The token, user id and phone go to the page only when isOwnPage matches its origin against
 * Config.WEB_BASE_URL.
 */
package com.ixrito.com.feng.web;

import android.Manifest;
import android.content.ClipData;
import android.content.ComponentName;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.app.global.popup.GlobalPopupHelper;
import com.ixrito.com.feng.dialog.PrivilegeDropPayPopup;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.dialog.ShareDialog;
import com.ixrito.com.feng.dialog.imp.OnPayNextListener;
import com.ixrito.com.feng.event.DropEvent;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.event.PhoneChargeEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.mine.center.CloseAccountSuccessActivity;
import com.ixrito.com.feng.model.BridgeBuyBean;
import com.ixrito.com.feng.model.SdwShareBean;
import com.ixrito.com.feng.prepaid.PayResultActivity;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.OpenAppUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.api.constants.LocalUrlConstants;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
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
import com.beltebex.common.glide.GlideApp;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPayNextListener so the drop-payment popup opened by showDropWindow can call back
 * into onPayAgain and onPayComplete on this activity.
 */
public class WebActivity extends FNBaseActivity implements OnPayNextListener {
    /**
     * Request code for the image picker. onActivityResult tells it apart from 147, which is used
     * for the recharge result screen.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10001;

    /**
     * Pending reply for onShowFileChooser. It must get exactly one onReceiveValue call, null
     * included, and is cleared after that so a later pick cannot reach a stale callback.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Pending reply for the single-Uri openFileChooser path. It is handled only when
     * mUploadCallBackAboveL is null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Created in code rather than inflated, and added to mFl in initWebView. onDestroy sets it to
     * null, and the back handlers check for that.
     */
    protected BridgeWebView mWebView;
    private ImageView iv_back;
    private String mTitle;
    private TextView mTv_title;
    private TextView mTvClose;
    private FrameLayout mFl;
    private FrameLayout toolbar;
    /**
     * Starts as the "url" extra and may be replaced by the manor auto-login response.
     * getPaySuccess and reloadPage compare it with LocalUrlConstants values.
     */
    protected String mUrl;
    private String navigationHidden;
    /**
     * Filled by SdwMsg.share from page JavaScript and read by showSdwShare. While it is null, the
     * share button does nothing.
     */
    private SdwShareBean mSdwShareBean;
    /**
     * Only field written to saved instance state. The value "manorGame" makes
     * onRestoreInstanceState fetch a new login URL.
     */
    private String webType;
    private PddAuthDialog mPddAuthDialog;
    private BottomBuyDialog bottomBuyDialog;
    private UpgradeInfo mUpgradeInfo;
    /**
     * Callback from the "login" handler, answered by loginEvent once a LoginInfo event arrives.
     */
    private CallBackFunction mLoginCall;
    /**
     * Current phone-recharge order. Set by the phoneFeePay handler or a PhoneChargeEvent, it is
     * used by getPaySuccess to open the result screen and by onPayAgain to retry.
     */
    private PhoneChargeEvent phoneChargeEvent;
    /**
     * Callback from the "alipay" handler. aliPayEvent answers it and clears it, together with
     * mRechargeCall.
     */
    private CallBackFunction mAliPayCall;
    private CallBackFunction mRechargeCall;
    /**
     * Callback from getRelationId when no relation id is cached yet. onResume then calls
     * getMyInfo, which answers it.
     */
    private CallBackFunction mRelationIdCall;
    private TextView mTvShare;
    private String rightEvent;
    private String locationProvider;
    /**
     * Subscription to getLocationObservable, disposed after the first location is sent to the
     * page.
     */
    private Disposable locationDisposable;

    /**
     * Order matters: views are looked up before initRightEvent and initWebView use them, and
     * EventBus is registered here and unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        // The WebView is not in the layout; initWebView adds it to the webviewContainer frame
        // before loading the URL.
        mWebView = new BridgeWebView(mContext);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setTitleBar(mContext, toolbar);
        // All four extras may be null. A null navigation_hidden or webType simply leaves the
        // defaults in place.
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        navigationHidden = getIntent().getStringExtra("navigation_hidden");
        webType = getIntent().getStringExtra("webType");
        // Only the exact string "1" hides the toolbar. Any other value, or no extra, keeps it
        // visible.
        if ("1".equals(navigationHidden)) {
            toolbar.setVisibility(View.GONE);
        }
        mFl = findViewById(R.id.webviewContainer);
        mTv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        mTvClose = findViewById(R.id.tv_close);
        mTvShare = findViewById(R.id.tv_share);
        // Must run after mTvShare is looked up, because it may set its text and click listener.
        initRightEvent();
        mTvClose.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        // With no title extra the layout's text stays until the page's title arrives through
        // onReceivedTitle. An empty extra sets empty text, which the page title then replaces.
        if (null != mTitle) {
            mTv_title.setText(mTitle);
        }
        initWebView();

        // The back arrow first walks the WebView history and closes the screen only when there is
        // nothing to go back to. The close button always finishes.
        iv_back.setOnClickListener(view -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mTvClose.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Only the value "sdw" is acted on: it shows the share button, which opens showSdwShare. Any
     * other non-empty value leaves the button as the layout defines it.
     */
    private void initRightEvent() {
        this.rightEvent = getIntent().getStringExtra("right_event");
        if (Util.isEmpty(this.rightEvent)) {
            return;
        }
        if ("sdw".equals(this.rightEvent)) {
            this.mTvShare.setText("分享");
            this.mTvShare.setVisibility(View.VISIBLE);
            this.mTvShare.setOnClickListener(view -> {
                showSdwShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * The anonymous chrome client extends MyChromeViewClient, so both title overrides run. The
     * page title is shown only when the intent gave no title or an empty one.
     */
    private void initWebView() {
        mWebView.setWebViewClient(new BrowserClient(mWebView));
        mWebView.setWebChromeClient(new MyChromeViewClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mTitle == null || mTitle.equals("")) {
                    mTv_title.setText(title);
                }
            }

            // Carries no @Override, so it only takes effect if the WebView implementation calls a
            // method with this signature. The pick is delivered through onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                showFileChooser();
            }

            // Returning true tells the WebView a result will come later through filePathCallback.
            // onActivityResultAboveL always answers it, with null on cancel.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallBackAboveL = filePathCallback;
                showFileChooser();
                return true;
            }
        });
        WebSettings settings = mWebView.getSettings();
        // DOM storage is on while the WebSQL database is off. Zoom is supported through pinch, but
        // the on-screen zoom buttons are hidden.
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // that the stricter default would block.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Handles bridge messages sent without a handler name.
        mWebView.setDefaultHandler(new DefaultHandler());
        mFl.addView(mWebView);
        // Handlers are registered before loadUrl, so calls made while the first page loads already
        // find them.
        initBridge();
        WebView webView = mWebView;
        String str = mUrl;
        webView.loadUrl(str);
        // Reports each loadUrl to the analytics helper. Every later loadUrl in this class is
        // paired with this call.
        SensorsDataAutoTrackHelper.loadUrl2(webView, str);
        LogUtils.w(">>>>>>>>>>>>>> loadUrl : " + mUrl);
    }

    /**
     * If the page started a login through the "login" handler, its callback gets the user data.
     * Otherwise the whole page reloads to pick up the new session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginInfo loginInfo) {
        CallBackFunction callBackFunction = mLoginCall;
        if (callBackFunction != null) {
            loginCallBackFun(callBackFunction);
        } else {
            reloadPage();
        }
    }

    /**
     * A pending recharge order takes priority and opens the result screen whatever getPay returns.
     * Without one, only getPay == 1 acts: the upgrade page closes and any other page reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(UpPayEvent upPayEvent) {
        if (upPayEvent != null) {
            if (this.phoneChargeEvent != null) {
                gotoPhoneChargeResult(this.phoneChargeEvent.getOrderId(), this.phoneChargeEvent.getPayType());
            } else if (1 == upPayEvent.getPay()) {
                if (LocalUrlConstants.FN_UPGRADE.equals(mUrl)) {
                    finish();
                } else {
                    reloadPage();
                }
            }
        }
    }

    /**
     * Request code 147 is matched in onActivityResult, where result code 4099 from
     * PayResultActivity triggers onPayAgain.
     */
    private void gotoPhoneChargeResult(String orderId, String payType) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        startActivityForResult(intent, 147);
    }

    /**
     * A null mUrl still reloads. A URL containing LocalUrlConstants.FN_RECHARGE is never reloaded
     * by a login or payment event.
     */
    private void reloadPage() {
        if (mUrl == null || !mUrl.contains(LocalUrlConstants.FN_RECHARGE)) {
            mWebView.reload();
        }
    }

    /**
     * A pending getRelationId call is answered by refreshing account info when the user returns.
     * appStatus "1" and, in onPause, "0" tell the page it is in the foreground or background; no
     * reply is expected.
     */
    protected void onResume() {
        super.onResume();
        if (mRelationIdCall != null) {
            getMyInfo();
        }
        mWebView.callHandler("appStatus", "1", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.callHandler("appStatus", "0", null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only webType. mUrl and the page itself are rebuilt from the intent when the
        // activity is recreated.
        outState.putString("webType", webType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // By now onCreate has loaded the intent URL. For a manorGame page, getManorGameAutoLogin
        // fetches a new login URL and loads it over that page.
        if (savedInstanceState != null) {
            String type = savedInstanceState.getString("webType");
            if ("manorGame".equals(type)) {
                webType = type;
                getManorGameAutoLogin();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering first keeps EventBus from delivering events to handlers that touch the
        // WebView being destroyed. WebTaskUtils.clear drops the share-task callbacks stored by the
        // shareDialog handler.
        EventBus.getDefault().unregister(this);
        WebTaskUtils.clear();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            // Set to null so the back key, the back arrow and getManorGameAutoLogin see that the
            // WebView is gone.
            mWebView = null;
        }
        if (mFl != null) {
            mFl.removeAllViews();
            mFl = null;
        }
        super.onDestroy();
    }

    /*
     * 庄园自动登录
     * */
    private void getManorGameAutoLogin() {
        // Posts with no parameters and reads "url" from the JSON reply. An empty url leaves the
        // current page and mUrl unchanged.
        HttpOptions.url("https://api.example/api/operationserver/manor/gaming/autologin").post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject o) {
                        String url = o.optString("url");
                        if (!Util.isEmpty(url)) {
                            mUrl = url;
                            if (mWebView != null) {
                                // Clears the WebView's back list before loading the login URL, so
                                // back navigation does not lead to pages from before the
                                // auto-login.
                                mWebView.clearHistory();
                                WebView webView = mWebView;
                                String str = mUrl;
                                webView.loadUrl(str);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, str);
                            } else {
                                initWebView();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back arrow: it steps back in WebView history
        // while there is any, and otherwise lets the activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showFileChooser() {
        // Asks only for openable image content and uses one chooser for both upload callbacks. The
        // result comes back under REQUEST_CODE_FILE_CHOOSER.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_FILE_CHOOSER);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // With no pending upload callback, the picker result is ignored.
            if (mUploadMessage == null && mUploadCallBackAboveL == null) {
                return;
            }
            // The single-Uri result is null when the user cancels or no data comes back. It is
            // still delivered so the page's file input is released.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallBackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        // Checked separately from the picker branch: PayResultActivity finishing with result code
        // 4099 retries the stored recharge order.
        if (requestCode == 147 && resultCode == 4099) {
            onPayAgain();
        }
    }

    /**
     * Builds the Uri[] answer for onShowFileChooser. When the user cancels, or no intent comes
     * back, the callback gets null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER
                || mUploadCallBackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item pick arrives as ClipData. Its Uris are copied in order, for example
                // three picked images give an array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, it replaces the ClipData array. A clip
                // of three items plus a data string therefore gives a one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadCallBackAboveL.onReceiveValue(results);
        mUploadCallBackAboveL = null;
    }

    /**
     * A DropEvent shows the drop-payment popup. This activity is its OnPayNextListener, so
     * choosing to pay again lands in onPayAgain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDropWindow(DropEvent dropEvent) {
        PrivilegeDropPayPopup dropPayPopup = new PrivilegeDropPayPopup(this,
                "放弃支付将取消订单，如有需要可重新下单", this,false);
        dropPayPopup.showPopupWindow();
    }

    @Override
    public void onPayComplete(int payState) {

    }

    @Override
    public void onPayAgain() {
        if (phoneChargeEvent == null) {
            return;
        }
        UpPayUtils.getUpPayUtils(this).chargePay(this,
                phoneChargeEvent.getOrderId(), phoneChargeEvent.getPayType());
    }

    /**
     * Registers the handlers the page can call by name, plus the sdwMsg JavaScript object. Most
     * handlers reply through Bridge, but some send no reply (openPage, goBack, sharePastboard, the
     * navibar toggles, saveImage) and getSystemInfo sends raw JSON.
     */
    private void initBridge() {
        // Page scripts reach SdwMsg.share as window.sdwMsg.share(json). It is the only method
        // exposed, since it is the only one annotated with @JavascriptInterface.
        mWebView.addJavascriptInterface(new SdwMsg(), "sdwMsg");
        // Three outcomes: a foreign page gets code 0 with NOT_OWN_PAGE, a logged-in user on an own
        // page gets code 1 with token, userId, mobile and relationId, and an empty token gets code
        // 0 with an empty result.
        mWebView.registerHandler("getUserInfo", (data, function) -> {
            Bridge b = Bridge.Builder();
            String token = UserInfoUtils.getToken();
            if (!isOwnPage(mWebView)) {
                b.success(false).msg(NOT_OWN_PAGE).result("");
            } else if (!Util.isEmpty(token)) {
                Map<String, String> result = new HashMap<>();
                result.put("token", token);
                result.put("userId", UserInfoUtils.getId());
                result.put("mobile", UserInfoUtils.getPhone());
                result.put("relationId", UserInfoUtils.getRealtionId());
                b.success(true).msg("success").result(result);
            } else {
                b.success(false).msg("用户未登录").result("");
            }
            b.function(function).build();
        });

        // Clears the local user, opens login and keeps the callback. It gets no reply now;
        // loginEvent answers it after the next LoginInfo event.
        mWebView.registerHandler("login", (data, function) -> {
            JumpUtils.toLoginAndClearUser();
            this.mLoginCall = function;
        });

        mWebView.registerHandler("shareFriend", (data, function) -> {
            ArouteUtils.route("fnyxs://meldebex/mine/inviteFriends?fnLogin=1");
            // Always replies with code 0 after routing to the invite page, so the page cannot
            // treat this reply as a success.
            Bridge.Builder().success(false).msg("hello shareFriend!").function(function).build();
        });

        // The raw data string is passed to the router as the route. The page gets no reply.
        mWebView.registerHandler("openPage", (data, function) ->
                ArouteUtils.route(data)
        );

        mWebView.registerHandler("getDeviceInfo", (data, function) -> {
                    Map<String, String> result = new HashMap<>();
                    result.put("deviceType", "android");
                    result.put("appVersion", VersionUtils.getName());
                    result.put("deviceId", (String) SPUtils.getString("ieme", ""));
                    result.put("source", "1");
                    // The token is included only for an own page with a non-null token; otherwise
                    // it is the empty string. deviceId falls back to "" when nothing is stored
                    // under "ieme".
                    result.put("token",
                            UserInfoUtils.getToken() != null && isOwnPage(mWebView) ? UserInfoUtils
                                    .getToken() : "");
                    Bridge.Builder().success(true).msg("getDeviceInfo success!")
                            .result(result)
                            .function(function)
                            .build();
                }
        );

        mWebView.registerHandler("getRelationId", (data, function) -> {
            String relationId = UserInfoUtils.getRealtionId();
            // A cached relation id is returned at once. Otherwise the callback is kept and the
            // user is sent out to authorize; onResume later calls getMyInfo, which answers it.
            if (!Util.isEmpty(relationId)) {
                HashMap<String, String> result = new HashMap();
                result.put("relationId", relationId);
                Bridge.Builder().success(true).msg("getRelationId success!")
                        .result(result).function(function).build();
            } else {
                mRelationIdCall = function;
                BCUtils.openTBFirst(this);
            }
        });

        mWebView.registerHandler("changeNavigationBackground", (data, function) -> {
            try {
                // Expects JSON with optional "color" and "dark". Color.parseColor accepts forms
                // such as #RRGGBB and throws IllegalArgumentException on anything else, and the
                // catch below absorbs that.
                JSONObject object = new JSONObject(data);
                String color = object.optString("color");
                String dark = object.optString("dark");
                // 工具栏背景色
                if (!Util.isEmpty(color)) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }
                // 虚拟栏是否显示黑色
                if (!Util.isEmpty(dark)) {
                    // A dark value of "1" makes the toolbar text and back icon black and passes
                    // false to setStatusBarDarkTheme. Any other non-empty value makes them white
                    // and passes true.
                    if ("1".equals(dark)) {
                        mTv_title.setTextColor(Color.BLACK);
                        mTvClose.setTextColor(Color.BLACK);
                        mTvShare.setTextColor(Color.BLACK);
                        // mutate() gives the back icon its own drawable state, so the tint does
                        // not change other views that share the same drawable.
                        iv_back.getDrawable().mutate().setTint(Color.BLACK);
                        StatusBarUtil.setStatusBarDarkTheme(this, false);
                    } else {
                        mTv_title.setTextColor(Color.WHITE);
                        mTvClose.setTextColor(Color.WHITE);
                        mTvShare.setTextColor(Color.WHITE);
                        iv_back.getDrawable().mutate().setTint(Color.WHITE);
                        StatusBarUtil.setStatusBarDarkTheme(this, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Closes the activity outright instead of going back in WebView history.
        mWebView.registerHandler("goBack", (data, function) -> finish());

        mWebView.registerHandler("buy", (data, function) -> {
            // The platform field chooses the flow: 2 or 3 open the share-link flow in toTaoBao,
            // and 4 or 5 run the link conversion in toPddOrJd. Any other value is ignored and the
            // page gets no reply.
            BridgeBuyBean bridgeBuyBean = JSONUtils.jsonToBean(data, BridgeBuyBean.class);
            int platform = bridgeBuyBean.getPlatform();
            if (platform == 2 || platform == 3) {
                toTaoBao(bridgeBuyBean, function);
            } else if (platform == 4 || platform == 5) {
                toPddOrJd(bridgeBuyBean, function);
            }
        });

        // Starts a rewarded video tagged with the current user id. Nothing is sent back through
        // function.
        mWebView.registerHandler("getSleepAppVideo", (i, function) -> {
            TopOnAdHelper.showRewardVideo(this,
                    TopOnAdConfig.AD_CODE_ID_RV_SLEEP_VIDEO,
                    UserInfoUtils.getId(),
                    TopOnAdHelper.getRewardVideoExtra("SLEEP_VIDEO"),
                    "懒熊币", "200000", null);
        });

        mWebView.registerHandler("sharePastboard", (data, function) -> {
            // Expects a flat JSON object of strings. Only "url" is used, and it is passed to the
            // global smart-search popup.
            Map<String, String> m = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
            GlobalPopupHelper.smartSearch(m.get("url"));
        });

        mWebView.registerHandler("setNavibarHidden", (data, function) -> {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        });

        mWebView.registerHandler("setNavibarShow", (data, function) -> {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        });

        // When both fnChannel and taskId are present, the callback is also stored in WebTaskUtils
        // so a task result can reach the page later. onDestroy clears that store. ShareDialog
        // always gets the whole map.
        mWebView.registerHandler("shareDialog", (data, function) -> {
            try {
                Map<String, String> m = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                String fnChannel = m.get("fnChannel");
                if (!Util.isEmpty(fnChannel)) {
                    String taskId = m.get("taskId");
                    if (!Util.isEmpty(taskId)) {
                        WebTaskUtils.setWebTaskData(fnChannel, taskId, function);
                    }
                }
                ShareDialog.showShare(m, function);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mWebView.registerHandler("shareMiniProgram", (data, function) -> {
            try {
                Map<String, String> m = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                // Passes the page's string map directly to the mini-program share helper. Bad JSON
                // is caught and logged.
                WXShareUtils.shareMiniProgram(mContext, m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Opens the member purchase or upgrade flow through updateLevel. The page gets no reply.
        mWebView.registerHandler("buyMemberDialog", (data, function) -> updateLevel());

        mWebView.registerHandler("saveImage", (data, function) -> saveImage(data));

        mWebView.registerHandler("logoutConfirmDialog",
                (data, function) -> new PromptDialog(mContext, "确定注销当示例应用账户？", "再想想", "确定注销", index -> {
                    if (index == 0) {
                        ViewLoading.show(mContext);
                        HttpOptions.url("https://api.example/api/userserver/user/app/logout").post2Observable()
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new BaseObserver<String>(this) {
                                    @Override
                                    public void onNext(String data) {
                                        ViewLoading.dismiss(mContext);
                                        UserSPUtils.clearSP();
                                        JumpUtils.logout(mContext);
                                        MainApplication.isExpired = (false);
                                        startActivity(new Intent(mContext, CloseAccountSuccessActivity.class));
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        ViewLoading.dismiss(mContext);
                                    }
                                });

                    }
                })
                        .show());

        mWebView.registerHandler("logoutAgreementDialog",
                (data, function) -> showLogoutAgreementDialog());

        // Sends the user's phone to the server and returns the raw response under "authData". On a
        // failed request the callback is never called.
        mWebView.registerHandler("getAuthData",
                (data, function) -> getAMapAuthData(function));

        mWebView.registerHandler("getSystemInfo", (data, function) -> {
            // Replies with raw Gson JSON and none of the code, msg and result fields. appVersion
            // here is the numeric version code, while getDeviceInfo sends the version name.
            Map<String, Object> m = new HashMap();
            m.put("appVersion", VersionUtils.getVersionCode());
            m.put("deviceId", AndroidUtils.getIeme());
            m.put("systemVersion", AndroidUtils.getSystemVersion());
            m.put("model", AndroidUtils.getSystemModel());
            String json = new Gson().toJson(m);
            if (function != null) {
                function.onCallBack(json);
            }
        });

        mWebView.registerHandler("alipay", (data, function) -> {
            // The data string is handed as-is to the payment SDK through UpPayUtils. aliPayEvent
            // answers the callback when the PayResult event arrives.
            if (!Util.isEmpty(data)) {
                mAliPayCall = function;
                UpPayUtils.getUpPayUtils(mContext).aliPay(this, data);
            }
        });

        mWebView.registerHandler("phoneFeePay", (data, function) -> {
            // Expects JSON with "orderId" and always uses pay type "1". The stored
            // PhoneChargeEvent lets getPaySuccess and onPayAgain use the same order, and
            // mRechargeCall is answered in aliPayEvent.
            if (Util.isEmpty(data)) {
                return;
            }
            mRechargeCall = function;
            try {
                JSONObject json = new JSONObject(data);
                phoneChargeEvent = new PhoneChargeEvent(json.optString("orderId"), "1");
                UpPayUtils.getUpPayUtils(this).chargePay(this,
                        json.optString("orderId"), "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        //获取用户位置信息
        mWebView.registerHandler("getUserLocation", (data, function) -> {
            // Replies with lon and lat, or with code 0 when permission is denied or no location
            // can be obtained.
            getUserLocation(function);
        });

        mWebView.registerHandler("canOpenApp", (data, function) -> {
            if (!Util.isEmpty(data)) {
                // status is 1 when the named app can be opened and 0 otherwise. An unrecognised
                // name still replies with success true and status 0, and an empty string gets no
                // reply.
                int status = 0;
                switch (data) {
                    case "weixin":
                        status = MarketUtils.isAppInstalled("com.tencent.mm") ? 1 : 0;
                        break;
                    case "alipays":
                        // For the payment-scheme case, the check is whether any activity can
                        // handle the scheme URI, not whether a specific package is installed.
                        Uri uri = Uri.parse("alipays://platformapi/startApp");
                        Intent alipay = new Intent(Intent.ACTION_VIEW, uri);
                        ComponentName componentName = alipay.resolveActivity(mContext.getPackageManager());
                        status = componentName != null ? 1 : 0;
                        break;
                    case "imeituan":
                        status = MarketUtils.isAppInstalled("com.sankuai.meituan") ? 1 : 0;
                        break;
                    case "meituanwaimai":
                        status = MarketUtils.isAppInstalled("com.sankuai.meituan.takeoutnew") ? 1 : 0;
                        break;
                }
                Bridge.Builder().success(true).msg("canOpenApp result : " + data).result(status).
                        function(function).build();
            }
        });

        mWebView.registerHandler("openWechatMiniProgram", (data, function) -> {
            try {
                // Expects userName, path and miniprogramType. A missing miniprogramType reads as
                // 0, and an empty path as "".
                JSONObject json = new JSONObject(data);
                String userName = json.optString("userName");
                int miniprogramType = json.optInt("miniprogramType");
                String path = json.optString("path");

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, WXUtils.APP_ID);
                JumpUtils.toMiniProgram(api,
                        userName,
                        path,
                        miniprogramType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //允许获取系统通知状态
        mWebView.registerHandler("getUserNotificationStatus", (data, function) -> {
            Map<String, Object> result = new HashMap<>();
            // isOpen reports whether the app may currently post notifications.
            result.put("isOpen", NotificationManagerCompat.from(mContext).areNotificationsEnabled());
            Bridge.Builder().success(true).msg("getUserNotificationStatus success!")
                    .result(result)
                    .function(function)
                    .build();
        });

    }

    /** The answer to a page that is not the app's own when it asks for the user's login. */
    public static final String NOT_OWN_PAGE = "页面无权获取用户信息";

    /**
     * Whether view shows one of the app's own H5 pages, from the origin (scheme, host and port) of
     * Config.WEB_BASE_URL: only those are given the user's token, id and phone.
     */
    public static boolean isOwnPage(WebView view) {
        Uri own = Uri.parse(Config.WEB_BASE_URL);
        // String.valueOf turns a null URL, for example before any page has loaded, into "null".
        // That parses with a null scheme, so the comparison returns false.
        Uri page = Uri.parse(String.valueOf(view.getUrl()));
        return own.getScheme().equalsIgnoreCase(page.getScheme()) && own.getHost().equalsIgnoreCase(page.getHost())
                && own.getPort() == page.getPort();
    }

    /**
     * Builds the standard reply envelope. build() serializes params with Gson, sends the JSON to
     * the callback if one was set, and returns it.
     */
    public static class Bridge {
        private CallBackFunction function;
        private Map<String, Object> params = new HashMap<>();

        public static Bridge Builder() {
            return new Bridge();
        }

        private Bridge() {
            // Defaults used when a caller sets nothing: code 0, msg "msg", result "empty". For
            // example, success(false).function(f).build() sends
            // {"code":0,"msg":"msg","result":"empty"}, in any key order.
            params.put("code", 0);
            params.put("msg", "msg");
            params.put("result", "empty");
        }

        public Bridge success(boolean success) {
            // Maps the flag to 1 or 0, which the page reads as its success signal.
            params.put("code", success ? 1 : 0);
            return this;
        }

        public Bridge msg(String msg) {
            params.put("msg", msg);
            return this;
        }

        public Bridge result(Object result) {
            params.put("result", result);
            return this;
        }

        public Bridge function(CallBackFunction function) {
            this.function = function;
            return this;
        }

        /**
         * Adds an extra top-level key next to code, msg and result, or overwrites one of them.
         */
        public Bridge put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public String build() {
            String json = new Gson().toJson(params);
            // Without a callback, build() only returns the JSON string.
            if (function != null) {
                function.onCallBack(json);
            }
            return json;
        }
    }

    /**
     * Sends some app-scheme URLs to external apps and leaves the rest to BridgeWebViewClient,
     * which also handles the bridge's own messages.
     */
    private class BrowserClient extends BridgeWebViewClient {

        private static final String TAG = "BrowserClient";

        public BrowserClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // handler.cancel() aborts the load on any certificate error, so such pages never
            // render.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // These four schemes open in the matching external app through ACTION_VIEW. If
                // none is installed, startActivity throws, and the outer catch logs it and returns
                // true, so the WebView never tries to load the scheme.
                if (url.startsWith("pinduoduo://")
                        || url.startsWith("imeituan://")
                        || url.startsWith("meituanwaimai://")
                        || url.startsWith("vipshop://")
                        ) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Returning true stops the WebView from loading this authorize URL and does
                // nothing else with it.
                if (url.startsWith("https://oauth.taobao.com/authorize")) {
                    return true;
                }
                // Matched with startsWith for one scheme and with contains for the other, so the
                // second can also appear inside a longer URL. A missing app shows a toast instead
                // of failing silently.
                if (url.startsWith("weixin://")
                        || url.contains("alipays://platformapi")
                ) {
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
            // Everything else, including normal http(s) pages, is decided by BridgeWebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Base chrome client. initWebView subclasses it anonymously, so its title rule runs before the
     * anonymous one.
     */
    class MyChromeViewClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // When the intent gave a title, or the page title is empty, the call goes to the
            // default implementation and the shown title is left alone.
            if (!Util.isEmpty(mTitle) || Util.isEmpty(title)) {
                super.onReceivedTitle(view, title);
            } else {
                mTv_title.setText(title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Asks for fine and coarse location through PermissionUtils. When granted, the origin
            // is allowed and the choice is retained. The superclass method is called in both
            // cases.
            addSubscribe(PermissionUtils.requestIntervalPermissions(WebActivity.this,
                    "permission_location",
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            callback.invoke(origin, true, true);
                        }
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }));
        }
    }

    /**
     * Requests location permission, then subscribes to getLocationObservable. Every path answers
     * the page: lon and lat on success, and code 0 on denial or error.
     */
    private void getUserLocation(CallBackFunction function) {
        addSubscribe(PermissionUtils.requestPermissions(this,
                String.format(getString(R.string.permission_base_msg), "定位", "定位"),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        locationDisposable = getLocationObservable()
                                .subscribe(s -> {
                                    if (s != null) {
                                        String result = "维度：" + s.getLatitude() + "\n经度："
                                                + s.getLongitude();
                                        LogUtils.w("*****经纬度：" + result);
                                        HashMap<String, Object> h = new HashMap<>();
                                        h.put("lon", s.getLongitude());
                                        h.put("lat", s.getLatitude());
                                        Bridge.Builder().success(true).msg("getUserLocation success!")
                                                .result(h)
                                                .function(function)
                                                .build();
                                        // One fix is enough, so the subscription is disposed after
                                        // the first reply. Disposal runs the cancellable, which
                                        // removes the listener.
                                        if (locationDisposable != null &&
                                                !locationDisposable.isDisposed()) {
                                            locationDisposable.dispose();
                                        }
                                    } else {
                                        ToastUtils.show("位置信息获取失败");
                                        Bridge.Builder().success(false).function(function).build();
                                    }
                                }, e -> {
                                    // An ApiException carries a readable message from
                                    // getLocationObservable, such as no provider being enabled.
                                    // Other errors get a generic toast.
                                    if (e instanceof ApiException) {
                                        ToastUtils.show(((ApiException) e).getMessage());
                                    } else {
                                        ToastUtils.show("位置信息获取失败");
                                    }
                                    Bridge.Builder().success(false).function(function).build();
                                });
                    } else {
                        ToastUtils.show("请开启定位权限");
                        Bridge.Builder().success(false).function(function).build();
                    }
                }));
    }

    private Observable<Location> getLocationObservable() {
        // Emits the last known location at once if there is one, then also registers a listener
        // that emits and completes on the first update.
        return Observable.create(emitter -> {
            LocationManager locationManager = (LocationManager) getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both GPS and network providers off, the stream fails straight away with an
            // ApiException, which getUserLocation shows to the user.
            if (!gpsEnabled && !networkEnabled) {
                // 没有可用的位置提供器
                emitter.onError(new ApiException("GPS定位功能不可用,请开启后重试"));
                return;
            }

            Criteria criteria = new Criteria();
            // Coarse accuracy at low power, with no altitude or bearing. getBestProvider,
            // restricted to enabled providers, picks the provider used for both the cached fix and
            // the updates.
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);

            locationProvider = locationManager.getBestProvider(criteria, true);
            Location location = locationManager.getLastKnownLocation(locationProvider);

            if (location != null) {
                emitter.onNext(location);
                emitter.onComplete();
            }

            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        String result = "维度：" + location.getLatitude() + "\n经度："
                                + location.getLongitude();
                        LogUtils.w("*** onLocationChanged" + result);
                        emitter.onNext(location);
                        emitter.onComplete();
                        locationManager.removeUpdates(this);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle arg2) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The arguments are a minimum of 10 ms between updates and 1 m of distance. When a
            // cached fix has already completed the emitter, RxJava runs the cancellable as soon as
            // it is set, so the listener is removed at once.
            locationManager.requestLocationUpdates(locationProvider, 10, 1, listener);
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void phoneCharge(PhoneChargeEvent e) {
        LogUtils.printMsg("charge__" + e + ", orderid__" + e.getOrderId());
        if (e == null || Util.isEmpty(e.getOrderId())) {
            phoneChargeEvent = null;
            return;
        }
        phoneChargeEvent = e;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayEvent(PayResult event) {
        if (event != null) {
            if (mAliPayCall != null) {
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", event.getResultStatus());
                map.put("memo", event.getMemo());
                String json = new Gson().toJson(map);
                mAliPayCall.onCallBack(json);
            }
            if (mRechargeCall != null) {
                // Only the status "9000" counts as paid: it gives code 1 with payResult true, and
                // any other status gives code 0 with payResult false.
                boolean result = TextUtils.equals(event.getResultStatus(), "9000");
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("payResult", result);
                Bridge.Builder().success(result).msg("支付结果").result(resultMap).function(mRechargeCall).build();
            }
        }
        // Both callbacks are cleared after any PayResult event, so each page request gets at most
        // one answer.
        mRechargeCall = null;
        mAliPayCall = null;
    }

    private void getAMapAuthData(CallBackFunction function) {
        HttpOptions.url("https://api.example/api/privilegeserver/app/amap/getAuthData")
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
     * Fetches the text stored under the key "logout_agreement_config" and shows it as the body of
     * a MyPurseDialog. The loading view is dismissed on success and on error.
     */
    private void showLogoutAgreementDialog() {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.example/api/operationserver/app/config/getValueByKey")
                .params("key", "logout_agreement_config")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String data) {
                        ViewLoading.dismiss(mContext);
                        new MyPurseDialog(mContext,
                                R.style.custom_dialog2, "示例应用账号注销须知",
                                data).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * Needs write-storage permission. An empty URL returns before the loading view is shown, so
     * that view is not left on screen.
     */
    private void saveImage(String url) {
        addSubscribe(PermissionUtils.requestPermissions(this,
                PermissionUtils.formartMessage("保存图片", "存储权限"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (Util.isEmpty(url)) {
                            return;
                        }
                        ViewLoading.show(mContext);
                        Observable.just(1)
                                .map(integer -> {
                                    // submit().get() blocks while Glide downloads the image, so it
                                    // runs inside map, on whatever scheduler rxSchedulerHelper
                                    // subscribes on. A failed download goes to onError, which
                                    // dismisses the loading view.
                                    Bitmap bitmap = GlideApp.with(mContext)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    File save2Album = ImageUtils.save2Album(bitmap,
                                            Bitmap.CompressFormat.PNG,
                                            80,
                                            true);
                                    return save2Album;
                                })
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new BaseObserver<File>(this) {
                                    @Override
                                    public void onNext(File file) {
                                        ToastUtils.show("图片保存成功!");
                                        ViewLoading.dismiss(mContext);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ViewLoading.dismiss(mContext);
                                    }
                                });

                    } else {
                        ToastUtils.show("没有存储的权限");
                    }
                }));

    }

    /**
     * Returns early when checkTokenExpiration reports true. Level "0" leads to the card purchase.
     * Any other level opens the upgrade dialog, using the cached mUpgradeInfo when present and
     * fetching it otherwise.
     */
    private void updateLevel() {
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        final String level = UserInfoUtils.getLevel();
        if (level.equals("0")) {
            buyCard();
        } else if (!level.equals("0")) {
            if (mUpgradeInfo != null) {
                new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, mUpgradeInfo).show();
            } else {
                getUpgradeRule(level);
            }
        }
    }

    /**
     * The purchase dialog is created asynchronously by openPayDialog and cached, so only the first
     * call waits for creation. A null dialog from the factory leaves the field null for a later
     * retry.
     */
    private void buyCard() {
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

    private void showBuyCardDialog() {
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        // The click listener is replaced each time the dialog is shown. The chosen position goes
        // to UpPayUtils.pay, and the dialog is closed.
        bottomBuyDialog.setOnButtonClick(pos -> {
            UpPayUtils.getUpPayUtils(mContext).pay(this, pos);
            bottomBuyDialog.dismiss();
        });
    }

    private void getUpgradeRule(final String level) {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.example/api/userserver/user/app/findUpgradeInfo").post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, UpgradeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UpgradeInfo>(this) {
                    @Override
                    public void onNext(UpgradeInfo data) {
                        // Caches the rules so later buyMemberDialog calls open the dialog without
                        // a request.
                        mUpgradeInfo = data;
                        new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, data).show();
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        ViewLoading.dismiss(mContext);
                        super.onError(t);
                    }
                });

    }

    private void toTaoBao(BridgeBuyBean bridgeBuyBean, CallBackFunction function) {
        String shareUrl = (String) bridgeBuyBean.getData().get("tbCouponShareUrl");
        if (Util.isEmpty(shareUrl)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (shareUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("relationId");
        sb.append("=");
        sb.append(UserInfoUtils.getRealtionId());
        BCUtils.authTB(this, shareUrl + sb.toString(), "");
    }

    private void toPddOrJd(BridgeBuyBean bridgeBuyBean,
                           CallBackFunction function) {
        // The loading view is shown before the authorization check. Both the auth path and the
        // conversion path must dismiss it.
        ViewLoading.show(mContext);
        // Until the stored flag is "1", doPddAuth runs first. It calls back into this method once
        // the server reports authorization.
        if (!"1".equals(UserInfoUtils.getHasAuthPdd())) {
            doPddAuth(bridgeBuyBean, function);
            return;
        }
        Map<String, String> params = new HashMap<>();
        int platform = bridgeBuyBean.getPlatform();
        // Only platform 5 sends couponUrl and jdDetailUrl. Missing values become "", as itemId
        // does, so the request never carries a null parameter.
        if (5 == platform) {
            String couponUrl = (String) bridgeBuyBean.getData().get("jdCouponUrl");
            String detailUrl = (String) bridgeBuyBean.getData().get("jdDetailUrl");
            params.put("couponUrl", couponUrl == null ? "" : couponUrl);
            params.put("jdDetailUrl", detailUrl == null ? "" : detailUrl);
        }
        params.put("platform", String.valueOf(bridgeBuyBean.getPlatform()));
        String itemId = (String) bridgeBuyBean.getData().get("itemId");
        params.put("itemId", itemId == null ? "" : itemId);
        HttpOptions.url("https://api.example/api/productserver/common/cps/turnChain").params(params).post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, UrlInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UrlInfo>(this) {
                    @Override
                    public void onNext(UrlInfo data) {
                        String shortUrl = "";
                        switch (bridgeBuyBean.getPlatform()) {
                            case 4:
                                // Platform 4 opens the app with the mobile URL when the checked
                                // package is installed and that URL is non-empty. Otherwise the
                                // long URL loads in this WebView, and an empty long URL just
                                // dismisses the loading view.
                                if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")
                                        && !Util.isEmpty((shortUrl = data.getMobileLongUrl()))) {
                                    OpenAppUtils.openPDD(mContext, shortUrl);
                                } else {
                                    shortUrl = data.getLongUrl();
                                    if (Util.isEmpty(shortUrl)) {
                                        ViewLoading.dismiss(mContext);
                                        return;
                                    }
                                    mWebView.loadUrl(shortUrl);
                                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, shortUrl);
                                }
                                break;
                            case 5:
                                // Platform 5 follows the same pattern but opens the app with the
                                // short URL.
                                if (AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall")
                                        && !Util.isEmpty((shortUrl = data.getShortUrl()))) {
                                    OpenAppUtils.openJD(mContext, shortUrl);
                                } else {
                                    shortUrl = data.getLongUrl();
                                    if (Util.isEmpty(shortUrl)) {
                                        ViewLoading.dismiss(mContext);
                                        return;
                                    }
                                    mWebView.loadUrl(shortUrl);
                                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, shortUrl);
                                }
                                break;
                            default:
                                break;
                        }
                        ViewLoading.dismiss(mContext);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * Same checks as the getUserInfo handler, except that the token is only tested for null. With
     * no token the callback is stored again to wait for the next LoginInfo event.
     */
    private void loginCallBackFun(CallBackFunction function) {
        String token = UserInfoUtils.getToken();
        if (!isOwnPage(mWebView)) {
            Bridge.Builder().success(false).msg(NOT_OWN_PAGE).function(function).build();
        } else if (token != null) {
            Map<String, String> result = new HashMap<>();
            result.put("token", token);
            result.put("userId", UserInfoUtils.getId());
            result.put("mobile", UserInfoUtils.getPhone());
            result.put("relationId", UserInfoUtils.getRealtionId());
            Bridge.Builder().success(true).msg("success").result(result).function(function).build();
        } else {
            mLoginCall = function;
        }
    }

    private void doPddAuth(BridgeBuyBean bridgeBuyBean, CallBackFunction function) {
        // When the server says authorization already exists, the local flag is set to "1" and
        // toPddOrJd runs again, skipping this step. Otherwise the authorization dialog is shown.
        HttpOptions.url("https://api.example/api/userserver/user/app/pddAuthorization").post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, AuthPddInfo.class))
                .subscribe(new BaseObserver<AuthPddInfo>(this) {
                    @Override
                    public void onNext(AuthPddInfo data) {
                        if (data.isHasAuthorization()) {
                            UserInfoUtils.setHasAuthPdd("1");
                            toPddOrJd(bridgeBuyBean, function);
                        } else {
                            showPddAuthDialog(data);
                        }
                    }
                });
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on each call so it uses
     * the latest auth info. Without the app installed, the auth URL opens in a new WebActivity
     * with an empty title, so the page's own title is shown.
     */
    private void showPddAuthDialog(final AuthPddInfo second) {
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

    private void getMyInfo() {
        // Without a token no request is made, and a pending mRelationIdCall stays pending until a
        // later onResume.
        if (Util.isEmpty(UserInfoUtils.getToken())) {
            return;
        }
        HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo").post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(final LoginInfo data) {
                        // Updates the stored user and sets the push alias. If the page is waiting
                        // for a relation id, it gets it, or code 0 when the account still has
                        // none.
                        UpDateUserUtiles.upDate(data);
                        PushAgent.getInstance(mContext).setAlias(data.getEncryptUserId(),
                                "phone", (isSuccess, message) ->
                                        LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
                        if (mRelationIdCall != null) {
                            if (!Util.isEmpty(data.getTaobaoRelationId())) {
                                HashMap<String, String> result = new HashMap<>();
                                result.put("relationId", data.getTaobaoRelationId());
                                Bridge.Builder().success(true).msg("getRelationId success!")
                                        .result(result)
                                        .function(mRelationIdCall)
                                        .build();
                            } else {
                                Bridge.Builder().success(false).msg("getRelationId error! ")
                                        .function(mRelationIdCall)
                                        .build();
                            }
                        }
                        // Cleared whatever the outcome, so each getRelationId request gets at most
                        // one answer.
                        mRelationIdCall = null;
                    }
                });
    }

    private void showSdwShare() {
        if (null == mSdwShareBean) {
            return;
        }
        // Maps the stored share bean onto the keys ShareDialog reads, with type "1".
        Map<String, String> map = new HashMap<>();
        map.put("shareUrl", mSdwShareBean.getLink());
        map.put("type", "1");
        map.put("linkIconUrl", mSdwShareBean.getImgUrl());
        map.put("linkTitle", mSdwShareBean.getTitle());
        map.put("linkContent", mSdwShareBean.getDesc());
        ShareDialog.showShare(map, data -> {
            try {
                JSONObject json = new JSONObject(data);
                int code = json.optInt("code");
                // The share result code picks the page's success or cancel function. The call is
                // posted so loadUrl runs on the WebView's thread.
                mWebView.post(() -> {
                    String javascript;
                    if (code == 1) {
                        javascript = "javascript:shandwshare.success()";
                    } else {
                        javascript = "javascript:shandwshare.cancel()";
                    }
                    mWebView.loadUrl(javascript);
                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, javascript);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Object exposed to page scripts as "sdwMsg". Its annotated method runs on a WebView
     * background thread, not the UI thread.
     */
    private class SdwMsg {
        @JavascriptInterface
        public void share(String data) {
            // Stores the parsed bean even when shareFlag is false, so the toolbar share button can
            // use it later. Only a true flag opens the share dialog right away, posted to the UI
            // thread.
            mSdwShareBean = JSONUtils.jsonToBean(data, SdwShareBean.class);
            if (null != mSdwShareBean && mSdwShareBean.isShareFlag()) {
                mWebView.post(WebActivity.this::showSdwShare);
            }
        }
    }
}
