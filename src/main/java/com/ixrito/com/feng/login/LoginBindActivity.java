/*
 * Collects a phone number and a verification code, then binds them to the open_id passed in the
 * launching intent. Taps on the back, clear, send-code and bind views all reach onClick, which
 * wraps the tap in a join point and a LoginBindActivityClickClosure so that onClickAroundBody runs
 * through SingleClickAspect. Sending a code calls getCode, which starts the shared countdown on
 * success. Binding calls checkCode, whose reply either completes login and finishes, or forwards
 * phone, open_id and invitation code to InviteCodeAcitvity.
 */
package com.ixrito.com.feng.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.LoginFnishEvent;
import com.ixrito.com.feng.model.user.BindLoginInfo;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.beltebex.core.event.RxBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号界面
 */
public class LoginBindActivity extends FNBaseActivity implements View.OnClickListener {

    /**
     * Describes the onClick(View) execution; it is built once in the static block and handed to
     * Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private EditText mEtName;
    private EditText mEtPassword;
    private LinearLayout mLl_back;
    private ImageView mIv_clear;
    private TextView mTv_yanzhengma;
    private TextView mLl_bind;
    /**
     * Read from the intent extra in initData, sent as "openid" in the bind request and forwarded
     * to InviteCodeAcitvity; it is null when the extra is absent.
     */
    private String mOpen_id;
    /**
     * Only forwarded to InviteCodeAcitvity; the bind request never sends it.
     */
    private String mPInvitationCode;
    /**
     * Assigned only when the bind reply has type "1".
     */
    private LoginInfo mLoginInfo;

