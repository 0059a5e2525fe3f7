/*
 * Starts app payments and reports which pay channels are switched on. It asks the server for
 * payment parameters, then launches WeChat Pay or the Alipay SDK. Alipay runs on a worker thread
 * and posts its raw result to mHandler, which turns the status code into a toast and EventBus
 * events such as UpPayEvent and PrivilegePayEvent. After a successful Alipay payment,
 * openCardPaySuccess inspects the activity stack to flag the open-card flow and may route to the
 * main screen after a delay. getUpPayUtils keeps one shared instance built with the application
 * context.
 */
package com.ixrito.com.feng.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.PrivilegePayEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.goods.privilege.PrivilegeBasePayActivity;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.com.feng.opencard.OpenCardActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.listener.OnPayChannelSwitchListener;
import com.ixrito.common.model.AuthResult;
import com.ixrito.common.model.PayInfo;
import com.ixrito.common.model.PayResult;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UpPayUtils {
    /**
     * Context used to set up WXUtils in pay; when the instance comes from getUpPayUtils it is the
     * application context rather than an activity.
     */
    private Context mContext;

    public UpPayUtils(Context context) {
        mContext = context;
    }

    private static UpPayUtils mUpPayUtils;


    /**
     * Creates the instance on the first call; later calls return that instance and ignore their
     * context argument.
     */
    public static UpPayUtils getUpPayUtils(Context context) {
        if (mUpPayUtils == null) {
            mUpPayUtils = new UpPayUtils(context.getApplicationContext());
        }
        return mUpPayUtils;
    }


    /**
     * Values of Message.what that mHandler switches on, separating pay results from auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * 支付宝支付业务
     */
    public void aliPay(Activity activity, final String aliPayTradeNo) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and its result
        // map is passed to mHandler rather than handled here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(aliPayTradeNo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Decides whether a successful payment came from the open-card flow, using the topmost
     * FNBaseActivity in the application's stack, and does nothing when the application flag is
     * set. A MainActivityFN on fragmentType 2, or an OpenCardActivity, marks success and routes.
     * fragmentType 4 marks success without routing, and any other FNBaseActivity does neither.
     */
    private void openCardPaySuccess() {
        if (MainApplication.getInstance().isFlag()) return;
        boolean fromOpen = false;
        // 是否需要延时跳转
        boolean needRoute = false;
        List<Activity> activityStack = MainApplication.getInstance().getActivityStack();
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // 只看栈顶的 FNBaseActivity
            if (activity instanceof FNBaseActivity) {

                if (activity instanceof MainActivityFN) {
                    if (MainActivityFN.fragmentType == 2) {
                        fromOpen = true;
                        needRoute = true;
                    }
                    else if (MainActivityFN.fragmentType == 4) {
                        fromOpen = true;
                    } else {
                        fromOpen = false;
                    }
                } else {
                    // 开卡页面提交订单支付成功回跳
                    if (activity instanceof OpenCardActivity) {
                        fromOpen = true;
                        needRoute = true;
                    }
                }
                // Only the first FNBaseActivity found from the top is examined; activities of
                // other types above it are skipped.
                break;
            }
        }

        if (fromOpen) {
            MainApplication.getInstance().setOpenCardPagePaySuccess(true);
            if (needRoute) {
                // The route to tab 4 of the main screen is delayed by one second and runs on the
                // main thread; errors are only printed.
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                                    ArouteUtils.route("fnyxs://meldebex/app/main?tab=4&fnLogin=1&skipInterceptor=1");
                                },
                                Throwable::printStackTrace);
            }
        }
    }

    /**
     * Built with the no-argument constructor, the handler is bound to the looper of the thread
     * that creates this instance, so pay results are processed there rather than on the Alipay
     * worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The raw PayResult is posted before any status check, so its subscribers see
                    // every outcome, including cancels and network errors.
                    EventBus.getDefault().post(payResult);
                    Log.e("payResult", payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        // Event code 1 means success for both event types, and the open-card check
                        // runs only on this branch.
                        EventBus.getDefault().post(new UpPayEvent(1));
                        EventBus.getDefault().post(new PrivilegePayEvent(1));

                        openCardPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 posts code 0 to both event types without a toast, the same
                        // code the failure branches use.
                        EventBus.getDefault().post(new UpPayEvent(0));
                        EventBus.getDefault().post(new PrivilegePayEvent(0));

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 支付失败
                        ToastUtils.show("支付失败");
                        // Unlike the other failure branches, this one posts only
                        // PrivilegePayEvent, so UpPayEvent subscribers hear nothing of a 4000
                        // result.
                        EventBus.getDefault().post(new PrivilegePayEvent(0));

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户取消支付
                        ToastUtils.show("取消支付");

                        // The cancel event goes to whichever flow is on screen. The privilege
                        // pay pages (order confirm, unpaid order) get a plain event; everything
                        // else gets a sticky one.
                        Activity currentActivity = MainApplication.currentActivity();
                        if (currentActivity != null && currentActivity instanceof PrivilegeBasePayActivity) {
                            EventBus.getDefault().post(new PrivilegePayEvent(2));

                        } else {
                            // EventBus keeps a sticky post, so a subscriber that registers after
                            // this point still receives the cancel.
                            EventBus.getDefault().postSticky(new UpPayEvent(2));
                        }

                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        ToastUtils.show("网络异常");
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        // Status 6004 posts code 0 to both event types without a toast, whereas
                        // 6002 above only shows a toast and posts no event.
                        EventBus.getDefault().post(new UpPayEvent(0));
                        EventBus.getDefault().post(new PrivilegePayEvent(0));

                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.show("支付失败");
                        // Any status not matched above, including a missing one, is treated as a
                        // failure.
                        EventBus.getDefault().post(new UpPayEvent(0));
                        EventBus.getDefault().post(new PrivilegePayEvent(0));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，授权结果不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 发起支付，payType 为 0 时微信支付，否则支付宝支付
     */

    public void pay(Activity activity, int payType) {
        // The loading dialog is shown before the request and dismissed on both the success and
        // error paths. Activities that implement RxLifecycle get a BaseObserver tied to their
        // lifecycle, and other activities use a plain subscription. Only ApiException errors
        // produce a toast, showing the server code and message.
        ViewLoading.show(activity);
        if (activity instanceof RxLifecycle) {
            getPayObservable(payType).subscribe(new BaseObserver<PayInfo>((RxLifecycle) activity) {

                @Override
                public void onNext(PayInfo payInfo) {
                    ViewLoading.dismiss(activity);
                    if (payType == 0) {//微信支付
                        // WeChat is set up with the stored context before the pay request is sent.
                        WXUtils.getInstence().init(mContext, 1);
                        WXUtils.getInstence().toWXPay(payInfo);
                    } else {
                        aliPay(activity, payInfo.getAliPayTradeNo());// 支付宝支付
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ViewLoading.dismiss(activity);
                    e.printStackTrace();
                    if (e instanceof ApiException) {
                        ToastUtils.show("支付失败:" + ((ApiException) e).getCode() + ":" + e.getMessage());
                    }
                }
            });

        } else {
            getPayObservable(payType).subscribe(payInfo -> {
                ViewLoading.dismiss(activity);
                if (payType == 0) {//微信支付
                    WXUtils.getInstence().init(mContext, 1);
                    WXUtils.getInstence().toWXPay(payInfo);
                } else {
                    aliPay(activity, payInfo.getAliPayTradeNo());// 支付宝支付
                }

            }, throwable -> {
                ViewLoading.dismiss(activity);
                if (throwable instanceof ApiException) {
                    ToastUtils.show("支付失败:" + ((ApiException) throwable).getCode() + ":" + throwable.getMessage());
                }
            });

        }
    }

    /**
     * payType 0 maps to wechat_pay and any other value to ali_pay; the response body is parsed
     * directly into PayInfo, and rxSchedulerHelper applies the shared thread scheduling.
     */
    private Observable<PayInfo> getPayObservable(int payType) {
        return HttpOptions.url("https://api.example/api/payserver/cashier/pay")
                .params("cardType", "1")
                .params("id", UserInfoUtils.getId())
                .params("openId", UserInfoUtils.getOPenId())
                .params("payType", payType == 0 ? "wechat_pay" : "ali_pay")
                .params("tradeType", "2")
                .params("money", "")
                .post2Observable()
                .map(s -> {
                    PayInfo payInfo = JSONUtils.jsonToBean(s, PayInfo.class);
                    return payInfo;
                })
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 充值订单支付
     */

    public void chargePay(Activity activity, String orderId, String payType) {
        // The activity is cast to RxLifecycle, so it must implement that interface. The pay type
        // is checked only after the server replies: an empty one shows a toast, 1 launches Alipay,
        // 2 launches WeChat, and any other value does nothing. Here the reply's data field is
        // parsed, and WeChat is set up with the activity instead of mContext.
        HttpOptions.url("https://api.example/api/operationserver/app/recharge/pay")
                .params("orderId", orderId)
                .params("payType", payType) // 1-支付宝支付、2-微信
                .post2ObservableJson()
                .map(s -> {
                    PayInfo payInfo = JSONUtils.jsonToBean(s.optString("data"), PayInfo.class);
                    return payInfo;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PayInfo>((RxLifecycle) activity) {

                    @Override
                    public void onNext(PayInfo payInfo) {
                        if (Util.isEmpty(payType)) {
                            ToastUtils.show("支付渠道未定义");
                            return;
                        }
                        switch (payType) {
                            case "1": //支付宝
                                aliPay(activity, payInfo.getAliPayTradeNo());
                                break;
                            case "2": //微信
                                WXUtils.getInstence().init(activity, 1);
                                WXUtils.getInstence().toWXPay(payInfo);
                                break;
                        }

                    }
                });
    }


    /**
     * 查询支付通道状态
     */
    public static void queryPayChannel(OnPayChannelSwitchListener switchListener, RxLifecycle rxLifecycle) {
        // Each entry of the reply triggers its own listener call with two flags, each true only
        // when that entry's status is Y and its type matches. For example, entries alipay/Y and
        // weChat/N give the calls (true, false) and then (false, false). A null listener ends the
        // loop at once, and errors are only logged.
        HttpOptions.url("https://api.example/api/operationserver/cardOpeningPage/payInfo")
                .params("busType", "2")
                .post2ObservableJson()
                .map(s -> {
                    PayTypeInfoV2 payTypeInfo = JSONUtils.jsonToBean(s, PayTypeInfoV2.class);
                    return payTypeInfo;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PayTypeInfoV2>(rxLifecycle) {

                    @Override
                    public void onNext(PayTypeInfoV2 payTypeInfo) {
                        for (PayTypeInfoV2.DataBean dataBean : payTypeInfo.getData()) {
                            if (switchListener == null) return;
                            switchListener.onSwitchStatus(
                                    "Y".equals(dataBean.getStatus()) && "alipay".equals(dataBean.getType()),
                                    "Y".equals(dataBean.getStatus()) && "weChat".equals(dataBean.getType()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.printMsg("pay channel error_" + e);
                    }
                });
    }

}
