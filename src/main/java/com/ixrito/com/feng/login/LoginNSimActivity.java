/*
 * Phone-number entry screen for login or phone binding. It checks the number, asks the server for
 * a verification code and hands the number on to VerifyCodeInputActivity, or it starts WeChat
 * authorization instead. The mode is read once from the intent into isBind, and it decides the
 * title, the request type and whether the WeChat button shows. The agreement checkbox keeps its
 * state in privacyCb's selected flag, and both the code request and WeChat login check that flag
 * first. The two agreement links run their bodies through AspectJ closures built from the static
 * join point parts.
 */
package com.ixrito.com.feng.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.environment.EnvironmentSwitchDialog;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.StoreUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.view.TextClickSpan;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录页
 */
public class LoginNSimActivity extends FNBaseActivity implements TextWatcher {

    /**
     * Set once by the static initializer, before any instance exists, so the link lambdas in
     * onCreate can always pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart privacyClickPart = null;
    private static JoinPoint.StaticPart agreementClickPart = null;

    @BindView(R.id.verifycode_privacy_tv)
    TextView privacyTv;
    @BindView(R.id.verifycode_edit)
    EditText codeEdit;
    @BindView(R.id.verifycode_edit_clear)
    View clearV;
    @BindView(R.id.verifycode_get_tv)
    TextView codeGetTv;
    @BindView(R.id.verifycode_privacy_cb)
    ImageView privacyCb;
    @BindView(R.id.login_wx_btn)
    TextView wxLoginBtn;
    @BindView(R.id.verifycode_title_tv)
    TextView titleTv;

    @BindColor(R.color.c_f3)
    int linkColor;

    /**
     * True only when the intent extra kpage_type equals page_okey_bind. Set in onCreate and read
     * by the title, the WeChat button visibility and the request type.
     */
    boolean isBind;

    static {
        initJoinPoints();
    }

