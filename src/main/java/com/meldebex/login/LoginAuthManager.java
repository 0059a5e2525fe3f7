/*
 * Drives a one-tap phone-number login page through a PhoneNumberAuthHelper kept in a static field,
 * so the helper outlives each manager instance. The optional static init creates the helper early
 * and, when the environment check reports 600024, asks it to pre-load the login page. Each
 * instance registers its XML layout, UI config and click listener in the constructor. startPage
 * then runs the environment check: a 600024 result triggers a token request, and a 600000 result
 * hands the token to the OnLoginPageListener. Unsupported environments, failures other than
 * 700000, and the other-phone button fall back to onInNSim at most once per instance and then tear
 * the page down.
 */
package com.meldebex.login;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrito.common.base.Config;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StoreUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.com.aop.annotation.SingleClick;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back, wx login and other-phone views wired in onViewCreated.
 */
public class LoginAuthManager implements View.OnClickListener {
    /**
     * Only PAGE_WXBIND changes behaviour: it selects the bind layout and hides the wx button; any
     * other value gets the login layout.
     */
    public static final String PAGE_LOGIN = "page_okey_login";
    public static final String PAGE_WXBIND = "page_okey_bind";

    /**
     * The same timeout is passed to both getLoginToken and accelerateLoginPage.
     */
    private static final int TIME_OUT = 3000;

    /**
     * Shared by every instance and by the static init; it is created once and never cleared, so
     * later constructors reuse it with whatever listener was last set.
     */
    private static PhoneNumberAuthHelper mAuthHelper;

    private Context mContext;
    private String mPageType;
    /**
     * Set only through setWxParams and forwarded unchanged to both listener callbacks; it stays
     * null if setWxParams was never called.
     */
    private String mOpenId;
    private String mPInvitationCode;

    private boolean isBind;
    /**
     * Guards gotoNSim and is never reset, so the fallback fires at most once per instance.
     */
    private boolean isSwitchNSim;

    /**
     * Mirrors the agreement checkbox, which starts unchecked through setPrivacyState(false), and
     * is updated only by the 700003 UI event.
     */
    private boolean isChecked;

    /**
     * Field initializers, including tokenResultListener, run before this body, so the listener
     * handed to initAuthHelper is non-null; the helper is built here only when neither init nor an
     * earlier instance created it.
     */
    public LoginAuthManager(Context context, String pageType) {
        mPageType = pageType;
        isBind = PAGE_WXBIND.equals(pageType);

        mContext = context;
        // These are the same keys that initAuthPage reads from SPUtils for the two privacy links.
        StoreUtils.getH5("user_greement_h5");
        StoreUtils.getH5("privacy_policy_h5");
        if (mAuthHelper == null) {
            initAuthHelper(context, tokenResultListener);
        }
        initAuthPage();
    }

    public void setPageListener(OnLoginPageListener l) {
        mPageListener = l;
    }

    /**
     * Because the helper is static, a later startPage must re-attach the listener, and the layout
     * and UI config are re-added only by constructing a new instance.
     */
    public void destroyPage() {
        if (mAuthHelper == null) return;
        mAuthHelper.quitLoginPage();
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.setAuthListener(null);
        LogUtils.printMsg("xml view config remoive___");
    }

