/*
 * Receives WeChat Open SDK callbacks for login authorization, message sharing and mini-program
 * launches, and closes itself once they are handled. onCreate and onNewIntent hand the launching
 * intent to the SDK, which then calls onResp. A successful authorization yields a one-time code
 * that goes to the server, either to bind WeChat to the signed-in user or to look the user up by
 * that code. The loading dialog shown before either request is dismissed in each response and
 * failure handler and again in onDestroy. Most paths end by calling finish().
 */
package com.ixrito.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.WXInfoEvent;
import com.ixrito.com.feng.utils.BusinessUtil;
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
import com.ixrito.common.utils.WXUtils;
import com.beltebex.core.event.RxBus;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends FNBaseActivity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;
    private LoginInfo mLoginInfo;
    private Activity mConntext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConntext = this;
        // The third argument makes the SDK check the calling app's signature. registerApp runs
        // before handleIntent so the SDK knows the app id when it dispatches.
        api = WXAPIFactory.createWXAPI(this, WXUtils.APP_ID, true);
        api.registerApp(WXUtils.APP_ID);
        try {
            // handleIntent returns false when the intent carries nothing the SDK can dispatch,
            // leaving nothing to wait for, so the activity closes. An exception is only logged and
            // leaves the activity open.
            if (!api.handleIntent(getIntent(), this)) finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() matching the callback being handled when an
        // existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        final String openId = req.openId;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK, listed or not, closes the activity without further work.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                //不支持错误
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://登录的回执
                        // The code is exchanged on the server, not here. A stored non-empty user
                        // id means someone is signed in, so the code is bound to that account.
                        // Null or "" sends it to reqInfo instead.
                        String wxCode = ((SendAuth.Resp) resp).code;
                        ViewLoading.show(mContext);
                        if (UserInfoUtils.getId() != null && !UserInfoUtils.getId().equals("")) {
                            bindUser(wxCode);
                        } else {
                            reqInfo(wxCode);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://发送的回执
                        ToastUtils.show("分享成功");
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://调起微信小程序
                        LogUtils.w(" >>>>>>>>> WXLaunchMiniProgram : " + ((WXLaunchMiniProgram.Resp) resp).extMsg);
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Sends the code with the push device token, device id, device type and analytics anonymous
     * id.
     */
    private void bindUser(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("deviceToken", MainApplication.getUmengDeviceToken());
        map.put("deviceId", AndroidUtils.getIeme());
        map.put("deviceType", "android");
        map.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        HttpOptions.url("https://api.shop.example/api/userserver/user/bindingWxByUserId")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        if (result.getSuccess()) {
                            // Success with data stores the returned profile and broadcasts its
                            // nickname in a WXInfoEvent. Success without data, or a server error,
                            // shows a toast instead; every branch closes the activity.
                            if (null != result.getData()) {
                                LoginInfo loginInfo = JSONUtils.jsonToBean(result.getData(), LoginInfo.class);
                                EventBus.getDefault().post(new WXInfoEvent(loginInfo.getNickname()));
                                UpDateUserUtiles.upDate(loginInfo);
                                finish();
                            } else {
                                ToastUtils.show("data = null");
                                finish();
                            }
                        } else {
                            ToastUtils.show("绑定失败:" + result.getErrorMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        ToastUtils.show(msg);
                        ViewLoading.dismiss(mContext);
                        finish();
                    }
                });
    }

    /**
     * Sends the same device fields as bindUser plus the spread channel as registerSource. The
     * LoginInfo that comes back decides, by its id, which branch follows.
     */
    private void reqInfo(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("deviceId", AndroidUtils.getIeme());
        map.put("deviceToken", MainApplication.getUmengDeviceToken());
        map.put("deviceType", "android");
        map.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        map.put("registerSource", Util.getSpreadChannel(mContext));
        HttpOptions.url("https://api.shop.example/api/userserver/user/findUserByCode")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        Log.e("resulttttt", result.toString());
                        if (result.getSuccess()) {
                            if (null != result.getData()) {
                                mLoginInfo = JSONUtils.jsonToBean(result.getData(), LoginInfo.class);
                                // A non-empty id completes the login locally. An empty id opens
                                // the bind screen with the returned openId and invitation code.
                                if (mLoginInfo.getId() != null && !mLoginInfo.getId().isEmpty()) {
                                    // Aliases the push registration to the encrypted user id. The
                                    // result is only logged and does not block the rest of the
                                    // login.
                                    PushAgent.getInstance(mContext).setAlias(mLoginInfo.getEncryptUserId(), "phone", (isSuccess, message) -> {
                                        LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message);
                                    });
                                    // Resets the new-user dialog state and stores the profile. It
                                    // then notifies EventBus and RxBus listeners and updates
                                    // analytics; the analytics login call is skipped when no
                                    // encrypted id came back.
                                    MainApplication.getInstance().setShowHomeDialog(false);
                                    UserInfoUtils.setNewUserDialogShowCount(0);
                                    UpDateUserUtiles.upDate(mLoginInfo);
                                    EventBus.getDefault().post(mLoginInfo);
                                    RxBus.Companion.getInstance().post("USER_LOGIN");
                                    if (!Util.isEmpty(mLoginInfo.getEncryptUserId())) {
                                        SensorsDataAPI.sharedInstance().login(mLoginInfo.getEncryptUserId());
                                    }
                                    SensorsDataAPI.sharedInstance().profilePushId("umeng_id", PushAgent.getInstance(mContext).getRegistrationId());
                                    SensorUtils.upDateUserProfile();
                                    finish();
                                } else {
                                    BusinessUtil.gotoBind(mContext, mLoginInfo.getOpenId(), mLoginInfo.getPinvitationCode());
                                    finish();
                                }
                            } else {
                                ToastUtils.show("data = null");
                                finish();
                            }
                        } else {
                            ToastUtils.show(result.getErrorMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        ToastUtils.show(msg);
                        ViewLoading.dismiss(mContext);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog in case the activity closes before a pending request
        // answers.
        ViewLoading.dismiss(mContext);
        super.onDestroy();
    }
}