    // static join point descriptions used by the single click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginNSimActivity.java", LoginNSimActivity.class);
        privacyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.login.LoginNSimActivity", "android.view.View", "v", "", "void"), 0);
        agreementClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.login.LoginNSimActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because binding looks the views up in the
        // inflated layout. It must also come before any use of the bound fields and of linkColor
        // below.
        setContentView(R.layout.actvity_login_verify_code);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        // Calling equals on the literal makes a missing extra (null) give false, which means login
        // mode.
        isBind = "page_okey_bind".equals(getIntent().getStringExtra("kpage_type"));
        titleTv.setText(isBind ?"绑定手机号" : "登录即享吃喝玩乐1折起" );
        // Returning true from the long click consumes it. A plain tap on the title still reaches
        // onClick.
        titleTv.setOnLongClickListener(this::onEnvironmentLongClick);
        // These are the same keys that gotoUserProtocl later reads from SPUtils.
        StoreUtils.getH5("user_greement_h5");
        StoreUtils.getH5("privacy_policy_h5");
        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // hides the colour drawn behind a pressed link.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTv.setHighlightColor(Color.TRANSPARENT);
        TextUtils.getBuilder("我已阅读并同意")
                .append("《星河用户协议》").setClickSpan(new TextClickSpan(v -> {
                    try {
                        // Builds this call's join point from the static part. The activity is both
                        // this and target, and the tapped view is the argument.
                        JoinPoint point = Factory.makeJP(agreementClickPart, this, this, v);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        // The order matters: the closure's run casts state[0], state[1] and
                        // state[2] to the activity, View and JoinPoint.
                        Object[] state = {this, v, point};
                        // 69648: flags of the woven around closure
                        aspect.throttleClick(new LoginNSimActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
                    } catch (Throwable thrown) {
                        // rethrow never returns normally. Writing throw in front of it keeps the
                        // lambda valid Java while anything thrown, checked or not, passes on
                        // unchanged.
                        throw rethrow(thrown);
                    }
                },linkColor))
                .append("和")
                .append("《隐私政策》").setClickSpan(new TextClickSpan(v -> {
                    try {
                        JoinPoint point = Factory.makeJP(privacyClickPart, this, this, v);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        Object[] state = {this, v, point};
                        aspect.throttleClick(new LoginNSimActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                },linkColor)).into(privacyTv);
        /*新建字体效果*/
        Typeface typeface = Typeface.createFromAsset(Util.getContext().getAssets(), "fonts/DINPro-Bold.otf");
        codeEdit.setTypeface(typeface);
        codeEdit.addTextChangedListener(this);
        // The WeChat button is hidden in bind mode, so wxLogin can only be reached in login mode.
        wxLoginBtn.setVisibility(isBind ? View.GONE : View.VISIBLE);
        // The box starts unchecked, so both the code request and WeChat login refuse until the
        // user taps it.
        setBoxState(false);
    }

    /**
     * Reached only through LoginNSimActivity$AjcClosure3.run. It opens the agreement page and then
     * records the click for analytics.
     */
    static final void agreementClickAroundBody(LoginNSimActivity activity, View view, JoinPoint point) {
        activity.gotoUserProtocl("user_greement_h5", "星河优享平台服务协议");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void privacyClickAroundBody(LoginNSimActivity activity, View view, JoinPoint point) {
        activity.gotoUserProtocl("privacy_policy_h5", "星河优享平台用户隐私政策");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onEnvironmentLongClick(View v) {
        new EnvironmentSwitchDialog(mContext).show();
        return true;
    }

    /**
     * webUrl is a preference key rather than a URL, and applyUrl becomes the page title. An empty
     * stored value, including the "" default when nothing is stored, shows a toast instead of
     * opening WebActivity.
     */
    private void gotoUserProtocl(String webUrl, String applyUrl) {
        String userUrl = SPUtils.getString(webUrl, "");
        if (!userUrl.equals("")) {
            Intent it = new Intent(mContext, WebActivity.class);
            it.putExtra("url", userUrl);
            it.putExtra("title", applyUrl);
            startActivity(it);
        } else {
            ToastUtils.show("获取用户协议失败");
        }
    }

    /**
     * titleTv is bound here but has no case in the switch, so a tap on it only reaches the
     * analytics call.
     */
    @OnClick({R.id.login_back_img, R.id.login_wx_btn, R.id.verifycode_edit_clear, R.id.verifycode_get_tv, R.id.verifycode_title_tv, R.id.verifycode_privacy_cb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back_img:
                finish();
                break;
            case R.id.login_wx_btn:
                wxLogin();
                break;
            case R.id.verifycode_edit_clear:
                codeEdit.getText().clear();
                break;
            case R.id.verifycode_get_tv:
                // The checks run in this order: agreement, then network, then number format. Only
                // the last one hides the keyboard first.
                if (!privacyCb.isSelected()) {
                    ToastUtils.show("请先阅读并同意协议");
                    break;
                }
                if (!NetJudgeUtils.getNetConnection(this)) {
                    ToastUtils.show("网络异常，请检查网络设置!");
                    break;
                }
                AndroidUtils.hideInput(this, codeEdit);
                String phone = codeEdit.getText().toString().trim();
                // This accepts 11 or more characters that start with 1, while afterTextChanged
                // enables the button only at exactly 11. A trimmed "1" followed by ten digits
                // passes both.
                if (phone.length() >= 11 && phone.startsWith("1")) {
                    getVerifyCode();
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.verifycode_privacy_cb:
                // v is privacyCb itself, so this flips its current selected flag.
                boolean state = !v.isSelected();
                setBoxState(state);
                break;
        }
        // This runs for every id, including the early breaks in the code branch, because break
        // only leaves the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setBoxState(boolean state) {
        privacyCb.setSelected(state);
        // The image is chosen from the flag that was just set, so the picture and the selected
        // state always agree.
        privacyCb.setImageResource(privacyCb.isSelected() ? R.drawable.ic_login_checked : R.drawable.ic_login_uncheck);
    }

    private void wxLogin() {
        if (!privacyCb.isSelected()) {
            ToastUtils.show("请先阅读并同意协议");
            return;
        }
        // WeChat availability is checked against the activity that MainApplication reports as
        // current, not against mContext.
        if (!OtherUtils.isWeixinAvilible(MainApplication.currentActivity())) {
            ToastUtils.show("无法跳转到微信，请检查您是否安装了微信！");
            return;
        }
        WXUtils wxUtils = WXUtils.getInstence();
        // The request is sent with this activity's context and 0, and the screen closes right
        // after sending, without waiting for a reply.
        wxUtils.init(mContext, 0);
        wxUtils.sendAuthRequest();
        finish();
    }

    private void getVerifyCode() {
        // When Config.isBanServer() is true, no request is sent and the input screen opens
        // directly.
        if (Config.isBanServer()) {
            gotoInputVerifyCode();
            return;
        }
        String phone = codeEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The request type is "3" for binding and "1" for login.
        params.put("type", isBind ? "3" : "1");
        HttpOptions.url("https://api.app.example/api/userserver/user/findVcode").params(params).post(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // On success the screen toasts and moves on. On a server-side error or a transport
                // failure the user only sees a toast and stays on this screen.
                if (result.getSuccess()) {
                    ToastUtils.show("验证码已发送");
                    gotoInputVerifyCode();
                } else {
                    ToastUtils.show(result.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void gotoInputVerifyCode() {
        Intent intent = new Intent(mContext, VerifyCodeInputActivity.class);
        intent.putExtra("phone", codeEdit.getText().toString().trim());
        // Copying every incoming extra passes kpage_type on to the next screen. Because putExtras
        // runs after putExtra, an incoming "phone" extra would replace the typed number.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // onActivityResult does not check this request code; it looks only at the result code.
        startActivityForResult(intent, 0X90);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.length counts spaces but phone is trimmed. A field holding only spaces therefore shows
        // the clear button while keeping the code button disabled.
        if (s.length() > 0) {
            clearV.setVisibility(View.VISIBLE);
            String phone = codeEdit.getText().toString().trim();
            // For example, "1" plus ten digits enables the button. Ten or twelve characters, or a
            // first digit other than 1, disables it.
            if (phone.length() == 11 && phone.startsWith("1")) {
                setEnableCodeButton(true);
            } else {
                setEnableCodeButton(false);
            }
        } else {
            setEnableCodeButton(false);
            clearV.setVisibility(View.GONE);
        }
    }

    private void setEnableCodeButton(boolean enable) {
        codeGetTv.setEnabled(enable);
        ViewGroup.LayoutParams params = codeGetTv.getLayoutParams();
        // The button grows to 63 dp when enabled and shrinks to 48 dp when disabled; ScreenUtils
        // converts both values to pixels.
        params.height = ScreenUtils.dp2px(enable ? 63.0F : 48.0F);
        codeGetTv.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 8198 closes this screen as well, whatever the request code.
        if (resultCode == 8198) {
            finish();
        }
    }

    // rethrows any throwable unchecked, so lambdas can pass on what the aspect throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
