/*
 * Receives the WeChat Pay result and turns it into app events before closing. onResp reacts only
 * to pay responses. Cancel and failure post a PrivilegePayEvent and close. Success posts one at
 * once when the privilege order page is in front; otherwise it asks the server for the user's pay
 * status and, if confirmed, marks card opening as paid for the main page. On Android O and later,
 * a reflective translucent-window check and orientation reset run before super.onCreate.
 */
package com.ixrito.com.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.PrivilegePayEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.goods.privilege.PrivilegeOrderSureActivity;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.WXUtils;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity---ss";

    private IWXAPI api;

    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the orientation is already cleared when the platform sets
        // up the activity. Android O refuses a fixed orientation on translucent or floating
        // activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating(this)) {
                fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        api = WXAPIFactory.createWXAPI(this, WXUtils.APP_ID);
        api.registerApp(WXUtils.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable array and calls the non-public
            // ActivityInfo.isTranslucentOrFloating by reflection. Any failure is logged and
            // reported as false, so onCreate leaves orientation unchanged.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    public static boolean fixOrientation(Activity activity) {
        try {
            // Sets the requested orientation in the private mActivityInfo to UNSPECIFIED. It
            // returns false if reflection fails.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses of other types are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0 成功 -1 错误 -2 用户取消
            if (resp.errCode == 0) {
                // PrivilegePayEvent carries 1 on success, 2 on cancel (errCode -2) and 0 on any
                // other error code.
                Activity activity = MainApplication.currentActivity();
                // When the privilege order page is on top, that page handles the event itself and
                // no server check runs.
                if (null != activity && (activity instanceof PrivilegeOrderSureActivity)) {
                    ToastUtils.show("支付成功");
                    EventBus.getDefault().post(new PrivilegePayEvent(1));
                    finish();
                } else {
                    ViewLoading.show(mContext, "支付结果检查中...");
                    checkPayResult();
                }
            } else if (resp.errCode == -2) {
                ToastUtils.show("支付取消");
                EventBus.getDefault().post(new PrivilegePayEvent(2));
                finish();
            } else {
                ToastUtils.show("支付失败");
                EventBus.getDefault().post(new PrivilegePayEvent(0));
                finish();
            }
        }
    }

    private void checkPayResult() {

        // Only a successful reply whose data is exactly "true" posts UpPayEvent(1) and continues.
        // A successful reply with other data posts nothing. An error or network failure posts
        // UpPayEvent(0). Each path dismisses the dialog and closes.
        HttpOptions.url("https://api.shop.example/api/payserver/fn/findUserPayStatus")
                .params("userId", UserInfoUtils.getId())
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        if (result.getSuccess()) {
                            if ("true".equals(result.getData())) {
                                EventBus.getDefault().post(new UpPayEvent(1));
                                openCardPaySuccess();
                            }
                        } else {
                            EventBus.getDefault().post(new UpPayEvent(0));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        ViewLoading.dismiss(mContext);
                        EventBus.getDefault().post(new UpPayEvent(0));
                        finish();
                    }
                });
    }

    /**
     * 开通卡支付成功需进行的操作
     */
    private void openCardPaySuccess() {
        // When the application flag is set, this whole step is skipped.
        if (MainApplication.getInstance().isFlag()) {
            return;
        }
        //查找栈顶的页面，在主页时标记支付成功并跳转
        List<Activity> tempSaves = MainApplication.getInstance().getActivityStack();
        // Scans the activity stack from the top and stops at the first FNBaseActivity, because the
        // break sits outside the MainActivityFN check. The paid flag is set only when that
        // activity is MainActivityFN with fragmentType 2 or 4.
        for (int i = tempSaves.size() - 1; i >= 0; i--) {
            Activity activity = tempSaves.get(i);
            if (activity instanceof FNBaseActivity) {
                if (activity instanceof MainActivityFN) {
                    if (MainActivityFN.fragmentType == 2 || MainActivityFN.fragmentType == 4) {
                        MainApplication.getInstance().setOpenCardPagePaySuccess(true);
                        if (MainActivityFN.fragmentType == 2) {
                            // Only for fragmentType 2, the route runs after a one-second delay on
                            // the main thread. fragmentType 4 sets the flag without navigating.
                            Observable.timer(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        ArouteUtils.route("demoapp://shop/app/main?tab=4&fnLogin=1&skipInterceptor=1");
                                    }, throwable -> {
                                        throwable.printStackTrace();
                                    });
                        }
                    }
                }
                break;
            }
        }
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
}
