/*
 * Opens authorization and trade pages through the Alibc trade SDK and buffers one request that
 * arrives before the SDK finishes its async init. initBC starts the init. authTB opens the page,
 * or while init is pending stores url and sellerId in static fields; onSuccess replays them on the
 * current activity and clears them. openTBFirst builds an OAuth authorize URL and sends it through
 * authTB.
 */
package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ixrito.com.app.MainApplication;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class BCUtils {

    /**
     * Only one pending request is held, so a later call made before init finishes replaces an
     * earlier one.
     */
    private static String url;
    private static String sellerId;

    public static void initBC(Application application){
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("baichuansdk","初始化成功");
                // The replay runs only if something was buffered, and clearing the fields
                // afterwards makes it run once.
                if (!Util.isEmpty(url)){
                    authTB(MainApplication.currentActivity(),url,sellerId);
                    url = null;
                    sellerId = null;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A buffered request stays stored after a failure, and this class never replays it
                // on this path.
                Log.e("baichuansdk",code + msg);
            }
        });
    }

    public static void openTBFirst(final Activity activity){
        // The redirect address carries UserInfoUtils.getId() as its state parameter, followed by
        // view=wap.
        String myUrl ="https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://api.example/api/userserver/taobao/taobaoAuth?state=" + UserInfoUtils.getId() + "&view=wap";
        // An empty sellerId means no sellerId extra is added.
        authTB(activity,myUrl,"");  // 百川授权
    }
    
    public static void authTB(final Activity activity, String url, String sellerId) {
        // While init has not finished, the request is stored instead of opened. Because the fields
        // are static, a later call replaces an earlier one.
        if (!AlibcTradeSDK.initState.isInitialized()){
            // SDK未初始化完成，暂存参数，初始化成功后再打开
            Log.e("baichuansdk","state : " + AlibcTradeSDK.initState.state);
            BCUtils.url = url;
            BCUtils.sellerId = sellerId;
            return;
        }

        Map<String ,String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> map = new HashMap<>();
        taokeParams.setExtraParams(new HashMap<>());

        // sellerId goes into the extra params only when it is non-empty; both null and "" skip it.
        if (sellerId != null && !sellerId.equals("")){
            taokeParams.extraParams.put("sellerId", sellerId);
        }

        // Plain WebViewClient and WebChromeClient instances are passed, and map is sent empty.
        AlibcTrade.openByUrl(activity, "", url, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, map, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                Log.i("auth_success","request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("auth","code=" + code +", msg=" + msg);
                // Only code -1 shows its message as a toast; other failures are only logged.
                if (code == -1){
                    ToastUtils.show(msg);
                }
            }
        });
    }
    
}