    private void initAuthPage() {
        // Clears configs left on the shared helper by a previous instance before registering this
        // instance's own.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // On API 26 the page takes the orientation of the activity behind it; on every other level
        // it is held in portrait, with sensor flip allowed.
        int screenOrientation = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(isBind ? R.layout.activity_sim_bind : R.layout.activity_login_sim, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View contentView) {
                        // Runs after a layout pass, when the SDK's checkbox and number views exist
                        // in the parent, and removes itself at the end so the adjustments are
                        // applied once.
                        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtils.printMsg("viewcreate__" + contentView + "__context__" + contentView.getContext());
                                ViewGroup parent = (ViewGroup) contentView.getParent();
                                LogUtils.printMsg("parent__" + parent);
                                if (parent != null) {
                                    LogUtils.printMsg("parent__" + parent);
                                    View checkBox = parent.findViewById(R.id.authsdk_checkbox_view);
                                    ViewGroup telNumGroup = (ViewGroup) parent.findViewById(R.id.authsdk_number_view);
                                    if (checkBox != null) {
                                        // The cast assumes the checkbox sits in a RelativeLayout;
                                        // the checkbox is then centred vertically.
                                        RelativeLayout.LayoutParams ckParams = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
                                        ckParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                        checkBox.setLayoutParams(ckParams);
                                    }
                                    if (telNumGroup != null) {
                                        // Child 1 of the number container is treated as the
                                        // phone-number text and gets the bundled bold font.
                                        TextView telNumVtv = (TextView) telNumGroup.getChildAt(1);
                                        Typeface tf = Typeface.createFromAsset(Util.getContext().getAssets(), "fonts/DINPro-Bold.otf");
                                        telNumVtv.setTypeface(tf);
                                    }
                                }
                                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });

                        View wxLoginBtn = findViewById(R.id.login_wx_btn);
                        wxLoginBtn.setVisibility(View.VISIBLE);

                        View backImg = findViewById(R.id.login_back_img);
                        TextView pTv = (TextView) findViewById(R.id.login_phone_server);
                        View otherBtn = findViewById(R.id.login_other_phone);

                        // The wx button ends up hidden on the bind page and visible on every other
                        // page.
                        wxLoginBtn.setVisibility(isBind ? View.GONE : View.VISIBLE);
                        backImg.setOnClickListener(LoginAuthManager.this);
                        wxLoginBtn.setOnClickListener(LoginAuthManager.this);
                        otherBtn.setOnClickListener(LoginAuthManager.this);
                        wxLoginBtn.setVisibility(isBind ? View.GONE : View.VISIBLE);