    /**
     * A 60-second countdown ticking once a second. The one instance is shared by every code
     * request: getCode starts it on success and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            mTv_yanzhengma.setEnabled(false);
            mTv_yanzhengma.setTextColor(getResources().getColor(R.color.color2b));
            // Integer division truncates, so 59,999 ms left shows "59S".
            mTv_yanzhengma.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {

            // Re-enables the send-code view so another code can be requested.
            mTv_yanzhengma.setEnabled(true);
            mTv_yanzhengma.setTextColor(getResources().getColor(R.color.color99));
            mTv_yanzhengma.setText("获取验证码");
        }
    };

    // onClick 的连接点，交给 SingleClickAspect 做点击防抖
    static {
        // Builds the static part used by onClick to make a fresh join point for each tap.
        Factory factory = new Factory("LoginBindActivity.java", LoginBindActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.login.LoginBindActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_phone_layout);
        // initView also runs initData, so views and text watchers exist before listeners are
        // attached.
        initView();
        initListener();
    }

    private void initView() {

        mEtName = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_yanzhen);
        mLl_back = (LinearLayout) findViewById(R.id.ll_fanhui);
        mIv_clear = (ImageView) findViewById(R.id.iv_clear);
        mTv_yanzhengma = (TextView) findViewById(R.id.tv_getyanzhen);
        mLl_bind = (TextView) findViewById(R.id.act_login_tv_next);
        // Must follow the lookups above, because the watchers it adds use mEtName, mIv_clear and
        // mLl_bind.
        initData();
    }

    private void initListener() {

        addClickListener(this, R.id.ll_fanhui);
        addClickListener(this, R.id.iv_clear);
        addClickListener(this, R.id.tv_getyanzhen);
        addClickListener(this, R.id.act_login_tv_next);
    }

    private void addClickListener(View.OnClickListener listener, int viewId) {
        View view = findViewById(viewId);
        // Ids missing from the layout are skipped instead of failing on a null view.
        if (null != view) {
            view.setOnClickListener(listener);
        }
    }

    private void initData() {

        mOpen_id = getIntent().getStringExtra("open_id");
        mPInvitationCode = getIntent().getStringExtra("pInvitationCode");

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon shows only while the phone field has text, and hides again once
                // it is emptied.
                if (s.length() > 0) {
                    mIv_clear.setVisibility(View.VISIBLE);
                } else {
                    mIv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The bind button is restyled only while the trimmed phone is exactly 11
                // characters, active when the code is non-empty. Its click stays enabled either
                // way, and the real checks run in onClickAroundBody.
                if (mEtName.getText().toString().trim().length() == 11) {
                    if (s.length() > 0) {
                        mLl_bind.setBackground(getResources().getDrawable(R.drawable.bg_27_43));
                        mLl_bind.setTextColor(getResources().getColor(R.color.colorFcdfb4));
                    } else {
                        mLl_bind.setBackground(getResources().getDrawable(R.drawable.bg_27_cc));
                        mLl_bind.setTextColor(getResources().getColor(R.color.color_white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        try {
            // The state order (activity, view, join point) must match the indexes that
            // LoginBindActivityClickClosure.run reads back.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new LoginBindActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, even a checked one, which onClick cannot
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The id checks are separate ifs, but the ids differ, so at most one branch acts. Every path
     * calls trackViewOnClick exactly once, either just before an early return or at the end.
     */
    static final void onClickAroundBody(LoginBindActivity activity, View v, JoinPoint point) {

        if (v.getId() == R.id.iv_clear) {
            activity.mEtName.setText("");
        }

        if (v.getId() == R.id.ll_fanhui) {
            activity.back();
        }

        if (v.getId() == R.id.tv_getyanzhen) {

            String phone = activity.mEtName.getText().toString().trim();

            if (NetJudgeUtils.getNetConnection(activity)) {
                // The check is "< 11", so a 10-digit "1380000000" is rejected, while longer input
                // passes. With no network the toast shows and control falls through to the final
                // tracking call.
                if (TextUtils.isEmpty(activity.mEtName.getText()) || phone.length() < 11) {
                    ToastUtils.show("请输入完整手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    activity.getCode();
                }
            } else {
                ToastUtils.show("网络异常，请检查网络设置!");
            }
        }

        if (v.getId() == R.id.act_login_tv_next) {
            String mPhone = activity.mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(activity.mEtName.getText()) || mPhone.length() < 11) {
                ToastUtils.show("请输入完整手机号");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only binding checks for a leading "1", so "23800000000" can request a code but
            // cannot bind.
            if (!mPhone.startsWith("1")) {
                ToastUtils.show("手机号码格式不正确");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(activity.mEtPassword.getText())) {
                ToastUtils.show("请输入验证码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // checkCode reads and trims both fields again instead of reusing mPhone.
            activity.checkCode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 微信绑定手机号
     */
    private void checkCode() {

        String phone = mEtName.getText().toString().trim();
        String code = mEtPassword.getText().toString().trim();

        Map<String, String> params = new HashMap<>();

        params.put("phone", phone);
        // Both requests send type "3".
        params.put("type", "3");
        params.put("vcode", code);
        params.put("openid", mOpen_id);
        params.put("deviceToken", MainApplication.getUmengDeviceToken());
        params.put("deviceId", AndroidUtils.getIeme());
        params.put("deviceType", "android");
        params.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        params.put("registerSource", Util.getSpreadChannel(mContext));


        // The raw reply string is turned into BindLoginInfo in map, before rxSchedulerHelper is
        // applied and before onNext touches any views.
        HttpOptions.url("https://api.example/api/userserver/user/wxBindingPhone")
                .params(params)
                .post2Observable()
                .map(result -> {

                    return JSONUtils.jsonToBean(result, BindLoginInfo.class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BindLoginInfo>(this) {
                    @Override
                    public void onNext(BindLoginInfo info) {

                        //type 1 直接登录，否则去填写邀请码
                        if ("1".equals(info.getType())) {

                            // The stored user feeds the profile update, push alias, analytics
                            // login and the events posted below.
                            mLoginInfo = info.getUserInfoVO();

                            UpDateUserUtiles.upDate(mLoginInfo);

                            // 推送别名设为加密的用户 id
                            PushAgent.getInstance(mContext).setAlias(mLoginInfo.getEncryptUserId(), "phone",
                                    (isSuccess, message) -> LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));

                            MainApplication.getInstance().setShowHomeDialog(false);

                            //重置新用户弹窗次数
                            UserInfoUtils.setNewUserDialogShowCount(0);

                            // Analytics login is skipped for an empty encrypted id, while the push
                            // alias above is set in every case.
                            if (!Util.isEmpty(mLoginInfo.getEncryptUserId())) {
                                //神策绑定用户信息 id
                                SensorsDataAPI.sharedInstance().login(mLoginInfo.getEncryptUserId());
                            }

                            // Posts three notifications in this order: the LoginInfo itself, the
                            // "USER_LOGIN" string on RxBus, then LoginFnishEvent.
                            EventBus.getDefault().post(mLoginInfo);
                            RxBus.Companion.getInstance().post("USER_LOGIN");
                            EventBus.getDefault().post(new LoginFnishEvent());
                            //上报友盟推送 id
                            SensorsDataAPI.sharedInstance().profilePushId("umeng_id", PushAgent.getInstance(mContext).getRegistrationId());
                            SensorUtils.upDateUserProfile();

                            // Finishes only after every notification has been posted.
                            finish();

                        } else {

                            // Reached for any type other than "1", including null, since
                            // "1".equals(null) is false.
                            Intent intent = new Intent(LoginBindActivity.this, InviteCodeAcitvity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("open_id", mOpen_id);
                            intent.putExtra("pInvitationCode", mPInvitationCode);
                            startActivity(intent);
                            // Finishing here keeps this screen out of the back stack behind the
                            // invite-code screen.
                            finish();
                        }
                    }
                });
    }


    /**
     * 获取验证码
     */
    private void getCode() {

        String phone_number = mEtName.getText().toString().trim();

        Map<String, String> params = new HashMap<>();

        params.put("phone", phone_number);
        params.put("type", "3");
        // Uses a callback, not the Rx chain that checkCode uses, so the result arrives in
        // onResponse or onFailure.
        HttpOptions.url("https://api.example/api/userserver/user/findVcode")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {

                        if (result.getSuccess()) {
                            ToastUtils.show("验证码已发送");
                            // Starts the countdown only on success; a failed send leaves the
                            // send-code view tappable.
                            mCountDownTimer.start();
                            mTv_yanzhengma.setEnabled(false);

                        } else {
                            // Appends the server error code to the failure toast.
                            ToastUtils.show("验证码发送失败" + result.getErrorCode());

                        }
                    }

                    @Override
                    public void onFailure(int result, String msg) {

                        // Shows the failure message as given.
                        ToastUtils.show(msg);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels before teardown so no later onTick or onFinish touches the views.
        mCountDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event goes to back() and is consumed by returning true; repeats from
        // a held key fall to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void back() {

        // MainApplication.isExpired decides between simply closing this screen and
        // JumpUtils.logout.
        if (!MainApplication.isExpired) {
            finish();
        } else {
            JumpUtils.logout(mContext);
        }
    }

    /**
     * The cast to T is unchecked and is never applied at run time, so the throwable leaves
     * unwrapped. The declared return type lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
