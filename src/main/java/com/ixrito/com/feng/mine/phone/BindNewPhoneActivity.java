/*
 * Screen for binding a new phone number: the user types a number, requests an SMS code, then
 * submits both, and a successful bind logs the user out. Clicks pass through SingleClickAspect's
 * throttleClick via a closure into the static handleClick, which validates input and calls getCode
 * or bind. getCode starts a 60-second countdown on the code button. endTime and
 * countdownDisposable are shared by the lifecycle methods so the countdown stops in onStop and
 * resumes with the remaining time in onResume.
 */
package com.ixrito.com.feng.mine.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Describe:绑定手机号页面
 */
public class BindNewPhoneActivity extends FNBaseActivity implements View.OnClickListener {
    /**
     * Describes the onClick execution join point. It is filled once by the static initializer, so
     * it is set before any onClick call reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_get_code)
    TextView btGetCode;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;


    /**
     * Subscription of the running countdown. It is null when no countdown is running or after
     * onStop, and onResume uses null to decide whether to resume.
     */
    private Disposable countdownDisposable;
    /**
     * A value of 0 means no countdown is pending, so startCountdown does nothing.
     */
    private long endTime;  //倒计时结束时间

    static {
        initStaticParts();
    }

    /**
     * 创建 onClick 的切点描述，供 SingleClickAspect 使用
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BindNewPhoneActivity.java", BindNewPhoneActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.phone.BindNewPhoneActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_new_phone);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvTitle.setText("我的手机号");
        btGetCode.setOnClickListener(this);
        llBind.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Both watchers apply the same rule, so the button looks ready no matter which field is
        // typed last. This only changes the background: handleClick still checks the input itself.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String pho = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();

                // For example, an 11-character number with a 3-character code keeps the inactive
                // background.
                if (pho.length() >= 11 && code.length() >= 4) { //电话号码长度 >= 11 且验证码长度 >= 4

                    llBind.setBackgroundResource(R.drawable.bg_click);
                } else {
                    llBind.setBackgroundResource(R.drawable.bg_click_no);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String pho = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();

                if (pho.length() >= 11 && code.length() >= 4) { //电话号码长度 >= 11 且验证码长度 >= 4

                    llBind.setBackgroundResource(R.drawable.bg_click);
                } else {
                    llBind.setBackgroundResource(R.drawable.bg_click_no);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 点击经 SingleClickAspect 防重复点击后再交给 handleClick 处理
     */
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this activity and the view so the aspect sees the same call
            // it would have intercepted.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the casts in BindNewPhoneActivityClickClosure.run: activity,
            // view, join point.
            Object[] args = {this, v, point};
            // throttleClick decides whether the closure runs. Only when it runs does handleClick
            // execute, so repeated taps may be dropped there.
            aspect.throttleClick(new BindNewPhoneActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, including checked ones, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity instance it was handed. Every path ends
     * in trackViewOnClick, including the early returns.
     */
    static final void handleClick(BindNewPhoneActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.bt_get_code:          //获取验证码

                String pho = activity.etPhone.getText().toString().trim();

                // A number must be at least 11 characters and start with "1". For example,
                // "21234567890" is rejected and no request is sent.
                if (pho.length() < 11 || !pho.startsWith("1")) {
                    ToastUtils.show("请输入正确的手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                activity.getCode();   //调用获取验证码接口
                break;

            case R.id.iv_clear:                  //清除手机号  数据
                activity.etPhone.setText("");
                break;

            case R.id.ll_back:
                activity.finish();
                break;

            case R.id.ll_bind:                   //绑定

                String phone = activity.etPhone.getText().toString().trim();
                String code = activity.etCode.getText().toString().trim();

                // Unlike the watchers' rule, binding only needs a non-empty code, so a 1-character
                // code is still sent.
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (code.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                activity.bind(phone, code);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bind(String phone, final String code) {
        // The loading dialog is dismissed in both onResponse and onFailure.
        ViewLoading.show(mContext, "请稍后...");

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("vcode", code);

        HttpOptions.url("https://api.example/api/userserver/user/updatePhone")
                .params(map).post(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                ViewLoading.dismiss(mContext);
                if (httpResult.getSuccess()) {
                    ToastUtils.show( "绑定成功");
                    quit();
                } else {
                    // When checkTokenExpiration returns true, no error toast is shown.
                    if (JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) {
                        return;
                    }
                    ToastUtils.show(httpResult.getErrorMessage());
                }

            }

            @Override
            public void onFailure(int i, String s) {
                ViewLoading.dismiss(mContext);
                ToastUtils.show("绑定失败:" + s);
            }


        });
    }


    /**
     * 退出登录
     */
    private void quit() {
        // After a successful bind, the stored user data is cleared and the app returns to the main
        // screen and then to login. The current session is therefore not kept after the number
        // changes.
        SPUtils.setInt("home", 1);
        UserSPUtils.clearSP();
        // Subscribers receive an empty LoginInfo after the stored user data has been cleared.
        EventBus.getDefault().post(new LoginInfo());
        startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "0"));
        BusinessUtil.gotoLogin(mContext);
        finish();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "3");

        HttpOptions.url("https://api.example/api/userserver/user/findVcode")

                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            // endTime is set before the countdown starts so that startCountdown
                            // can later work out the remaining seconds if the timer is disposed.
                            endTime = System.currentTimeMillis() + 60 * 1000;
                            btGetCode.setEnabled(false);
                            smsCodeCountdown(60);
                            ToastUtils.show( "验证码已发送");

                        } else {
                            if (!JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) {
                                ToastUtils.show(httpResult.getErrorMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.show(i + ":" + s);
                    }
                });
    }

    /**
     * 短信验证码倒计时
     */
    private void smsCodeCountdown(int duration) {
        // Returns early so no timer is started for an activity that is closing.
        if (isFinishing()) {
            return;
        }
        btGetCode.setTextColor(getResources().getColor(R.color.color2b));
        btGetCode.setEnabled(false);
        btGetCode.setText(duration + " S");
        // interval emits 0, 1, 2 … once per second. take(duration) stops after duration ticks and
        // then calls countdownComplete.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).take(duration).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Shows the seconds left. For duration 60, tick 0 shows "59 S" and tick 59
                    // shows "0 S", just before completion.
                    btGetCode.setText((duration - 1 - aLong) + " S");
                }, throwable -> startCountdown(), () -> countdownComplete());
    }

    /**
     * 倒计时完成
     */
    private void countdownComplete() {
        // Resetting endTime stops onResume from starting the timer again.
        endTime = 0;
        btGetCode.setEnabled(true);
        btGetCode.setTextColor(getResources().getColor(R.color.color99));
        btGetCode.setText("重新获取");
    }

    /**
     * 按剩余时间继续倒计时，已到期则结束
     */
    private void startCountdown() {
        if (endTime <= 0) {
            return;
        }
        // Whole seconds left, rounded down. For example, 40,500 ms remaining gives 40, so the
        // label restarts at "40 S".
        long duration = (endTime - System.currentTimeMillis()) / 1000;
        if (duration > 0) {
            smsCodeCountdown((int) duration);
        } else {
            // The deadline passed while the timer was stopped, so the button is restored at once.
            countdownComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop sets the field to null, so coming back from the background resumes with the
        // remaining time. A timer that is still live is not started a second time.
        if (countdownDisposable == null) startCountdown();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here keeps the timer from updating the button while the screen is not visible.
        // endTime is kept so onResume can continue.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
