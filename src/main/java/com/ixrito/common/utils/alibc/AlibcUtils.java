/*
 * Wraps the Baichuan trade SDK for opening trade pages in a WebView or the client app. The static
 * init stores the pid, adzone id and app key, then starts the SDK asynchronously. Only when that
 * succeeds does it build the shared AlibcTaokeParams and register them with the SDK. Each instance
 * keeps an Activity and an isTaobao flag. detailPage, shopPage and carPage build a page object and
 * pass it to openByBizCode. openByBizCode and openByUrl pass the shared taoke params to the SDK,
 * so init should have succeeded before either runs. The static login helpers delegate to the
 * AlibcLogin singleton.
 */
package com.ixrito.common.utils.alibc;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.MarketUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;

/**
 * @Description 阿里百川工具类，
 * <p>只需要在{@link #init(Application, String, String, String, String)}方法里面改动参数，{@link #openByBizCode(WebView, WebViewClient, WebChromeClient, AlibcBasePage, String)}方法里面也可以改动一下对应的参数
 */
public class AlibcUtils {

    /**
     * 区分淘宝和天猫
     */
    private boolean isTaobao = false;

    /**
     * Host Activity handed to every SDK open call made by this instance.
     */
    private Activity activity;
    /**
     * Shared by all instances and null until the init success callback assigns it; open calls pass
     * whatever value it holds at that moment.
     */
    private static AlibcTaokeParams alibcTaokeParams;

    /**
     * isTaobao picks the open type for later calls: true gives OpenType.Native, false gives
     * OpenType.Auto.
     */
    public AlibcUtils(Activity activity, boolean isTaobao) {
        super();
        this.isTaobao = isTaobao;
        this.activity = activity;
    }

    /**
     * Same as passing false, so pages open with OpenType.Auto.
     */
    public AlibcUtils(Activity activity) {
        super();
        this.isTaobao = false;
        this.activity = activity;
    }

    /**
     * Values that initDefault passes to init; init overwrites the pid, adzone id and app key with
     * its arguments, so a later initDefault call reuses the last values given.
     */
    private static String deauflt_unionId = "";//划线部分根据需求进行修改
    private static String default_adzoneid = "YOUR_ADZONE_ID";//划线部分根据需求进行修改
    private static String default_appKey = "YOUR_APP_KEY";//划线部分根据需求进行修改
    private static String default_pid = "YOUR_PID";//划线部分根据需求进行修改

    /**
     * Returns the pid from the most recent init call, or the initial default before any call.
     */
    public static String getPid() {
        return default_pid;
    }

    /**
     * @Description 初始化方法之一  在onApplicate方法调用即可。
     */
    public static void initDefault(Application application) {

        // Meant to run once from Application startup so the SDK and taoke params are ready before
        // any page opens.
        init(application, default_pid, default_adzoneid, deauflt_unionId, default_appKey);

    }

