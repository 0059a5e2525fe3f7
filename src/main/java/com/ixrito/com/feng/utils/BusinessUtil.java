/*
 * Static helpers for the shopping screens: they check and query unpaid orders, open order lists
 * and privilege detail pages, gate features on membership level, show or hide text by content, and
 * run the one-tap login flow. gotoLogin and gotoBind both build a LoginAuthManager with the same
 * listener from getPageListener. That listener either falls back to the no-SIM login screen or
 * posts the login request. On success it updates the user data and announces the login on EventBus
 * and RxBus. The class holds no state of its own, but several methods read or write app-wide state
 * on MainApplication, UserInfoUtils and ArouteUtils.
 */
package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.meldebex.login.LoginAuthManager;
import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.goods.privilege.PrivilegeCardDetailActivity;
import com.ixrito.com.feng.goods.privilege.PrivilegeRechargeDetailActivity;
import com.ixrito.com.feng.login.LoginNSimActivity;
import com.ixrito.com.feng.mine.CustomerServiceActivity;
import com.ixrito.com.feng.model.OrderUnPaid;
import com.ixrito.com.feng.opencard.OpenCardActivity;
import com.ixrito.common.constants.KeyConstants;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.CommonDialog;
import com.beltebex.core.event.RxBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusinessUtil {

    /**
     * True when any of the three unpaid flags is set; unPaid is dereferenced with no null check,
     * so callers must pass a non-null value.
     */
    public static boolean isHasUnPay(OrderUnPaid unPaid) {
        return unPaid.isHasUnpaidPrivilegeCardCouponOrder() || unPaid.isHasUnpaidPrivilegeRechargeOrder() || unPaid.isHasUnpaidRechargeOrder();
    }

    /**
     * 查询未完成订单
     */
    public static void queryAllUpayPrivilegeOrder(Consumer<OrderUnPaid> consumer){
        // Posts queryType "0", maps the JSON to OrderUnPaid and hands it to the consumer through
        // doOnNext. The subscribe success handler is empty, so the consumer is the only receiver.
        // Errors are only logged, so the consumer is not called when the request or the parsing
        // fails.
        HttpOptions.url("https://api.example/api/operationserver/orderCorrelation/getUnpaidOrder")
                .params("queryType", "0")
                .post2ObservableJson()
                .map(json -> JSONUtils.jsonToBean(json,OrderUnPaid.class))
                .doOnNext(consumer)
                .subscribe(unPaid -> { }, e -> LogUtils.w(" >>>>> getUnpaidOrder error : " + e));

    }
    public static void goService(Activity  act) {
        act.startActivity(new Intent(act,CustomerServiceActivity.class));
    }

    public static void gotoMyPrivilegeOrder(Context context) {
        gotoMyPrivilegeOrder(context,null);
    }

    /**
     * Picks the tab and the status filter for the order-list route. With only the recharge flag
     * set, privilegeIndex is 1 and orderStatus stays 1, giving
     * "...privilegeIndex=1&dateType=0&orderStatus=1". With null or with no flag set, both values
     * are 0.
     */
    public static void gotoMyPrivilegeOrder(Context context,OrderUnPaid up) {
        int privilegeIndex = 0;
        int orderStatus = 1;
        if(up!=null) {
            // Privilege card and privilege recharge orders share tab 0 and take priority over a
            // plain recharge order when both kinds are unpaid.
            if (up.isHasUnpaidPrivilegeCardCouponOrder() || up.isHasUnpaidPrivilegeRechargeOrder()) {
                privilegeIndex = 0;
            } else if (up.isHasUnpaidRechargeOrder()) {
                privilegeIndex = 1;
            }else{
                orderStatus = 0;
            }
        }else{
            orderStatus = 0;
        }
        ArouteUtils.route("fnyxs://meldebex/mine/orderList?orderChannel=1&privilegeIndex="+privilegeIndex+"&dateType=0&orderStatus=" + orderStatus);
    }

    /**
     * Shows the view with the title prefixed to the content, or hides it when the content is
     * empty. A null title shows the content alone; title "Phone: " with content "123" gives
     * "Phone: 123". The TextView overload below follows the same rule.
     */
    public static void checkEmptyText(BaseViewHolder helper, int viewId, String title, String content) {
        if (!Util.isEmpty(content)) {
            helper.setGone(viewId, true);
            helper.setText(viewId, title != null ? title + content : content);
        } else {
            helper.setGone(viewId, false);
        }
    }

    public static void checkEmptyText(TextView view, String title, String content) {
        if (!Util.isEmpty(content)) {
            view.setVisibility(View.VISIBLE);
            view.setText(title != null ? title + content : content);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Level "0" counts as non-member: the card-opening screen is started and false is returned so
     * the caller stops. Any other level, including null, returns true.
     */
    public static boolean checkMember(Context context) {
        if ("0".equals(UserInfoUtils.getLevel())) {
            context.startActivity(new Intent(context, OpenCardActivity.class));
            return false;
        }
        return true;
    }


    /**
     * Non-members stop here after being sent to the card-opening screen. Type "3" opens the
     * recharge detail screen and type "2" the card detail screen, both with the same four extras.
     * Any other type, including null, passes redirectLink to the router instead.
     */
    public static void gotoPrivilegeDetail(Context context, String type, String brandId, String prodcutId, String productName, String redirectLink) {
        if(!checkMember(context)) return;
        if("3".equals(type)){
            context.startActivity(new Intent(context, PrivilegeRechargeDetailActivity.class)
                    .putExtra("brandId", brandId)
                    .putExtra("productId", prodcutId)
                    .putExtra("prodcut_name", productName)
                    .putExtra("brand_type", type));
        }else {
            if ("2".equals(type)) {
                context.startActivity(new Intent(context, PrivilegeCardDetailActivity.class)
                        .putExtra("brandId", brandId)
                        .putExtra("productId", prodcutId)
                        .putExtra("prodcut_name", productName)
                        .putExtra("brand_type", type));
            } else {
                ArouteUtils.route(redirectLink);
            }
        }
    }



    /**
     * Starts the main screen with pageIndex as the "toIndex" extra, then finishes the calling
     * activity so it does not stay behind it.
     */
    public static void gotMain(Activity act, String pageIndex) {
        act.startActivity(new Intent(act, MainActivityFN.class)
                .putExtra("toIndex",pageIndex));
        act.finish();
    }

    public static void gotoLogin(Context context) {
        // A null or Application context is swapped for the current activity, because the listener
        // later casts this context to RxLifecycle when it subscribes the login request.
        if(context==null || context instanceof Application){
            context = MainApplication.currentActivity();
        }
        LoginAuthManager manager = new LoginAuthManager(context,"page_okey_login");
        manager.setPageListener(getPageListener(context));
        manager.startPage();
    }

    /**
     * The captured context is used for activity starts, the RxLifecycle cast and the push agent,
     * so it must be an activity implementing RxLifecycle.
     */
    private static LoginAuthManager.OnLoginPageListener getPageListener(Context context) {
        return new LoginAuthManager.OnLoginPageListener() {
            @Override
            public void onInNSim(String pageType, String openId, String pInvitationCode) {
                gotoNSimLogin(context, pageType, openId, pInvitationCode);
            }

            @Override
            public void onKeyLogin(LoginAuthManager manager,String pageType, String opendId, String pInvitationCode, boolean isBind, String token) {
                // Once the one-tap limit is reached, the user is told, the one-tap page is closed
                // and the no-SIM login screen opens instead, with no request sent.
                if(UpDateUserUtiles.isOkeyLoginTimeLimit()){
                    ToastUtils.show("一键登录次数已达上限");
                    manager.destroyPage();
                    BusinessUtil.gotoNSimLogin(context,pageType, opendId, pInvitationCode);
                    return;
                }
                // The request body holds device and analytics identifiers plus the one-tap token.
                // A bind request also carries openId and the invitation code with loginType "0";
                // otherwise loginType is "1". The URL is chosen by the same isBind flag.
                Map<String, String> map = new HashMap<>();
                map.put("deviceToken", MainApplication.getUmengDeviceToken());
                map.put("deviceId", AndroidUtils.getIeme());
                map.put("deviceType", "android");
                map.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
                map.put("registerSource", Util.getSpreadChannel(context));
                map.put("token", token);
                if(isBind) {
                    map.put("openId", opendId);
                    map.put("invitationCode", pInvitationCode);
                    map.put("loginType",  "0");
                }else{
                    map.put("loginType",  "1");
                }
                String url = isBind?"https://api.example/api/userserver/user/wxOauthBindingPhone":"https://api.example/api/userserver/user/phoneNumberOauth";
                Observable<LoginInfo> mFinish = HttpOptions.url(url)
                        .params(map)
                        .post2ObservableJson()
                        .map(json -> JSONUtils.jsonToBean(json, LoginInfo.class))
                        .compose(RxUtils.rxSchedulerHelper());
                mFinish.subscribe(new BaseObserver<LoginInfo>((RxLifecycle) context) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // Success steps, in order: record the one-tap login time, update the user
                        // data, tag push with the encrypted user id, and reset the home and
                        // new-user dialog state. Then sign analytics in when the id is non-empty,
                        // announce the login on EventBus and with the "USER_LOGIN" RxBus message,
                        // and only then close the page.
                        UpDateUserUtiles.updateOkeyLoginTime();
                        UpDateUserUtiles.upDate(loginInfo);
                        PushAgent.getInstance(context).setAlias(loginInfo.getEncryptUserId(), "phone", (isSuccess, message) -> LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
                        MainApplication.getInstance().setShowHomeDialog(false);
                        UserInfoUtils.setNewUserDialogShowCount(0);
                        if (!Util.isEmpty(loginInfo.getEncryptUserId())) {
                            SensorsDataAPI.sharedInstance().login(loginInfo.getEncryptUserId());
                        }
                        EventBus.getDefault().post(loginInfo);
                        //登录成功后
                        SensorsDataAPI.sharedInstance().profilePushId("umeng_id", PushAgent.getInstance(context).getRegistrationId());
                        SensorUtils.upDateUserProfile();
                        RxBus.Companion.getInstance().post("USER_LOGIN");
                        manager.destroyPage();
                        ArouteUtils.interceptUrl = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the no-SIM screen is opened before the one-tap page is
                        // destroyed.
                        super.onError(e);
                        BusinessUtil.gotoNSimLogin(context,pageType, opendId, pInvitationCode);
                        manager.destroyPage();
                    }
                });
            }
        };
    }

    /**
     * Uses the same listener as gotoLogin, but the manager gets the openId and invitation code
     * through setWxParams before the page starts.
     */
    public static void gotoBind(Context context,String openId,String pInvitationCode) {
         LoginAuthManager manager = new LoginAuthManager(context,"page_okey_bind");
        manager.setPageListener(getPageListener(context));
        manager.setWxParams(openId, pInvitationCode);
        manager.startPage();
    }

    /**
     * Fallback login screen opened by both listener callbacks when one-tap login is limited or
     * fails.
     */
    public static void gotoNSimLogin(Context context, String pageType, String openId, String pInvitationCode) {
        LogUtils.printMsg("无SIM卡---");
        context.startActivity(new Intent(context, LoginNSimActivity.class)
                .putExtra("kpage_type",pageType)
                .putExtra("open_id", openId)
                .putExtra("pInvitationCode", pInvitationCode));
    }

    public static void showReceiveDesrptionDailog(View view) {
        String title = "";
        String content = "";
        // The three title views map to indices 0, 1 and 2 of the tip arrays. Any other view id
        // leaves the title and content as empty strings, and the dialog still opens.
        if(view.getId()== R.id.receive_title1_wh){
            title = KeyConstants.TIP_TITLE[0];
            content = KeyConstants.TIP_CONTENT[0];
        }else if(view.getId()==R.id.receive_title2_wh){
            title = KeyConstants.TIP_TITLE[1];
            content = KeyConstants.TIP_CONTENT[1];
        }else if(view.getId()==R.id.receive_title3_wh){
            title = KeyConstants.TIP_TITLE[2];
            content = KeyConstants.TIP_CONTENT[2];
        }
        CommonDialog mDescriptionDialog = new CommonDialog(view.getContext());
        mDescriptionDialog.show();
        mDescriptionDialog.setCommonThemeColor();
        mDescriptionDialog.setContext(title,content);
    }
}
