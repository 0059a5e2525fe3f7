/*
 * Launches external shopping apps, or an in-app web page, for a given URL. openPDD and openJD wrap
 * the URL in a custom-scheme deep link and fire an ACTION_VIEW intent; openJD first puts the URL
 * into a JSON params blob. openVIP fires the URL unchanged, and openByH5 opens WebActivity
 * instead. The remaining methods use the Kepler SDK's web view service to open a page, log in, and
 * check login state. A failed login check falls through to authJD.
 */
package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 唤醒app 工具类
 */

public class OpenAppUtils {

    /*
     * 唤醒拼多多
     * */
    public static void openPDD(Context context, String url) {

        try {
            if (Util.isEmpty(url)) return;
            // The target URL is percent-encoded as UTF-8 so that its own ? and & stay inside the
            // h5Url parameter and do not split the outer query.
            String content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.ixrito.com&h5Url=" + URLEncoder.encode(url, "UTF-8");// 拼接url


            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 避免用户未安装拼多多出现错误
            if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            } else {

                // This line runs only when queryIntentActivities found a handler for the pddopen
                // scheme; otherwise the method ends silently.
                context.startActivity(intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /*
     * 唤醒京东
     * */
    public static void openJD(Context context, String url) {
        try {
            // The params JSON is {category: jump, des: getCoupon, url}; it is serialised by
            // JSONUtils.obj2Str and URL-encoded onto the openapp.jdmobile prefix.
            Map json = new HashMap();
            json.put("category", "jump");
            json.put("des", "getCoupon");
            json.put("url", url);
            String content = "openapp.jdmobile://virtual?params=";// jd唤醒前缀
            String end = JSONUtils.obj2Str(json);
            String Url = content + URLEncoder.encode(end, "UTF-8");// 拼接url
            Log.e("contentcontent", Url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No handler query is made here, so if no app takes the scheme, startActivity throws
            // ActivityNotFoundException and the catch below prints it.
            context.startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 唤醒唯品会
     * */
    public static void openVIP(Context context, String url) {
        try {
            Log.e("contentcontent", url);
            // The url must already be a complete deep link, because it is parsed and launched as
            // given.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openJDBySdk(Context mContext, String url) {
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        try {
            // The SDK reports the outcome as an int that is always logged under open_jd. Status 4
            // shows a not-installed toast, 5 shows a not-whitelisted toast, and other values show
            // nothing. The attach parameter is sent empty.
            KeplerApiManager.getWebViewService().openJDUrlPage(url, keplerAttachParameter, mContext, new OpenAppAction() {
                @Override
                public void onStatus(int i) {
                    Log.d("open_jd", "" + i);
                    if (i == 4) {
                        ToastUtils.show("未安装京东");
                    } else if (i == 5) {
                        ToastUtils.show("不在白名单");
                    }
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
     * 跳转h5
     * */
    public static void openByH5(Context context, String url) {
        if (Util.isEmpty(url)) return;
        // Unlike the other launchers, this targets an in-app activity and sets no NEW_TASK flag,
        // so it needs an Activity context.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        context.startActivity(intent);
    }

    /**
     * 京东授权sdk
     */
    public static void authJD(final Activity context) {
        LoginListener loginListener = new LoginListener() {
            @Override
            public void authSuccess() {
                // Each toast is posted through runOnUiThread on the passed Activity so that it
                // shows on the main thread, whatever thread the SDK calls back on.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("授权成功");
                    }
                });


                Log.d("jd_auth", "授权成功");
            }

            /**
             * 授权失败
             */
            @Override
            public void authFailed(final int i) {

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's failure code is appended to the toast text; for example, i = 3
                        // gives "授权失败：3".
                        ToastUtils.show("授权失败：" + i);
                    }
                });

                Log.d("jd_auth", i + "");
            }

        };
        KeplerApiManager.getWebViewService().login(context, loginListener);
    }

    /**
     * 查看是否登录授权
     */
    public static void isLoginJD(final Activity activity) {
        // The success callback only shows an authorised toast. The error callback starts the login
        // flow through authJD, so calling this while logged out leads straight into authorisation.
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {


            @Override
            public boolean onDateCall(int i, String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("已授权");
                    }
                });

                return false;
            }


            @Override
            public boolean onErrCall(int i, String s) {


                authJD(activity);
                return false;
            }
        });
    }


}