                        // Each of the three known carrier codes maps to its display name plus a
                        // fixed suffix; for example, CUCC yields the matching name followed by
                        // 提供认证服务. An empty or unrecognised code leaves the layout's text
                        // unchanged.
                        String netName = mAuthHelper.getCurrentCarrierName();
                        if(!Util.isEmpty(netName))
                        {
                            String finalName = null;
                            switch (netName) {
                                case "CMCC":
                                    finalName = "中国移动";
                                    break;
                                case "CUCC":
                                    finalName = "中国联通";
                                    break;
                                case "CTCC":
                                    finalName = "中国电信";
                                    break;
                            }
                            if(!Util.isEmpty(finalName))
                            {
                                pTv.setText(finalName + "提供认证服务");
                            }
                        }
                    }
                }).build());

        // Hides the SDK's nav bar, logo, slogan, account switch and its own unchecked-agreement
        // toast, so the toast in the click listener below is the only one shown. The privacy URLs
        // fall back to empty strings when SPUtils has no value.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder().setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_okey_login)).setLogBtnText("本机号码一键登录").setLogBtnHeight(63).setLogBtnMarginLeftAndRight(29)
                .setLogBtnOffsetY(300).setNavHidden(true).setWebNavColor(mContext.getResources().getColor(R.color.white))
                .setWebNavReturnImgDrawable(mContext.getResources().getDrawable(R.drawable.fanhui)).setWebViewStatusBarColor(Color.WHITE)
                .setWebNavTextSizeDp(17).setWebNavTextColor(mContext.getResources().getColor(R.color.color24))
                .setPrivacyOffsetY_B(80).setPrivacyMargin(26).setProtocolGravity(Gravity.LEFT).setPrivacyConectTexts(new String[] {
                        " ", " "
                }).setPrivacyBefore("我已同意 ").setPrivacyEnd(" 并授权本机号码登录").setAppPrivacyOne("《示例用户协议》", SPUtils.getString("user_greement_h5", ""))
                .setAppPrivacyTwo("《隐私政策》", SPUtils.getString("privacy_policy_h5", "")).setAppPrivacyColor(mContext.getResources().getColor(R.color.color99), mContext.getResources().getColor(R.color.c_f3)).setPrivacyTextSizeDp(12).setSwitchAccHidden(true)
                .setLogoHidden(true).setSloganHidden(true).setPrivacyState(false).setCheckboxHidden(false).setCheckBoxHeight(36)
                .setCheckBoxWidth(36)
                .setLogBtnToastHidden(true).setUncheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_login_uncheck))
                .setCheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_login_checked)).setLightColor(true).setStatusBarColor(0).setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNumberSizeDp(27).setNumberColor(mContext.getResources().getColor(R.color.color22)).setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation).create());

        // Tracks the checkbox state and reacts to the login button; empty codes and any other
        // event codes are ignored.
        mAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            if (!Util.isEmpty(code)) {
                switch (code) {
                    case "700003":// 协议勾选框状态变化
                        // An empty or malformed payload leaves isChecked at its previous value.
                        if (!Util.isEmpty(jsonObj)) {
                            try {
                                JSONObject json2 = new JSONObject(jsonObj);
                                isChecked = json2.optBoolean("isChecked");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "700002":// 点击一键登录按钮
                        // Only shows the toast; nothing here stops the login.
                        if (!isChecked) {
                            ToastUtils.show("请先阅读并同意协议");
                        }
                        break;
                }
            }
        });
    }

    /**
     * onKeyLogin delivers the token on success; onInNSim is called whenever gotoNSim runs the
     * fallback.
     */
    public interface OnLoginPageListener {
        void onKeyLogin(LoginAuthManager authManager, String pageType, String openId, String pInvitationCode, boolean isBind, String token);

        void onInNSim(String pageType, String openId, String pInvitationCode);
    }

    /**
     * May be null, in which case both callbacks are skipped but gotoNSim still tears the page
     * down.
     */
    private OnLoginPageListener mPageListener;

    /**
     * The per-instance listener, attached by the constructor or by startPage, runs a two-step
     * flow: the environment-check result first, then the token result.
     */
    private final TokenResultListener tokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(final String s) {
            LogUtils.printMsg("tokensuccess_" + "__" + "thread_" + Thread.currentThread());
            // Every result closes the loading dialog first; a 600024 result reopens it for the
            // token request.
            ViewLoading.dismiss(mContext);
            try {
                TokenRet ret = TokenRet.fromJson(s);
                String code = ret.getCode();
                // An empty code ends handling with no callback and no fallback; unrecognised codes
                // likewise fall through the switch.
                if (Util.isEmpty(code)) {
                    return;
                }
                switch (code) {
                    case "600001":
                        LogUtils.printMsg("唤起授权页成功：" + s);
                        break;
                    case "600024":// 终端环境检查支持认证
                        ViewLoading.show(mContext);
                        // This is the second step: the login token requested here comes back as a
                        // 600000 result through this same listener.
                        mAuthHelper.getLoginToken(mContext, TIME_OUT);
                        break;
                    case "600000":
                        LogUtils.printMsg("登录操作 token成功");
                        if (mPageListener != null) {
                            // Passes this manager with the stored page type, wx parameters, bind
                            // flag and token; the page is not destroyed here.
                            mPageListener.onKeyLogin(LoginAuthManager.this, mPageType, mOpenId, mPInvitationCode, isBind, ret.getToken());
                        }
                        break;
                    case "600013":// 终端环境检查不支持认证
                        gotoNSim();
                        break;
                }
            } catch (Exception e) {
                // A result that cannot be parsed is treated the same way as an unsupported
                // environment.
                e.printStackTrace();
                gotoNSim();
            }
        }

        @Override
        public void onTokenFailed(String msg) {
            ViewLoading.dismiss(mContext);
            LogUtils.printMsg("tokenfailse__" + msg);
            try {
                TokenRet tokenRet = TokenRet.fromJson(msg);
                String code = tokenRet.getCode();
                // Code 700000 only closes the page; any other failure code, or an unparsable
                // message, triggers the fallback.
                if ("700000".equals(code)) {// 用户取消
                    destroyPage();
                } else {
                    gotoNSim();
                }
            } catch (Exception e) {
                e.printStackTrace();
                gotoNSim();
            }
        }
    };

    /**
     * Call this after construction and after any setWxParams. It re-attaches this instance's
     * listener, which init's listener or destroyPage may have replaced or cleared, before starting
     * the environment check that drives tokenResultListener.
     */
    public void startPage() {
        ViewLoading.show(mContext);
        mAuthHelper.setAuthListener(tokenResultListener);
        mAuthHelper.checkEnvAvailable(2);
    }

    /**
     * Hands the SDK the application context rather than the caller's, then enables SDK logging and
     * sets the auth key from Config.
     */
    private static void initAuthHelper(Context context, TokenResultListener listener) {
        mAuthHelper = PhoneNumberAuthHelper.getInstance(context.getApplicationContext(), listener);
        mAuthHelper.getReporter().setLoggerEnable(true);
        mAuthHelper.setAuthSDKInfo(Config.OKEY_LOGIN_SECRET);
    }

    /**
     * Optional warm-up that does nothing once the helper exists. It runs the environment check
     * with a temporary listener that detaches itself on its first result and, on 600024, pre-loads
     * the login page, only logging the outcome. Later constructors reuse this helper, and
     * startPage replaces the listener.
     */
    public static void init(Context context) {
        if (mAuthHelper == null) {
            TokenResultListener listener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String arg0) {
                    try {
                        mAuthHelper.setAuthListener(null);
                        TokenRet ret = TokenRet.fromJson(arg0);
                        if ("600024".equals(ret.getCode())) {
                            mAuthHelper.accelerateLoginPage(TIME_OUT, new PreLoginResultListener() {
                                @Override
                                public void onTokenSuccess(String arg0) {
                                    LogUtils.printMsg("页面加速成功" + arg0);
                                }

                                @Override
                                public void onTokenFailed(String arg0, String arg1) {
                                    LogUtils.printMsg("页面加速失败, " + arg1);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTokenFailed(String arg0) {
                    mAuthHelper.setAuthListener(null);
                }
            };
            initAuthHelper(context, listener);
            mAuthHelper.checkEnvAvailable(2);
        }
    }

    /**
     * Must be called before startPage for the values to reach onKeyLogin or onInNSim; otherwise
     * both callbacks receive null.
     */
    public void setWxParams(String openId, String pInvitationCode) {
        mOpenId = openId;
        mPInvitationCode = pInvitationCode;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the page, the wx button runs wxLogin and other-phone
        // takes the fallback.
        int i = v.getId();
        if (i == R.id.login_back_img) {
            destroyPage();
        } else if (i == R.id.login_wx_btn) {
            wxLogin();
        } else if (i == R.id.login_other_phone) {
            gotoNSim();
        }
    }

    /**
     * Notifies the listener first and then closes the page; repeat calls on the same instance
     * return at once.
     */
    private void gotoNSim() {
        if (isSwitchNSim) return;
        isSwitchNSim = true;
        if (mPageListener != null) {
            mPageListener.onInNSim(mPageType, mOpenId, mPInvitationCode);
        }
        destroyPage();
    }

    /**
     * Requires both the agreement checkbox and a positive isWeixinAvilible check before sending
     * the auth request through WXUtils; the page closes right after the request is sent.
     */
    private void wxLogin() {
        if (!isChecked) {
            ToastUtils.show("请先阅读并同意协议");
            return;
        }
        if (!OtherUtils.isWeixinAvilible(mContext)) { // 先判断未安装微信不
            ToastUtils.show("无法跳转到微信，请检查您是否安装了微信！");
            return;
        }
        WXUtils mWXUtils = WXUtils.getInstence();
        mWXUtils.init(mContext, 0);
        mWXUtils.sendAuthRequest();
        destroyPage();
    }
}
