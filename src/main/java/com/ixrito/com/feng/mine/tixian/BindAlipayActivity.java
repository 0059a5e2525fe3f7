/*
 * Screen where the user enters an Alipay real name, account and ID card number, requests an SMS
 * code and binds the account. The fields start from values cached in UserInfoUtils. The ID card is
 * decrypted and shown masked until the field is first focused. The get-code button runs local
 * checks and posts the details to checkAliPayInfo; only when all three server flags pass does it
 * request an SMS code and start a 60-second countdown on the button. The bind button runs the same
 * checks plus the code, asks for confirmation in AlipayCheckDialog, then posts the bind; on
 * success it updates the cache, posts AlipayInfoEvent and closes, opening TXActivity first for
 * page type 2304.
 */
package com.ixrito.com.feng.mine.tixian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.AlipayInfoEvent;
import com.ixrito.com.feng.mine.FnMineFragment;
import com.ixrito.com.feng.model.AliPayBindInfo;
import com.ixrito.com.feng.model.WithdrawInfoBean;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AESUtil;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.AlipayCheckDialog;
import com.ixrito.common.view.ClearEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *  绑定支付宝
 */
public class BindAlipayActivity extends FNBaseActivity {
    /**
     * Extra read from the launching intent and passed on to TXActivity as "bus_type" after a
     * successful bind.
     */
    public static final String PARAM_BUS_TYPE = "busType";
    /**
     * Result code set before finishing when a bind started with page type 2304 opens TXActivity.
     */
    public static final int RES_CLEAR_TX_STACK = 145;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.et_real_name)
    ClearEditText etRealName;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_get_code)
    TextView btGetCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_idcard)
    ClearEditText etIdCard;
    @BindView(R.id.iv_checked)
    ImageView iv_checked;
    @BindView(R.id.tv_checked)
    TextView tv_checked;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    private AlipayCheckDialog mCheckDialog;
    /**
     * Wall-clock millis when the current SMS countdown ends, or 0 when none runs; lets
     * startCountdown resume after a timer error.
     */
    private long endTime;
    /**
     * Mirrors the agreement checkbox; each tap flips it, and the bind button is enabled only while
     * it is true.
     */
    private boolean isAgreementCheck = false;
    /**
     * Value of the "kpage_type" extra, -1 when absent; only 2304 changes behavior, in checkTxJump.
     */
    private int pageType;
    /**
     * Becomes true on the ID card field's first focus; from then on the field text, not idCardStr,
     * is the value sent.
     */
    private boolean isIdCardEdit;
    /**
     * Full decrypted ID card number; the field shows a masked copy until first focus.
     */
    private String idCardStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_alipay);
        ButterKnife.bind(this);
        pageType = getIntent().getIntExtra("kpage_type", -1);
        initView();
    }

    private void initView() {
        etPhone.setText(OtherUtils.settingphone(UserInfoUtils.getPhone()));
        etRealName.setText(UserInfoUtils.getAliName());
        // Focus on a field sets its text back from the error color used after a failed check to
        // the normal color.
        etRealName.setOnFocusChangeListener((v, hasFocus) -> {
            etRealName.setTextColor(-14540254);
        });
        etAlipay.setText(UserInfoUtils.getAliNo());
        etAlipay.setOnFocusChangeListener((v, hasFocus) -> {
            etAlipay.setTextColor(-14540254);
        });
        etIdCard.setText(getIdCard());
        etIdCard.setOnFocusChangeListener((v, hasFocus) -> {
            // On first focus the masked text is swapped for the full number so the user edits the
            // real value; later focus changes keep whatever was typed.
            if (!isIdCardEdit && hasFocus) {
                isIdCardEdit = true;
                etIdCard.setText(idCardStr);
            }
            etIdCard.setTextColor(-14540254);
        });
        setTip();
    }

    /**
     * 设置顶部提示
     */
    private void setTip() {
        // Three cases: a cached bean with a non-empty unbind tip shows that tip and returns; a
        // cached bean with an empty tip falls through to the default text; no bean shows the
        // default now and fetches the config, whose callback replaces the text when a tip arrives.
        if (FnMineFragment.withdrawInfoBean != null) {
            if (!Util.isEmpty(FnMineFragment.withdrawInfoBean.getUnbindTip())) {
                tv_tip.setText(FnMineFragment.withdrawInfoBean.getUnbindTip());
                return;
            }
        } else {
            FnMineFragment.getWithdrawDicConfigTip().subscribe(new BaseObserver<WithdrawInfoBean>(this) {
                @Override
                public void onNext(WithdrawInfoBean withdrawInfoBean) {
                    // Falls back to the same default sentence when the fetched config has no
                    // unbind tip; a fetch error only logs and keeps the default.
                    tv_tip.setText(!Util.isEmpty(FnMineFragment.withdrawInfoBean.getUnbindTip()) ? FnMineFragment.withdrawInfoBean.getUnbindTip() :"避免收不到现金，请填写支付宝认证的真实信息。星河优选承诺信息仅用于打款及报税登记。");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
        tv_tip.setText("避免收不到现金，请填写支付宝认证的真实信息。星河优选承诺信息仅用于打款及报税登记。");
    }

    private String getIdCard() {
        idCardStr = AESUtil.decryptIdCard(UserInfoUtils.getIdCardEncrypt());
        if (idCardStr != null && idCardStr.length() > 8) {
            // Masks every word character with at least four word characters on each side, so only
            // the first and last four stay visible: an 18-character number becomes 4 characters,
            // 10 asterisks, 4 characters. Values of 8 or fewer characters, and null, are returned
            // unmasked.
            return idCardStr.replaceAll("(?<=\\w{4})\\w(?=\\w{4})","*");
        }
        return idCardStr;
    }


    @OnClick({R.id.ll_back, R.id.bt_get_code, R.id.tv_bind, R.id.img_tip_close, R.id.iv_checked, R.id.tv_checked, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_get_code:
                startBindOrVerify(false);
                break;
            case R.id.tv_bind:
                // The bind path checks the network here; the get-code path checks it itself after
                // local validation.
                if (!NetJudgeUtils.getNetConnection(mContext)) {
                    ToastUtils.show("网络异常！");
                } else {
                    startBindOrVerify(true);
                }
                break;
            case R.id.img_tip_close:
                ((ViewGroup) view.getParent()).setVisibility(View.GONE);
                break;
            case R.id.iv_checked:
            case R.id.tv_checked:
                if (isAgreementCheck) {
                    iv_checked.setImageResource(R.drawable.ic_gray_unchecked);
                    tvBind.setEnabled(false);
                } else {
                    iv_checked.setImageResource(R.drawable.ic_red_checked);
                    tvBind.setEnabled(true);
                }
                // Flipped after the UI update, so the branch above reads the previous state.
                isAgreementCheck = !isAgreementCheck;
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url","https://pages.shop.example/agreements/use_opersonal_information.html"));
                break;
        }
        // Reports the click to Sensors analytics for every handled id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkTxJump() {
        if (pageType == 2304) {
            startActivity(new Intent(mContext, TXActivity.class)
                    .putExtra("bus_type", getIntent().getIntExtra(PARAM_BUS_TYPE, 0)));
            // Set before the caller's finish so the launching screen receives this code.
            setResult(RES_CLEAR_TX_STACK);
        }
    }

    private String getEditContent(EditText editeText) {
        return editeText.getText().toString().trim();
    }

    private void startBindOrVerify(boolean bind) {
        String realName = getEditContent(etRealName);
        String alipay = getEditContent(etAlipay);
        // Until the field has been focused it holds the masked text, so the full decrypted number
        // is used instead.
        String idcard = isIdCardEdit ? getEditContent(etIdCard) : idCardStr;
        if (realName.length() <= 0) {
            ToastUtils.show("请输入支付宝认证的真实姓名");
            return;
        }
        if (alipay.length() <= 0) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }
        // idcard is null when no ID card was cached and the field was never focused.
        if (idcard == null || idcard.length() <= 0) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        if (bind) {
            //绑定支付宝
            String code = getEditContent(etCode);
            if (code.length() <= 0) {
                ToastUtils.show("请输入验证码");
                return;
            }
            showBindDialog(realName, alipay, idcard, code);
        }else {
            String phone = getEditContent(etPhone);
            // Only the field is checked here; the SMS request sends the phone cached in
            // UserInfoUtils, not this text.
            if (phone.length() < 11 || !phone.startsWith("1")) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            //获取验证码
            if (!NetJudgeUtils.getNetConnection(mContext)) {
                ToastUtils.show("网络异常！");
            }else {
                AliPayBindInfo aliPayBindInfo = new AliPayBindInfo();
                aliPayBindInfo.setAliName(realName);
                aliPayBindInfo.setAliNo(alipay);
                // The server check receives the ID card encrypted, as the bind request does.
                aliPayBindInfo.setIdCardEncrypt(AESUtil.encryptIdCard(idcard));
                checkAliPayInfo(aliPayBindInfo);
            }
        }
    }
    /**
     * 展示绑定支付宝弹框
     */
    private void showBindDialog(final String realName, final String alipay, final String idcard, final String code) {
        // A new dialog is created per tap; its bind callback is the only path to toBind, and every
        // response branch there dismisses it.
        mCheckDialog = new AlipayCheckDialog(mContext);
        mCheckDialog.show();
        mCheckDialog.setCanceledOnTouchOutside(false);
        mCheckDialog.setClickBindInterface(() -> {
            toBind(realName, alipay,AESUtil.encryptIdCard(idcard), code);
        });
    }

    /**
     * idcard arrives already encrypted, and that same encrypted value is cached on success.
     */
    private void toBind(final String realName, final String alipay, String idcard, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("aliName", realName);
        map.put("aliNo", alipay);
        map.put("idCardEncrypt", idcard);
        map.put("vcode", code);
        HttpOptions.url("https://api.shop.example/api/userserver/user/updateUserAliPayNo")
                .params(map)
                .post(new HttpCallBack() {

                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            mCheckDialog.dismiss();
                            ToastUtils.show("绑定成功");
                            //更新支付宝信息
                            EventBus.getDefault().post(new AlipayInfoEvent());
                            UserInfoUtils.setAliName(realName);
                            UserInfoUtils.setAliNo(alipay);
                            UserInfoUtils.setIdCardEncrypt(idcard);

                            // Must run before finish so its setResult reaches the caller.
                            checkTxJump();
                            finish();
                        } else {
                            mCheckDialog.dismiss();
                            // Token expiry is handled by JumpUtils, so no field highlight or toast
                            // follows.
                            if (JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) return;
                            // Server codes mark the failing field in the error color: 107000 ID
                            // card, 107001 account, 107002 name. Any other code only shows the
                            // message.
                            switch (httpResult.getErrorCode()) {
                                case "107000":
                                    etIdCard.setTextColor(-52429);
                                    break;
                                case "107001":
                                    etAlipay.setTextColor(-52429);
                                    break;
                                case "107002":
                                    etRealName.setTextColor(-52429);
                                    break;
                            }
                            showError(httpResult.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mCheckDialog.dismiss();
                        showError(errorMessage);
                    }
                });
    }

    private void showError(String errorMessage) {
        // Falls back to a generic message when the server sends none.
        if (Util.isEmpty(errorMessage)){
            ToastUtils.show("系统错误，请稍后重试");
        }else {
            ToastUtils.show(errorMessage);
        }
    }

    private void checkAliPayInfo(AliPayBindInfo aliPayBindInfo) {
        HttpOptions.url("https://api.shop.example/api/userserver/user/checkAliPayInfo")
                .params(aliPayBindInfo)
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject resultJS) {
                        // optBoolean yields false for a missing key, so an absent flag counts as a
                        // failed check.
                        boolean aliName = resultJS.optBoolean("aliNamePass");
                        boolean aliNo = resultJS.optBoolean("aliNoPass");
                        boolean idCard = resultJS.optBoolean("idPass");

                        // An SMS code is requested only when all three pass; otherwise each failed
                        // field turns the error color.
                        if (aliName && aliNo && idCard)
                            getCode();
                        else {
                            if (!aliName)
                                etRealName.setTextColor(-52429);
                            if (!aliNo)
                                etAlipay.setTextColor(-52429);
                            if (!idCard)
                                etIdCard.setTextColor(-52429);
                            ToastUtils.show("支付宝信息校验未通过，请重新填写！");
                        }
                    }
                });
    }

    private void getCode() {
        // Disabled before the request to block repeat taps; both failure paths re-enable it, and
        // on success the countdown takes it over.
        btGetCode.setEnabled(false);
        String phone = UserInfoUtils.getPhone();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "4");
        HttpOptions.url("https://api.shop.example/api/userserver/user/findVcode")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (!httpResult.getSuccess()) {
                            btGetCode.setEnabled(true);
                            if (!JumpUtils.checkTokenExpiration(httpResult.getErrorCode())) ToastUtils.show(httpResult.getErrorMessage());
                            return;
                        }
                        // The deadline is stored before the timer starts so startCountdown can
                        // recompute the remainder if the interval errors.
                        endTime = System.currentTimeMillis() + 60000;
                        smsCodeCountdown(60);
                        ToastUtils.show("验证码已发送");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        btGetCode.setEnabled(true);
                        if (JumpUtils.checkTokenExpiration(String.valueOf(errorCode))) return;
                        ToastUtils.show(errorMessage + ":" + errorCode);
                    }
                });
    }

    /**
     * interval with take(time) emits 0 to time-1, one per second: with time 60 the label reads
     * 60s, then 59s down to 0s, and completion re-enables the button. Each call replaces
     * countdownDisposable.
     */
    private void smsCodeCountdown(int time) {
        // Does not start a timer for a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        btGetCode.setEnabled(false);
        btGetCode.setText(time + "s");

        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong ->
                                btGetCode.setText((time - 1 - aLong) + "s")
                        , throwable -> {
                            //异常时，倒计时重新计算
                            startCountdown();
                        }
                        , () -> countdownComplete());
    }

    private void countdownComplete() {
        endTime = 0;
        btGetCode.setEnabled(true);
        btGetCode.setText("重新获取");
    }

    /**
     * Restarts the countdown from the stored deadline: with 36,600 ms left, s is 36 and a
     * 36-second countdown starts. With under one second left, or the deadline passed, the button
     * is re-enabled at once.
     */
    private void startCountdown() {
        // endTime of 0 means no countdown is in progress.
        if (endTime <= 0) {
            return;
        }
        long delt = endTime - System.currentTimeMillis();
        if (delt <= 0) {
            countdownComplete();
            return;
        }
        long s = (delt / 1000);
        if (s > 0) {
            smsCodeCountdown((int) s);
        } else {
            countdownComplete();
        }
    }

    private Disposable countdownDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so its callbacks don't touch the views of a destroyed activity.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this onResume with the onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
