package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.coupon.CouponUseActivity;
import com.ixrito.com.feng.home.TBCPSActivity;
import com.ixrito.com.feng.mine.InviteActivity;
import com.ixrito.com.feng.mine.order.OrderActivity;
import com.ixrito.com.feng.mine.order.PrivilegeOrderActivity;
import com.ixrito.com.feng.model.ArouteBean;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * The app's deep-link router. It opens:
 * <ul>
 * <li>http(s) addresses in WebActivity;</li>
 * <li>fnyxs://meldebex/&lt;group&gt;/&lt;page&gt;?… and demoapp://shop/&lt;group&gt;/&lt;page&gt;?… on the
 * page the group/page names, every query parameter passed as a String extra; a group/page the
 * app does not know goes to the ARouter path /&lt;group&gt;/&lt;page&gt; (the mall module's pages).</li>
 * </ul>
 * A link with fnLogin=1 opened without a login is kept in {@link #interceptUrl} and the login
 * page opens; the home page follows the link after the login.
 */
public class ArouteUtils {

    /** The link that waits for a login, or null. */
    public static String interceptUrl;

    public static void route(ArouteBean bean) {
        if (bean != null) {
            route(bean.getRoute());
        }
    }

    /**
     * Routes an H5 page's openPage request (a link, or JSON with the link under "url") and answers
     * the page.
     */
    public static void route(String data, CallBackFunction function) {
        String url = data;
        if (data != null && data.trim().startsWith("{")) {
            try {
                url = new JSONObject(data).optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        route(url);
        WebActivity.Bridge.Builder().success(true).msg("openPage success!").function(function).build();
    }

    public static void route(String url) {
        if (Util.isEmpty(url)) {
            return;
        }
        url = url.trim();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Context context = context();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            start(context, new Intent(context, WebActivity.class).putExtra("url", url));
            return;
        }
        if (!"fnyxs".equals(scheme) && !"demoapp".equals(scheme)) {
            return;
        }
        if ("1".equals(uri.getQueryParameter("fnLogin")) && !OtherUtils.hasLogin()) {
            interceptUrl = url;
            BusinessUtil.gotoLogin(context);
            return;
        }
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            extras.putString(name, uri.getQueryParameter(name));
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        switch (path) {
            case "/app/main":
                // Main switches tabs by "toIndex"; links name the tab "tab".
                if (extras.containsKey("tab")) {
                    extras.putString("toIndex", extras.getString("tab"));
                }
                start(context, new Intent(context, MainActivityFN.class).putExtras(extras));
                break;
            case "/mine/orderList":
                Class<?> page = "1".equals(extras.getString("orderChannel"))
                        ? PrivilegeOrderActivity.class : OrderActivity.class;
                start(context, new Intent(context, page).putExtras(extras));
                break;
            case "/mine/inviteFriends":
                start(context, new Intent(context, InviteActivity.class).putExtras(extras));
                break;
            case "/coupon/useCoupon365List":
                start(context, new Intent(context, CouponUseActivity.class).putExtras(extras));
                break;
            case "/goods/cpsList":
                start(context, new Intent(context, TBCPSActivity.class).putExtras(extras));
                break;
            case "/thirdPart/custom":
                if ("manorGame".equals(extras.getString("type"))) {
                    openManorGame();
                }
                break;
            case "/thirdPart/wechatMiniProgram":
                String type = extras.getString("miniprogramType");
                int miniType;
                try {
                    miniType = Util.isEmpty(type) ? 0 : Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    miniType = 0;
                }
                JumpUtils.toMiniProgram(WXAPIFactory.createWXAPI(context, WXUtils.APP_ID),
                        extras.getString("userName"), extras.getString("path"),
                        miniType);
                break;
            default:
                ARouter.getInstance().build(path).with(extras).navigation(context);
                break;
        }
    }

    /** The manor game is an H5 game whose signed-in address the server makes. */
    private static void openManorGame() {
        HttpOptions.url("https://api.example/api/operationserver/manor/gaming/autologin")
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(null) {
                    @Override
                    public void onNext(JSONObject json) {
                        String url = json.optString("url");
                        if (!Util.isEmpty(url)) {
                            Context context = context();
                            start(context, new Intent(context, WebActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("webType", "manorGame"));
                        }
                    }
                });
    }

    private static Context context() {
        Activity activity = MainApplication.currentActivity();
        return activity != null ? activity : MainApplication.getContext();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
