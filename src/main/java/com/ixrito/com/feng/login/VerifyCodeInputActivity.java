/*
 * Collects a four-digit SMS code for a phone number passed in the intent and shows each typed
 * digit in its own box. Once four digits are in, it submits them: the bind page type goes straight
 * to registration with extra intent data, and every other page type tries a phone login first. A
 * sixty-second countdown keeps the resend button disabled, and a confirmed resend starts it again.
 * A login that returns no data, or error code 200003, falls through to registration. A successful
 * login or registration stores the user, notifies both event buses and analytics, sets a result
 * and finishes. The isToRegister flag decides in onDestroy whether the shared intercept URL is
 * cleared.
 */
package com.ixrito.com.feng.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LastInputEditText;
import com.beltebex.core.event.RxBus;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信验证码
 * 绑定手机号只用一个页面 上一个界面传值过来进行区分
 */
public class VerifyCodeInputActivity extends FNBaseActivity {

    /**
     * Number of one-second countdown ticks before resending is enabled again.
     */
    private static final int TICK_COUNT = 60;

    @BindView(R.id.verifycode_input_phone_tv)
    TextView phoneTv;

    @BindView(R.id.verifycode_input_edt)
    LastInputEditText mNumEdit;

    @BindView(R.id.verifycode_input_num1)
    TextView numTv1;

    @BindView(R.id.verifycode_input_num2)
    TextView numTv2;

    @BindView(R.id.verifycode_input_num3)
    TextView numTv3;

    @BindView(R.id.verifycode_input_num4)
    TextView numTv4;

    @BindView(R.id.verifycode_input_send_tv)
    TextView codeSendTv;

    private String phone, pageType;

