/*
 * Handles push taps, login-state checks and screen jumps. Push JSON is either routed by its custom
 * link, or reported to analytics and acknowledged with a read receipt. The login helpers build on
 * BusinessUtil.gotoLogin: checkTokenExpiration(String) sets MainApplication.isExpired and clears
 * the stored user before reopening login, and logout resets that flag. Several methods act on
 * MainApplication.currentActivity() rather than a passed context. Other helpers check the Alipay
 * binding, launch a WeChat mini program, open the app's system settings page and pick a goods
 * detail screen by platform.
 */
package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.detail.PDDGoodsDetailActivity;
import com.ixrito.com.feng.detail.TBGoodsDetailActivity;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.mine.tixian.BindAlipayActivity;
import com.ixrito.com.feng.model.JumpBean;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpLoader;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.event.RxBus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JumpUtils {

    /**
     * A non-empty custom link in the body takes priority and is routed with nothing reported.
     * Otherwise an extra that is a Map or a JSON string becomes a JSONObject, which is sent to
     * analytics and acknowledged with a read receipt. An extra of any other type skips both and is
     * tracked with a null data string. The title and text come from the body only when it is
     * present.
     */
    public static void jumpPushJson(String jsonData){
        if (Util.isEmpty(jsonData)) return;
        try {
            JumpBean.PushBean pushBean = JSONUtils.jsonToBean(jsonData, JumpBean.PushBean.class);
            if (pushBean == null) return;
            if (pushBean.getBody()!=null && !Util.isEmpty(pushBean.getBody().getCustom())) {
                ArouteUtils.route(pushBean.getBody().getCustom());
            } else if (pushBean.getExtra() != null) {
                // Failures while reading the extra are caught and printed here. The outer catch
                // covers parsing of the whole message, so a malformed push never escapes as an
                // exception.
                try {
                    JSONObject data = null;
                    if (pushBean.getExtra() instanceof Map) {
                        data = new JSONObject((Map<?, ?>) pushBean.getExtra());
                    } else if (pushBean.getExtra() instanceof String) {
                        data = new JSONObject((String) pushBean.getExtra());
                    }
                    String dataStr = null;
                    if (data != null) {
                        dataStr = data.toString();
                        SensorUtils.handleSensorsFocusPushMessage(dataStr);
                        HttpLoader.sendReadMessageReceipt(data);
                    }
                    String title = pushBean.getBody() != null ? pushBean.getBody().getTitle() : null;
                    String content = pushBean.getBody() != null ? pushBean.getBody().getText() : null;
                    SensorUtils.trackAppOpenNotification(dataStr, title, content);
                    LogUtils.w(String.format("jumpPushJson title： %s。content：%s。extraStr： %s。", title, content, dataStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检查是否绑定支付宝
     * return true 未绑定，false 已绑定
     */
    public static boolean checkAliPayBind() {
        // Returns true when no Alipay account is stored, after a toast and opening the bind
        // screen, so callers stop on true. Returns false when an account exists.
        if (Util.isEmpty(UserInfoUtils.getAliNo())) {
            ToastUtils.show("请绑定支付宝账号!");
            Activity act = MainApplication.currentActivity();
            act.startActivity(new Intent(act, BindAlipayActivity.class));
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkTokenExpiration(){
        // True means the user was sent to login because no login is recorded; false means the
        // caller may proceed.
        if(!OtherUtils.hasLogin()){//未登录时直接跳转登录页
            BusinessUtil.gotoLogin(MainApplication.currentActivity());
            return true;
        }
        return false;
    }

    public static boolean checkTokenExpiration(String code){
        // Only the exact code string "999999" forces logout. isExpired then stays true until
        // logout resets it.
        if("999999".equals(code)){
            ToastUtils.show("被迫下线,请重新登录");
            MainApplication.isExpired = true;
            JumpUtils.toLoginAndClearUser();
            return true;
        }
        return false;
    }

    /**
     * Posts LogoutEvent, reopens the main screen on tab "0" and resets the isExpired flag set by
     * checkTokenExpiration(String).
     */
    public static void logout(Context context) {
        EventBus.getDefault().post(new LogoutEvent());
        context.startActivity(new Intent(context, MainActivityFN.class)
                .putExtra("toIndex", "0"));
        MainApplication.isExpired = false;
    }

    public static void toLoginAndClearUser() {
        Activity ctx = MainApplication.currentActivity();
        // The push alias is removed using the encrypted id before clearSP runs. After that the
        // login page opens and "USER_LOGOUT" is posted on RxBus.
        PushAgent.getInstance(ctx).deleteAlias(UserInfoUtils.getEncryId(), "phone", (isSuccess, message) -> LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
        UserSPUtils.clearSP();
        BusinessUtil.gotoLogin(ctx);
        RxBus.Companion.getInstance().post("USER_LOGOUT");
    }

    /**
     * 跳转微信小程序
     */
    public static void toMiniProgram(IWXAPI iwxapi, String appId, String path, int type) {
        // Returns silently for a null API or an empty appId. When WeChat is not installed, a toast
        // is shown instead and no request is sent.
        if (iwxapi == null) return;
        if (Util.isEmpty(appId)) return;
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.show("无法跳转到微信，请检查您是否安装了微信！");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 小程序原始id
        if (!Util.isEmpty(path)) {
            req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    /**
     * 打开系统设置页
     */
    public static void openSystemSetting() {
        // Opens this app's details page in system settings, selected by a "package:" URI with the
        // app's package name. FLAG_ACTIVITY_NEW_TASK is added to the intent.
        Activity act = MainApplication.currentActivity();
        NotificationManagerCompat.from(act).areNotificationsEnabled();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", act.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", act.getPackageName());
        }

        act.startActivity(intent);
    }

    /**
     * A null item is ignored; otherwise its id, title and platform are forwarded.
     */
    public static void toGoodsDetail(Context context,GoodsInfo item){
        if(item==null) return;
        toGoodsDetail(context,item.getItemId(),item.getTitle(),item.getPlatform());
    }

    public static void toGoodsDetail(Context context, String itemId,String platform) {
        toGoodsDetail(context,itemId,null,platform);
    }

    /**
     * An empty platform or itemId starts nothing. Platforms "2" and "3" open
     * TBGoodsDetailActivity, and every other value opens PDDGoodsDetailActivity, so "1" goes to
     * the PDD screen. The title extra is null when the two-argument overload is used.
     */
    public static void toGoodsDetail(Context context, String itemId,String title, String platform) {
        if (Util.isEmpty(platform) || Util.isEmpty(itemId)) {
            return;
        }
        Class toCls = null;
        switch (platform) {
            case "2":
            case "3":
                toCls = TBGoodsDetailActivity.class;
                break;
            default:
                toCls = PDDGoodsDetailActivity.class;
        }
        context.startActivity(new Intent(context, toCls)
                .putExtra("itemId", itemId)
                .putExtra("title", title)
                .putExtra("platform", platform));
    }

}
