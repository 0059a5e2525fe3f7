/*
 * Signs a user in with a phone number and an SMS verification code, or leaves for the screen
 * opened by BusinessUtil.gotoLogin. Text watchers on the phone and code fields restyle the clear
 * icon, the code button and the login button as input changes, and onClick validates input before
 * calling getCode or checkCode. getCode requests a code and starts a 60-second countdown whose
 * deadline is kept in endTime, so onStop can dispose the timer and onResume can rebuild it from
 * the time left. checkCode posts the login, then either opens the invite-code screen or stores and
 * broadcasts the returned LoginInfo and finishes. isToRegister, set on the way out, decides
 * whether onDestroy clears the intercept URL.
 */
package com.ixrito.com.feng.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.environment.EnvironmentSwitchDialog;
import com.ixrito.com.feng.event.LoginFnishEvent;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StoreUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LoadingDialog;
import com.ixrito.common.view.TextClickSpan;
import com.beltebex.core.event.RxBus;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends FNBaseActivity implements View.OnClickListener {

    private TextView mLl_login;//登录
    private EditText mEtName,mEtPassword;
    private ImageView mIv_clear;
    private TextView mTv_yanzhengma;
    private CheckBox mPrivacyCb;

    /**
     * Wall-clock deadline in milliseconds of the running code countdown; 0 means no countdown is
     * pending, which makes startCountdown do nothing.
     */
    private long endTime;
    private RxPermissions mRxPermissions;
    private LoginInfo mLoginInfo;
    /**
     * Set to true only when leaving for the invite-code screen, so that onDestroy keeps
     * ArouteUtils.interceptUrl for that flow instead of clearing it.
     */
    private boolean isToRegister = false;
    /**
     * Handle of the one-second interval that drives the countdown text; it is disposed before a
     * new countdown starts and in onStop, so two timers never write to the button at once.
     */
    private Disposable countdownDisposable;
    private LoadingDialog mLoadingDialog;

    private static final String USER_AGREEMENT_H5_KEY = "user_greement_h5";
    private static final String PRIVACY_POLICY_H5_KEY = "privacy_policy_h5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mRxPermissions = new RxPermissions(this);
        mPrivacyCb = findViewById(R.id.login_privacy_cb);
        mEtName = (EditText) this.findViewById(R.id.et_phone);//请输入手机号
        mEtPassword = (EditText) this.findViewById(R.id.et_yanzhen);
        mIv_clear = (ImageView) this.findViewById(R.id.iv_clear);
        mTv_yanzhengma = (TextView) this.findViewById(R.id.tv_getyanzhen);
        mTv_yanzhengma.getPaint().setFakeBoldText(true);
        mLl_login = (TextView) this.findViewById(R.id.act_login_tv_next);
        mLoadingDialog = new LoadingDialog(this, R.style.custom_dialog2);
        mLoadingDialog.setCancelable(false);
        initPrivacy();
        initData();//监听
        initListener();
        // Returning true from the long-press handler consumes the event, so holding the title
        // opens the environment dialog without also firing a normal click.
        findViewById(R.id.verifycode_title_tv).setOnLongClickListener(this::showEnvironmentSwitchDialog);

        // gotoUserProtocl later reads these same two keys from SPUtils to find the page to open.
        StoreUtils.getH5(USER_AGREEMENT_H5_KEY);
        StoreUtils.getH5(PRIVACY_POLICY_H5_KEY);

        // The sticky subscriber loginFinish receives an already posted LoginFnishEvent as soon as
        // this registration runs, so the screen can close straight after it opens.
        EventBus.getDefault().register(this);
    }

    private boolean showEnvironmentSwitchDialog(View view) {
        EnvironmentSwitchDialog dialog = new EnvironmentSwitchDialog(mContext);
        dialog.show();
        return true;
    }

    private void initPrivacy() {
        TextView tvPrivacy = findViewById(R.id.login_privacy_tv);
        int textColor = getResources().getColor(R.color.c_48bcff);
        SpannableString userSpan = new SpannableString("登录即表示您已阅读并同意 《云雀优选用户服务协议》\n和《云雀优选用户隐私政策》");
        // Offsets are counted back from the end of the text so the two links cover only the
        // bracketed titles: with 39 characters in all and each title 12 long, end is 39 - 12 = 27
        // and start is 27 - 14 = 13, giving the spans 13 to 25 and 27 to 39.
        int end = userSpan.length() - "《云雀优选用户隐私政策》".length();
        // 服务协议位于隐私政策之前，中间隔着 "\n和"
        int start = end - "《云雀优选用户服务协议》\n和".length();
        userSpan.setSpan(new TextClickSpan(v -> gotoUserProtocl(USER_AGREEMENT_H5_KEY, "云雀优选平台服务协议"), textColor), start, start + "《云雀优选用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userSpan.setSpan(new TextClickSpan(v -> gotoUserProtocl(PRIVACY_POLICY_H5_KEY, "云雀优选平台用户隐私政策"), textColor), end, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the TextClickSpan handlers to receive taps, and the
        // transparent highlight stops the tapped span from staying tinted.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvPrivacy.setText(userSpan);
    }

    private void gotoUserProtocl(String key, String title) {
        // An empty stored value means no page is known for this key, so a toast is shown instead
        // of opening WebActivity.
        String saved = SPUtils.getString(key, "");
        if (!saved.equals("")) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", saved);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            ToastUtils.show("获取用户协议失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resumes a countdown that onStop stopped, recomputing the seconds left from endTime
        // rather than the old counter.
        startCountdown();
    }


    private void addClickListener(View.OnClickListener listener, int resID) {
        View view = findViewById(resID);
        // A view id absent from the current layout is skipped silently instead of failing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private void initListener() {
        addClickListener(this,R.id.act_login_weixin);//微信登录
        addClickListener(this, R.id.act_login_tv_next);//下一步
        addClickListener(this, R.id.iv_fanhui);//返回
        addClickListener(this, R.id.iv_clear);//清除
        addClickListener(this, R.id.tv_getyanzhen);//验证码
    }

    /**
     * 监听手机号和验证码的输入
     */
    private void initData() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {//显示验证码按钮
                    mIv_clear.setVisibility(View.VISIBLE);

                    // Only an 11-character number starting with 1 darkens the code button; the
                    // login button style is then left to codeChange, which also checks that a code
                    // was typed.
                    if ( s.length() == 11 && s.toString().startsWith("1")) {
                        mTv_yanzhengma.setTextColor(getResources().getColor(R.color.color2b));
                        codeChange(mEtPassword.getText());
                    } else {
                        mTv_yanzhengma.setTextColor(getResources().getColor(R.color.color99));
                        mLl_login.setBackground(getResources().getDrawable(R.drawable.bg_27_cc));
                        mLl_login.setTextColor(getResources().getColor(R.color.color_white));
                    }

                } else {
                    mIv_clear.setVisibility(View.GONE);
                    // Clearing the phone number re-runs codeChange, which falls back to the grey
                    // login style because the name is no longer 11 characters.
                    codeChange(mEtPassword.getText());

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
                codeChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void codeChange(CharSequence s) {
        if (s == null) {
            return;
        }

        // The login button gets the active style only when a code is present and the trimmed phone
        // number has exactly 11 characters; every other case, including an empty code, gets the
        // grey style.
        if (s.length() > 0&&mEtName.getText()!=null&& mEtName.getText().toString().trim().length() == 11) {
            mLl_login.setBackground(getResources().getDrawable(R.drawable.bg_27_43));
            mLl_login.setTextColor(getResources().getColor(R.color.colorFcdfb4));
        }else {
            mLl_login.setBackground(getResources().getDrawable(R.drawable.bg_27_cc));
            mLl_login.setTextColor(getResources().getColor(R.color.color_white));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_login_weixin) {
            BusinessUtil.gotoLogin(this);
            // Each branch below compares the clicked id separately, and only one id can match, so
            // exactly one branch acts per click.
            finish();

        }
        if (v.getId() == R.id.iv_clear) {
            mEtName.setText("");
        }

        if (v.getId() == R.id.iv_fanhui) {
            back();
        }

        if (v.getId() == R.id.tv_getyanzhen) {//获取验证码
            if (NetJudgeUtils.getNetConnection(LoginActivity.this)) {//网络连接成功
                AndroidUtils.hideInput(this, mEtName);//获取验证码时吧输入法隐藏
                String phone = mEtName.getText().toString().trim();//手机号
                // A number that is too short or does not start with 1 is rejected locally; no
                // request is sent.
                if (phone.length() < 11 || !phone.startsWith("1")) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    getCode();
                }
            } else {
                ToastUtils.show("网络异常，请检查网络设置!");
            }
        }

        if (v.getId() == R.id.act_login_tv_next) {//登录操作进行验证
            String phone = mEtName.getText().toString().trim();//手机号
            if (NetJudgeUtils.getNetConnection(LoginActivity.this)) {//网络连接成功
                // Checks run in this order and only the first failing one shows its toast: phone
                // length, leading digit, empty code, then the unchecked privacy box.
                if (TextUtils.isEmpty(mEtName.getText()) || phone.length() < 11) {
                    ToastUtils.show("请输入完整手机号");
                } else if (!phone.startsWith("1")) {
                    ToastUtils.show("手机号码格式不正确");
                } else if (TextUtils.isEmpty(mEtPassword.getText())) {
                    ToastUtils.show("请输入验证码");
                } else if (!mPrivacyCb.isChecked()){
                    ToastUtils.show("请阅读并勾选底部协议");
                }else if (!OtherUtils.isFastClick()) {
                    // The loading view opened here is dismissed in both callbacks of checkCode, so
                    // every outcome of the request closes it.
                    ViewLoading.show(mContext);
                    checkCode();
                }
            } else {
                ToastUtils.show("网络异常");
            }
        }
    }

    private void checkCode() {
        final String phone = mEtName.getText().toString().trim();
        String vcode = mEtPassword.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("deviceToken",MainApplication.getUmengDeviceToken());
        params.put("deviceId", AndroidUtils.getIeme());
        params.put("deviceType", "android");
        params.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());

        params.put("registerSource", Util.getSpreadChannel(mContext));
        HttpOptions.url("https://api.shop.example/api/userserver/user/loginPhone")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        SensorsDataAPI.sharedInstance().track("LoginButtonClick");
                        Log.i("login_info", "success: " + result.getSuccess());
                        if (result.getSuccess()) {
                            // A successful reply with no data or an empty JSON array sends the
                            // number to the invite-code screen with an empty open_id and finishes
                            // this screen.
                            if (result.getData() == null || "[]".equals(result.getData())) {
                                Intent intent = new Intent(LoginActivity.this, InviteCodeAcitvity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("open_id", "");
                                startActivity(intent);
                                isToRegister = true;
                                finish();
                            } else {
                                // The returned user is saved through UpDateUserUtiles, bound as
                                // the push alias, logged in to analytics when its encrypted id is
                                // not empty, and then announced on both EventBus and RxBus before
                                // the screen finishes.
                                mLoginInfo = JSONUtils.jsonToBean(result.getData(), LoginInfo.class);
                                UpDateUserUtiles.upDate(mLoginInfo);


                                PushAgent.getInstance(mContext).setAlias(mLoginInfo.getEncryptUserId(), "phone", (isSuccess, message) -> {
                                    LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message);
                                });
                                MainApplication.getInstance().setShowHomeDialog(false);
                                // Resets the new-user dialog counter and the home dialog flag so
                                // that those dialogs behave as for a fresh login.
                                UserInfoUtils.setNewUserDialogShowCount(0);
                                if (!Util.isEmpty(mLoginInfo.getEncryptUserId())) {
                                    SensorsDataAPI.sharedInstance().login(mLoginInfo.getEncryptUserId());
                                }

                                EventBus.getDefault().post(mLoginInfo);
                                RxBus.Companion.getInstance().post("USER_LOGIN");
                                SensorsDataAPI.sharedInstance().profilePushId("umeng_id",  PushAgent.getInstance(mContext).getRegistrationId()); //设置 DeviceToken的推送 ID

                                SensorUtils.upDateUserProfile();

                                isToRegister = false;
                                finish();
                            }
                        } else {
                            // Error code 200003 leads to the same invite-code screen as an empty
                            // successful reply; any other error just shows the server message.
                            if (result.getErrorCode().equals("200003")) {
                                Intent intent = new Intent(LoginActivity.this, InviteCodeAcitvity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("open_id", "");
                                startActivity(intent);
                                finish();
                                isToRegister = true;
                            } else {
                                ToastUtils.show(result.getErrorMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show("登录失败:" + error);
                    }
                });
    }

    private void getCode() {
        // The button is disabled before the request so repeated taps cannot send several codes; it
        // is re-enabled only on a failed reply or network failure, while success leaves it to the
        // countdown.
        mTv_yanzhengma.setEnabled(false);
        String phone = mEtName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "1");
        HttpOptions.url("https://api.shop.example/api/userserver/user/findVcode")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()) {
                            // The deadline is stored as an absolute time so the countdown can be
                            // rebuilt after onStop disposed the timer.
                            endTime = System.currentTimeMillis() + 60000;
                            smsCodeCountdown(60);
                            ToastUtils.show("验证码已发送");
                        } else {
                            mTv_yanzhengma.setEnabled(true);
                            ToastUtils.show(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        mTv_yanzhengma.setEnabled(true);
                        ToastUtils.show(error);
                    }
                });
    }

    private void smsCodeCountdown(final int second) {
        // A finishing activity gets no new timer, since its views are about to go away.
        if (!this.isFinishing()) {
            mTv_yanzhengma.setEnabled(false);
            mTv_yanzhengma.setText(second + " S");
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            // With second = 60 the text starts at "60 S", the interval emits 0 to 59 once a second
            // so the text reads 59 S down to 0 S, and completion after the 60th tick restores the
            // button.
            countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(second)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mTv_yanzhengma.setText((second - 1 - aLong) + " S"), throwable -> {
                        // On a timer error the countdown is rebuilt from endTime rather than left
                        // stopped.
                        startCountdown();
                    }, () -> {
                        countdownComplete();
                    });
        }
    }

    private void countdownComplete() {
        // Zeroing endTime marks that no countdown is pending, so a later onResume leaves the
        // button alone.
        endTime = 0;
        mTv_yanzhengma.setEnabled(true);
        mTv_yanzhengma.setText("重新获取");
    }

    private void startCountdown() {
        if (endTime <= 0) {
            return;
        }
        // Integer division truncates, so with 25,400 ms left the countdown restarts at 25, and
        // anything under one second gives 0 and ends the countdown at once.
        long seconds = (endTime - System.currentTimeMillis()) / 1000;
        if (seconds > 0) {
            smsCodeCountdown((int) seconds);
        } else {
            countdownComplete();
        }
    }


    /**
     * Sticky delivery with the main thread mode means an event posted before registration still
     * closes this screen, and finish is called on the UI thread.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void loginFinish(LoginFnishEvent loginFnishEvent) {
        finish();
    }

    private void requestPermission() {
        this.addSubscribe(mRxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //读写SD卡和设备信息的权限获取成功！
                            SPUtils.setString("ieme", AndroidUtils.getIeme()); //存储设备唯一标识（IMEI）
                        } else {
                            Log.e("itme_login", "ieme获取失败");
                        }
                    }
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here stops the timer while the screen is hidden; endTime is kept so onResume
        // can continue the countdown.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The intercept URL is cleared on every exit except the hand-off to the invite-code
        // screen.
        if (!isToRegister) {
            ArouteUtils.interceptUrl = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled, routing it through back() like the
        // on-screen back arrow; repeats go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    private void back() {
        // When MainApplication.isExpired is set, leaving this screen calls JumpUtils.logout
        // instead of simply finishing.
        if(!MainApplication.isExpired){
            finish();
        }else{
            JumpUtils.logout(mContext);
        }
    }
}