    /**
     * The four digit boxes in order, left to right; mNumLen is their count and bounds the loops in
     * setNumInput and setInputCheck.
     */
    private TextView[] mNumTextArray;
    private int mNumLen;
    /**
     * Set when registration starts and cleared when login succeeds; onDestroy reads it.
     */
    private boolean isToRegister = false;//是否到注册页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_input);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        phone = getIntent().getStringExtra("phone");
        // The value "page_okey_bind" selects the phone-binding path in both onComplete and the
        // resend request.
        pageType = getIntent().getStringExtra("kpage_type");
        initView();
    }

    private void initView() {
        // Without a phone nothing is set up: no font, no watcher and no timer, and mNumLen stays
        // 0, so the digit loops do nothing.
        if (phone == null) return;
        Typeface tf = Typeface.createFromAsset(Util.getContext().getAssets(), "fonts/DINPro-Bold.otf");
        numTv1.setTypeface(tf);
        numTv2.setTypeface(tf);
        numTv3.setTypeface(tf);
        numTv4.setTypeface(tf);
        mNumTextArray = new TextView[]{numTv1, numTv2, numTv3, numTv4};
        mNumLen = mNumTextArray.length;
        // Keeps the first three and last four characters, so "12345678901" is shown as
        // "123****8901".
        String before = phone.substring(0, 3);
        int length = phone.length();
        String after = phone.substring(length - 4, length);
        phoneTv.setText(before + "****" + after);
        // Input is capped at four characters, so afterTextChanged never sees more than four and
        // the length check fires once the code is full.
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mNumEdit.addTextChangedListener(numEditWatcher);
        mNumEdit.requestFocus();
        // The countdown starts on entry, so resend is disabled from the start.
        startCodeTimer();
    }

    private final TextWatcher numEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit redraws the boxes first. A complete code is submitted; otherwise the
            // colour is reset to normal, so deleting a digit clears the error colour.
            setNumInput(s);
            if (s.length() == 4) {
                onComplete(s.toString());
            } else {
                setInputCheck(false);
            }
        }
    };

    private void setNumInput(Editable s) {
        TextView numTv;
        for (int i = 0; i < mNumLen; i++) {
            numTv = mNumTextArray[i];
            // With input "37", boxes one and two show 3 and 7, and boxes three and four are
            // cleared.
            if (s.length() > i) {
                numTv.setText(s.subSequence(i, i + 1));
            } else {
                numTv.setText(null);
            }
        }
    }

    private void startCodeTimer() {
        codeSendTv.setEnabled(false);
        // Emits the values 1 to 60, the first at once and then one per second. The label therefore
        // counts from 59 down to 1, and at the last value (time 0) it shows the resend text and
        // enables the button.
        addSubscribe(Observable.intervalRange(1, TICK_COUNT, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    long time = TICK_COUNT - value;
                    if (time > 0) {
                        codeSendTv.setText(time + "秒后可重新发送");
                    } else {
                        codeSendTv.setText("重新发送");
                        codeSendTv.setEnabled(true);
                    }
                })
        );
    }

    @OnClick({R.id.verifycode_input_send_tv, R.id.login_back_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                finish();
                break;
            case R.id.verifycode_input_send_tv:
                // While Config.isBanServer() is true, a resend click does nothing.
                if (Config.isBanServer()) return;
                if (NetJudgeUtils.getNetConnection(this)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phone);
                    // The code type is "3" for the bind page and "1" for everything else.
                    map.put("type", "page_okey_bind".equals(pageType) ? "3" : "1");
                    HttpOptions.url("https://api.example/api/userserver/user/findVcode")
                            .params(map)
                            .post(new HttpCallBack() {
                                @Override
                                public void onResponse(HttpResult result) {
                                    if (result.getSuccess()) {
                                        ToastUtils.show("验证码已发送");
                                        // The countdown restarts only after the server confirms
                                        // that the code was sent.
                                        startCodeTimer();
                                    } else {
                                        ToastUtils.show(result.getErrorMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    ToastUtils.show(errorMsg);
                                }
                            });
                } else {
                    ToastUtils.show("网络异常，请检查网络设置!");
                }
                break;
        }
    }

    /**
     * 输入完成 触发登录或者绑定
     */
    public void onComplete(String code) {
        // Binding skips the login request and registers directly with the OAuth data taken from
        // the intent.
        if ("page_okey_bind".equals(pageType)) {//绑定手机号
            wxBindPhone(code);
        } else {//登录
            phoneLogin(code);
        }
    }


    private void phoneLogin(String code) {
        // Builds the same fields as getCommonParam. The map is reused unchanged if registration
        // follows.
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("vcode", code);
        param.put("deviceToken", MainApplication.getUmengDeviceToken());
        param.put("deviceId", AndroidUtils.getIeme());
        param.put("deviceType", "android");
        param.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        param.put("registerSource", Util.getSpreadChannel(mContext));
        HttpOptions.url("https://api.example/api/userserver/user/loginPhone")
                .params(param)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        SensorsDataAPI.sharedInstance().track("LoginButtonClick");
                        if (result.getSuccess()) {
                            // A success with null or "[]" data is handled as an unregistered
                            // number and passed to phone registration (type "1").
                            if (result.getData() == null || "[]".equals(result.getData())) {
                                register(param, "1");
                            } else {
                                loginSuccess(result);
                            }
                        } else {
                            // Error code 200003 also leads to registration. Any other error turns
                            // the digits to the error colour and shows the server message.
                            if (result.getErrorCode().equals("200003")) {
                                register(param, "1");
                            } else {
                                setInputCheck(true);
                                ToastUtils.show(result.getErrorMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show("登录失败:" + errorMsg);
                        setInputCheck(true);
                    }
                });
    }

    /**
     * isError true paints every box colorF3, and false restores color22.
     */
    private void setInputCheck(boolean isError) {
        for (int i = 0; i < mNumLen; i++) {
            mNumTextArray[i].setTextColor(getResources().getColor(isError ? R.color.colorF3 : R.color.color22));
        }
    }

    private void wxBindPhone(String code) {
        // Adds the open_id and pInvitationCode extras to the common fields, then registers with
        // type "0".
        String openId = getIntent().getStringExtra("open_id");
        Map<String, String> param = getCommonParam(code);
        param.put("openid", openId);
        String inviteCode = getIntent().getStringExtra("pInvitationCode");//邀请码
        LogUtils.printMsg("inviteCode__" + inviteCode);
        param.put("invitationCode", inviteCode);
        register(param, "0");
    }


    private Map<String, String> getCommonParam(String code) {
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("vcode", code);
        param.put("deviceToken", MainApplication.getUmengDeviceToken());
        param.put("deviceId", AndroidUtils.getIeme());
        param.put("deviceType", "android");
        param.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        param.put("registerSource", Util.getSpreadChannel(mContext));
        return param;
    }

    /**
     * 登录成功
     */
    private void loginSuccess(HttpResult result) {
        // The parsed LoginInfo is used for storing the user, the push alias, the analytics login
        // and the posted event.
        LoginInfo bean = JSONUtils.jsonToBean(result.getData(), LoginInfo.class);
        UpDateUserUtiles.upDate(bean);
        //推送别名绑定
        PushAgent.getInstance(mContext).setAlias(bean.getEncryptUserId(), "phone", (isSuccess, message) -> {
            LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message);
        });
        //登陆后，将标识置为false
        MainApplication.getInstance().setShowHomeDialog(false);
        // Resets the new-user dialog counter to zero for the user who just logged in.
        UserInfoUtils.setNewUserDialogShowCount(0);
        //绑定神策userId
        if (!Util.isEmpty(bean.getEncryptUserId())) {
            SensorsDataAPI.sharedInstance().login(bean.getEncryptUserId());
        }
        // Subscribers on EventBus receive the LoginInfo bean, and RxBus subscribers receive the
        // string "USER_LOGIN".
        EventBus.getDefault().post(bean);
        RxBus.Companion.getInstance().post("USER_LOGIN");//登录成功，将登陆成功事件传递出去
        SensorsDataAPI.sharedInstance().profilePushId("umeng_id", PushAgent.getInstance(mContext).getRegistrationId());
        //上传基本属性到神策
        SensorUtils.upDateUserProfile();
        // Cleared here, so onDestroy also clears the intercept URL after a successful login or
        // registration.
        isToRegister = false;
        // Returns result code 8198 to the calling screen before closing.
        setResult(8198);
        finish();

    }

    /**
     * 注册
     *
     * @param param        参数
     * @param registerType 注册类型 0 微信注册  1 手机注册
     */
    public void register(Map<String, String> param, String registerType) {
        // Set before the request is sent, so if the screen closes during registration or after it
        // fails, onDestroy leaves the intercept URL untouched.
        isToRegister = true;
        // Writes into the caller's map, which phoneLogin and wxBindPhone each build fresh.
        param.put("registerType", registerType);
        HttpOptions.url("https://api.example/api/userserver/user/userRegister/v2")
                .params(param)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()) {
                            loginSuccess(result);
                        } else {
                            // Routes a server-side failure into the same handler as a network
                            // failure; that handler ignores the -1 code.
                            onFailure(-1, result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Falls back to a default message when the error text is empty.
                        ToastUtils.show(Util.isEmpty(errorMsg) ? "注册失败" : errorMsg);
                        setInputCheck(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //没有走到注册页就置空interceptUrl
        if (!isToRegister) {
            ArouteUtils.interceptUrl = null;
        }
    }
}