    /**
     * @Description 初始化方法之一
     */
    public static void init(Application application, final String pid, final String adzoneid, final String unionId, final String appKey) {

        // Stored before the asynchronous init runs, so getPid reports the new pid even if SDK
        // initialisation later fails.
        default_pid = pid;
        default_adzoneid = adzoneid;
        default_appKey = appKey;

        // asyncInit returns at once; the callbacks run later, so code right after init must not
        // rely on alibcTaokeParams being set.
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // The success path logs, shows a toast, enables taoke sync and only then builds
                // and registers the params.
                LogUtils.w("onSuccess");

                ToastUtils.show("初始化成功");
                //设置全局Taokeparams信息
                AlibcTradeSDK.setSyncForTaoke(true);
                //TaokeParams bean
                alibcTaokeParams = new AlibcTaokeParams(pid, pid, unionId);
                // The constructor already received pid, pid and unionId; the explicit assignments
                // below set the same values again and add the adzone id and a fresh extras map.
                alibcTaokeParams.pid = pid; //必填项，不能为空
                alibcTaokeParams.subPid = pid; //三方开发者ID，非必填
                alibcTaokeParams.adzoneid = adzoneid;//选填
                alibcTaokeParams.unionId = unionId; // 选填 传入开发者的unionID
                alibcTaokeParams.extraParams = new HashMap<>();
                // The app key travels to the SDK only inside extraParams, under the key
                // "taokeAppkey".
                alibcTaokeParams.extraParams.put("taokeAppkey", appKey);//传入AppKey
                // Registered globally with the SDK and also kept in the static field, which every
                // open call passes explicitly.
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged; alibcTaokeParams keeps its previous value, which is null
                // if no init has succeeded.
                LogUtils.w("onFailure:code:" + code + ":msg:" + msg);
            }
        });
    }

    /**
     * @Description 商品详情页
     * @param itemid 商品id,
     */
    public void detailPage(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, String itemid) {
        // Wraps the item id in a detail page and uses biz code "detail", matching the table on
        // openByBizCode.
        AlibcBasePage myOpenPage = new AlibcDetailPage(itemid);
        openByBizCode(webView, webViewClient, chromeClient, myOpenPage, "detail");

    }

    /**
     * @Description 店铺页
     */
    public void shopPage(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, String shopId) {
        // Same flow as detailPage, with a shop page for shopId and biz code "shop".
        AlibcBasePage myOpenPage = new AlibcShopPage(shopId);
        openByBizCode(webView, webViewClient, chromeClient, myOpenPage, "shop");

    }

    /**
     * @Description 购车页
     */
    public void carPage(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {

        // The cart page needs no id; biz code "cart".
        AlibcBasePage myOpenPage = new AlibcMyCartsPage();
        openByBizCode(webView, webViewClient, chromeClient, myOpenPage, "cart");

    }

    /**
     * @Description 订单页
     */
    public void ordersPage(int selectedTab, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {

    }

    /**
     * @param url 要打开的网页链接
     */
    public void openByUrl(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, String url) {

        MarketUtils.isAppInstalled("com.taobao.taobao");
        // The open type follows the instance's isTaobao flag: true gives Native, false gives Auto.
        AlibcShowParams alibcShowParams = new AlibcShowParams(isTaobao ? OpenType.Native : OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setClientType("taobao");
        // An empty extras map is passed so the SDK gets no additional parameters.
        HashMap<String, String> map = new HashMap<>();

        // The callback ignores success and only logs failures, so callers get no result from this
        // method.
        AlibcTrade.openByUrl(activity, "", url, webView, webViewClient, chromeClient, alibcShowParams, alibcTaokeParams, map, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.w("code:" + i + ":" + "msg" + s);
            }
        });

    }

    /**
     * @Description {@link #openByUrl(WebView, WebViewClient, WebChromeClient, String)}与此对应的
     * @param bizCode
     *            c2c:AlibcTradeBiz.TYPE_C2C 
     *            tmall:AlibcTradeBiz.TYPE_TMALL 
     *            yhd:AlibcTradeBizType.TYPE_YHD
     *            wt:AlibcTradeBizType.TYPE_WT
     *            aitao:AlibcTradeBizType.TYPE_AITAO
     *            detail:AlibcTradeBizType.TYPE_DETAIL
     *            shop:AlibcTradeBizType.TYPE_SHOP
     *            other:AlibcTradeBizType.TYPE_OTHER
     *            cart:AlibcTradeBizType.TYPE_CART
     *            add_cart:AlibcTradeBizType.TYPE_ADD_CART
     */
    private void openByBizCode(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, AlibcBasePage page, String bizCode) {

        if (!MarketUtils.isAppInstalled("com.taobao.taobao")) {
            isTaobao = true;
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams(isTaobao ? OpenType.Native : OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setClientType("taobao");
        HashMap<String, String> map = new HashMap<>();


        // The page object and bizCode go to the SDK together with the shared taoke params;
        // failures are only logged.
        AlibcTrade.openByBizCode(activity, page, webView, webViewClient,
                chromeClient, bizCode,
                alibcShowParams, alibcTaokeParams, map, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtils.w("code:" + i + ":" + "msg" + s);
                    }
                });

    }

    /**
     * @Description 百川登录
     **/
    public static boolean isLogin() {

        // Reports the SDK singleton's current session state; nothing here caches it.
        return AlibcLogin.getInstance().isLogin();
    }

    /**
     * @Description 百川登录
     **/
    public static void login(Listener listener) {
        // Any Listener can be passed because Listener extends AlibcLoginCallback.
        AlibcLogin.getInstance().showLogin(listener);
    }

    /**
     * @Description 百川注销
     **/
    public static void exitLogin(AlibcLoginCallback listener) {
        // Logout goes through the same singleton; the result arrives through the callback.
        AlibcLogin.getInstance().logout(listener);
    }

    /**
     * @Description 百川回调,可跳转到登录界面或显示错误提示
     **/
    public interface Listener extends AlibcLoginCallback {

    }

}
