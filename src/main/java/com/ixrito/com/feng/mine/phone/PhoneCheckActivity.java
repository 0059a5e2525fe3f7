/*
 * Confirms the user's current phone number by SMS code before opening BindNewPhoneActivity.
 * onCreate shows the masked stored number and requests a code at once, and a successful request
 * starts a 60-second countdown on tvTime that keeps it disabled until the countdown ends. Once a
 * code is typed, tapping next posts it for verification, and a success opens the new-phone screen
 * and closes this one. Clicks enter onClick, go through SingleClickAspect, and come back through
 * the closure to onClick_aroundBody0, which dispatches on view id. The countdown is keyed to
 * endTime, so onStop can drop it and onResume can rebuild it with the seconds that remain.
 */
package com.ixrito.com.feng.mine.phone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.view.CommonDialog;
import com.ixrito.common.view.ServiceDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhoneCheckActivity extends FNBaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Built once by the static initializer; every click join point created in onClick reuses it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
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
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_contact)
    TextView btContact;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    private ServiceDialog mServiceDialog;
    private Context mContext;
    private CommonDialog mCommonDialog;
    private RxPermissions mRxPermissions;
    /**
     * Null means no countdown is running for the current visible session, which is what onResume
     * checks before rebuilding one.
     */
    private Disposable countdownDisposable;
    /**
     * Wall-clock milliseconds at which a new code may be requested; 0 means no countdown is
     * pending.
     */
    private long endTime;

    static {
        // Must run before any click, because onClick passes onClickStaticPart to Factory.makeJP.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PhoneCheckActivity.java", PhoneCheckActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.phone.PhoneCheckActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_phone);
        ButterKnife.bind(this);
        mContext = this;
        mRxPermissions = new RxPermissions(this);
        // The number is only filled in when the stored phone is non-null and non-empty; otherwise
        // tvPhone keeps its layout text.
        if (UserInfoUtils.getPhone() != null && !UserInfoUtils.getPhone().equals("")) {
            tvPhone.setText(OtherUtils.settingphone(UserInfoUtils.getPhone()));
        }
        tvTitle.setText("我的手机号");
        initClick();
        // The code is only requested automatically when a network is available; otherwise the user
        // must tap tvTime later.
        if (NetJudgeUtils.getNetConnection(mContext)) {
            getCode();
        } else {
            ToastUtils.show("网络异常!");
        }
    }

    /**
     * 联系客服
     */
    private void showBottomDialog() {
        mServiceDialog = new ServiceDialog(mContext, R.style.DialogTheme);
        mServiceDialog.setCanceledOnTouchOutside(false);
        mServiceDialog.getWindow();
        mServiceDialog.show();
        // Choosing contact opens the call-confirmation dialog first and then closes this service
        // dialog.
        mServiceDialog.setOnContactInterface(new ServiceDialog.onContactInterface() {
            @Override
            public void onContact() {
                initDialog();
                mServiceDialog.dismiss();
            }
        });
    }

    /**
     * 拨打客服电话弹窗
     */
    private void initDialog() {
        mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.show();
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setTwoLineColor("#000000", "#000000", "#222222", "#222222");
        mCommonDialog.setBtnTwoLineContext("拨打客服电话", "400-555-0100", "取消",
                "拨号", new CommonDialog.CancelAndConfirmListenner() {
                    @Override
                    public void onCancel() {
                        mCommonDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {//点击确定拨打
                        // Dialing needs the call permission, so goCall requests it before the
                        // dialog is dismissed.
                        goCall();
                        mCommonDialog.dismiss();
                    }
                });

    }

    private void goCall() {
        // The permission result arrives as a Boolean; ACTION_CALL dials directly rather than
        // opening the dialer, which is why CALL_PHONE is requested first.
        addSubscribe(PermissionUtils.requestPermissions(this,
                String.format(getString(R.string.permission_base_msg), "拨打电话", "拨打客服电话"),
                Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "400-555-0100");
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                }));

    }

    private void smsCodeCountdown(int time) {
        // Skips the restart when the activity is finishing, so neither an error retry nor onResume
        // touches views that are going away.
        if (isFinishing()) {
            return;
        }
        tvTime.setTextColor(getResources().getColor(R.color.color2b));
        tvTime.setEnabled(false);
        // The first label is set here because interval only emits its first tick after one second.
        tvTime.setText(time + " S");
        // For time = 60, take(60) emits aLong 0 to 59, so the label runs 59 S down to 0 S, and
        // completion then re-enables tvTime; an error rebuilds the countdown from endTime through
        // startCountdown.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> tvTime.setText(time - aLong - 1 + " S"), throwable -> startCountdown(), this::countdownComplete);
    }

    private void countdownComplete() {
        // Clearing endTime makes later startCountdown calls return without doing anything.
        endTime = 0;
        tvTime.setEnabled(true);
        tvTime.setTextColor(getResources().getColor(R.color.color99));
        tvTime.setText("重新获取");
    }

    private void startCountdown() {
        // With no pending end time there is nothing to resume, as on the first onResume after
        // onCreate.
        if (endTime <= 0) {
            return;
        }
        // Example: if endTime is 25,400 ms away, the integer division gives 25, and the countdown
        // restarts at 25 S; a result of 0 or less ends it instead.
        long time = (endTime - System.currentTimeMillis()) / 1000;
        if (time > 0) {
            smsCodeCountdown((int) time);
        } else {
            countdownComplete();
        }
    }

    private void getCode() {
        String tel = UserInfoUtils.getPhone();
        Map<String, String> map = new HashMap<>();
        map.put("phone", tel);
        map.put("type", "2");
        HttpOptions.url("https://api.example/api/userserver/user/findVcode")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        // endTime is recorded before the countdown starts so a later onResume or
                        // an error can rebuild it from the real deadline.
                        if (httpResult.getSuccess()) {
                            //延迟一分钟
                            endTime = System.currentTimeMillis() + 1 * 60 * 1000;
                            tvTime.setEnabled(false);
                            smsCodeCountdown(60);
                            ToastUtils.show("验证码已发送");
                        } else {
                            // When checkTokenExpiration returns true, no toast is shown; otherwise
                            // the server's error message is.
                            if (JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) {
                                return;
                            }
                            ToastUtils.show(httpResult.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // No endTime is set here, so no countdown starts after a failed request.
                        ToastUtils.show("验证码发送失败");
                    }
                });
    }

    /**
     * Every click target routes to onClick, and the code field's watcher only restyles the next
     * button.
     */
    private void initClick() {
        btContact.setOnClickListener(this);
        llNext.setOnClickListener(this);
        etCode.addTextChangedListener(this);
        tvTime.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    // Clicks are passed through SingleClickAspect, which throttles repeated taps
    @Override
    public void onClick(View v) {
        try {
            // A fresh join point is made for each click, carrying this activity and the clicked
            // view.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The state array order must match the casts in PhoneCheckActivity$AjcClosure1.run:
            // activity, view, then join point.
            aspect.throttleClick(new PhoneCheckActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked or not, leave onClick unchanged
            // without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Ids outside the four cases do nothing here, but the analytics tracking call still runs after
     * every dispatched click.
     */
    static final void onClick_aroundBody0(PhoneCheckActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.bt_contact:
                activity.showBottomDialog();
                break;
            case R.id.ll_next:
                activity.goNext();
                break;
            case R.id.tv_time:
                // tvTime is disabled while a countdown runs, so this only fires before the first
                // countdown or after one has finished.
                activity.getCode();
                break;
            case R.id.ll_back:
                activity.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goNext() {
        String tel = UserInfoUtils.getPhone();
        // The code is only trimmed; its length is not checked here, so the server decides whether
        // it is valid.
        String code = etCode.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", tel);
        // Uses the same type as getCode, so the code is checked against the request that sent it.
        map.put("type", "2");
        map.put("vcode", code);
        HttpOptions.url("https://api.example/api/userserver/user/verificationCode")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            startActivity(new Intent(PhoneCheckActivity.this, BindNewPhoneActivity.class));
                            // Finishing this screen means the back button from the new-phone
                            // screen does not return here.
                            finish();
                        } else {
                            if (JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) {
                                return;
                            }
                            ToastUtils.show(httpResult.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Unlike getCode, a failure here shows the message passed to the callback.
                        ToastUtils.show(errorMsg);
                    }
                });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the look changes; llNext stays clickable whether or not a code has been typed.
        if (s.length() > 0) {
            llNext.setBackgroundResource(R.drawable.bg_click);
            tvNext.setTextColor(getResources().getColor(R.color.colorFFDFB0));
        } else {
            llNext.setBackgroundResource(R.drawable.bg_click_no);
            tvNext.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticks while the screen is hidden, and the null assignment lets onResume know
        // it must rebuild the countdown.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    protected void onResume() {
        super.onResume();
        // Example: if the user leaves at 40 S and returns 15 seconds later, the countdown resumes
        // at about 25 S from endTime.
        if (countdownDisposable == null) startCountdown();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; this screen starts no activity for a result itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
