package com.ixrito.common.utils;

import android.content.Context;

import com.ixrito.common.model.PayInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat entry: sign-in, payment and its own mini program through the WeChat SDK. The
 * answers come back to com.ixrito.com.wxapi.WXEntryActivity and WXPayEntryActivity. Without the
 * WeChat app nothing is sent and a toast says so.
 */
public class WXUtils {
    /** The app id registered with WeChat. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** Original id of the app's own mini program (the "自营" tab). */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    private static WXUtils instance;

    private IWXAPI api;

    public static synchronized WXUtils getInstence() {
        if (instance == null) {
            instance = new WXUtils();
        }
        return instance;
    }

    /**
     * Registers the app with WeChat; call it before any request. type is 0 for sign-in and the
     * mini program, 1 for payment; both use the same app id.
     */
    public void init(Context context, int type) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /** Asks WeChat to sign the user in; the code comes back to WXEntryActivity. */
    public void sendAuthRequest() {
        if (!canSend()) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /** Opens the release version of the app's own mini program. */
    public void openMiniProgram() {
        if (!canSend()) return;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** Starts a WeChat payment signed by the server; the result comes back to WXPayEntryActivity. */
    public void toWXPay(PayInfo payInfo) {
        if (payInfo == null || !canSend()) return;
        PayReq req = new PayReq();
        req.appId = Util.isEmpty(payInfo.getAppId()) ? APP_ID : payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.sign = payInfo.getSign();
        api.sendReq(req);
    }

    private boolean canSend() {
        if (api == null) return false;
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("无法跳转到微信，请检查您是否安装了微信！");
            return false;
        }
        return true;
    }
}
