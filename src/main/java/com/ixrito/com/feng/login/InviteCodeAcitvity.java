/*
 * Collects an invitation code during sign-up and completes registration. initData pre-fills the
 * code from the launching intent, and the commit button sends it with the phone, the open_id and
 * device data to one of two register endpoints. A successful reply caches the login, resets
 * first-run dialogs, broadcasts login events and closes the page. Skip goes to MainActivityFN; the
 * back arrow asks for confirmation first, while the hardware back key calls back() directly.
 * Clicks pass through SingleClickAspect before onClickBody dispatches them by view id.
 */
package com.ixrito.com.feng.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.LoginFnishEvent;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.CommonDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.beltebex.core.event.RxBus;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeAcitvity  extends FNBaseActivity implements View.OnClickListener{
    /**
     * Join-point description for onClick, set once by the static block and shared by every click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private EditText mEt_code;
    private TextView mTv_commit;
    private TextView mTv_guang;
    private String mPhone ="";
    /**
     * initData overwrites this with getStringExtra, which gives null when the extra is absent, so
     * the "" default does not outlast onCreate.
     */
    private String mOpen_id = "";
    private String mPInvitationCode;
    private LinearLayout mLl_back;

    static {
        initJoinPoints();
    }

    // onClick 的防重复点击切点
    private static void initJoinPoints() {
        Factory factory = new Factory("InviteCodeAcitvity.java", InviteCodeAcitvity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.login.InviteCodeAcitvity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        try {
            // Every click from the three listeners is wrapped with this activity and the view and
            // handed to throttleClick; onClickBody runs only if the aspect runs the closure.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new InviteCodeAcitvityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Ids are tested one after another, but a view matches at most one. Commit submits, skip logs
     * InviteCodeCancel and leaves for MainActivityFN, and the arrow opens the retention dialog;
     * every click is then reported to auto-track.
     */
    static final void onClickBody(InviteCodeAcitvity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            activity.doCommit();
        }
        if (id == R.id.tv_guang) {
            activity.senSor("InviteCodeCancel");
            activity.startActivity(new Intent(activity, MainActivityFN.class));
            activity.finish();
        }
        if(id == R.id.ll_fanhui){
            activity.showdialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_code_layout);
        // initView ends by calling initData, so the intent extras are loaded before initListener
        // attaches the click handlers.
        initView();
        initListener();
    }

    private void initView() {
        mEt_code = findViewById(R.id.et_invite_code);
        mTv_commit = findViewById(R.id.tv_commit);
        mTv_guang = findViewById(R.id.tv_guang);
        mLl_back = findViewById(R.id.ll_fanhui);

        mEt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look changes; the button stays clickable, so doCommit can still run
                // with an empty code.
                if (s.length() > 0) {
                    mTv_commit.setBackground(getResources().getDrawable(R.drawable.bg_27_43));
                    mTv_commit.setTextColor(getResources().getColor(R.color.colorFcdfb4));
                }else {
                    mTv_commit.setBackground(getResources().getDrawable(R.drawable.bg_27_cc));
                    mTv_commit.setTextColor(getResources().getColor(R.color.color_white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is added, so a pre-filled code fires onTextChanged and the commit
        // button starts in its highlighted style.
        initData();
    }

    private void initListener() {
        mTv_guang.setOnClickListener(this);
        mTv_commit.setOnClickListener(this);
        mLl_back.setOnClickListener(this);
    }

    private void initData() {
        mPhone = getIntent().getStringExtra("phone");
        mOpen_id = getIntent().getStringExtra("open_id");
        mPInvitationCode = getIntent().getStringExtra("pInvitationCode");
        // A null or empty pInvitationCode leaves the field blank for manual entry.
        if (mPInvitationCode != null && !mPInvitationCode.equals("")) {
            mEt_code.setText(mPInvitationCode);
        }
    }


    private void doCommit() {
        // onResponse and onFailure both dismiss this loading view, so both exit paths close it.
        ViewLoading.show(mContext, "请稍后...");
        String code = mEt_code.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("invitationCode", code);
        map.put("phone", mPhone);
        map.put("openid", mOpen_id);
        //设备信息上传
        map.put("deviceId", AndroidUtils.getIeme());
        map.put("deviceType", "android");
        map.put("deviceToken", MainApplication.getUmengDeviceToken());
        map.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        //注册来源
        map.put("registerSource", Util.getSpreadChannel(mContext));
        //注册
        HttpOptions.url((Util.isEmpty(mOpen_id)) ? "https://api.example/api/userserver/user/phoneRegister" : "https://api.example/api/userserver/user/wxPhoneRegister")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        // Logged for every response, success or not, with the code as currently
                        // typed.
                        senSor("InviteCodeClick");
                        if (result.getSuccess()) {
                            LoginInfo info = JSONUtils.jsonToBean(result.getData(), LoginInfo.class);
                            //缓存user信息
                            UpDateUserUtiles.upDate(info);
                            //设置友盟推送别名
                            PushAgent.getInstance(mContext).setAlias(
                                    info.getEncryptUserId(),"phone", (isSuccess, message) -> LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
                            //重置首页弹窗
                            MainApplication.getInstance().setShowHomeDialog(false);
                            UserInfoUtils.setNewUserDialogShowCount(0);
                            // The analytics login uses the encrypted user id only when
                            // Util.isEmpty says it is present, while the push alias above uses it
                            // either way.
                            if (!Util.isEmpty(info.getEncryptUserId())) {
                                SensorsDataAPI.sharedInstance().login(info.getEncryptUserId());
                            }
                            //发送全局事件
                            EventBus.getDefault().post(info);
                            // Login is announced three ways: the LoginInfo on EventBus, the string
                            // USER_LOGIN on RxBus and a LoginFnishEvent on EventBus.
                            RxBus.Companion.getInstance().post("USER_LOGIN");
                            EventBus.getDefault().post(new LoginFnishEvent());
                            SensorsDataAPI.sharedInstance().profilePushId("umeng_id", PushAgent.getInstance(mContext).getRegistrationId());
                            //更新神策信息
                            SensorUtils.upDateUserProfile();
                            //关闭页面
                            finish();
                        }else{
                            // A server-side rejection shows its message and keeps the page open
                            // for another try.
                            ToastUtils.show(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int failureCode, String error) {
                        ViewLoading.dismiss(mContext);
                        // Transport failures show the error text and leave the page open.
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Tracks the given event with invite_type set to the trimmed current input; a JSONException
     * from put is only printed.
     */
    private void senSor(String text) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("invite_type", mEt_code.getText().toString().trim());

            SensorsDataAPI.sharedInstance().track(text, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 返回时的挽留弹窗
    private void showdialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setTwoLineColor("#000000", "#000000", "#999999", "#2b2b2b");
        //内容
        commonDialog.setBtnTwoLineContext("完成这一步就成功了", "确定要放弃吗？", "取消", "继续", new CommonDialog.CancelAndConfirmListenner() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                senSor("InviteCodeCancel");
                 back();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause for MobclickAgent session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ArouteUtils.interceptUrl whenever this page is destroyed, whether
        // after registration, skip or back.
        ArouteUtils.interceptUrl = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is handled and consumed, and it skips the
        // confirmation dialog; held-key repeats and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shared by the back key and the retention dialog's confirm, so both exits behave the same.
     */
    private void back() {
        //登录过期时退出登录
        if (!MainApplication.isExpired) {
            finish();
        } else {
            JumpUtils.logout(mContext);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
