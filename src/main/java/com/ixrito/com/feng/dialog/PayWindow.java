/*
 * Loads the available payment channels and shows them in a full-screen dialog. From there the user
 * either starts payment or closes, and a close is reported through EventBus. The static show
 * fetches and maps the channel list, then opens a PayWindow with the result. onCreate hands
 * infoV2's bean list to PaySelectAdapter, whose taps set the selected flags that getPayType reads
 * later. Each click passes through SingleClickAspect as a PayWindowOnClickClosure before
 * onClickAroundBody does the work.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.DropEvent;
import com.ixrito.com.feng.event.PhoneChargeEvent;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class PayWindow extends Dialog implements View.OnClickListener {

    /**
     * Built once in the static initializer and joined with each click's target and view in
     * onClick.
     */
    private static JoinPoint.StaticPart onClickPart;

    Context mContext;
    String mOrderId;
    PaySelectAdapter mAdapter;
    RecyclerView rv_pay;
    PayTypeInfoV2 infoV2;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PayWindow.java", PayWindow.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.dialog.PayWindow",
                        "android.view.View", "v", "", "void"), 0);
    }

    public PayWindow(Context context, String orderId, PayTypeInfoV2 infoV2) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mOrderId = orderId;
        this.infoV2 = infoV2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_window_layout);
        // Taps outside do not cancel the dialog. In this class, only the close view and the pay
        // button dismiss it.
        setCanceledOnTouchOutside(false);
        //铺满全屏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        ImageView close_v = findViewById(R.id.close_v);
        rv_pay = findViewById(R.id.rv_pay);
        Button pay_imme_btn = findViewById(R.id.pay_imme_btn);
        close_v.setOnClickListener(this);
        pay_imme_btn.setOnClickListener(this);
        rv_pay.setLayoutManager(new LinearLayoutManager(mContext));
        // infoV2 must be non-null here. getPayType also reads infoV2.getData(), so it sees the
        // flags set by taps in this list.
        mAdapter = new PaySelectAdapter(infoV2.getData());
        rv_pay.setAdapter(mAdapter);
    }

    /**
     * A null context returns before any request is made. The context must also implement
     * RxLifecycle because it is cast for the observer. The dialog is created only when onNext
     * delivers the mapped result.
     */
    public static void show(Context context, String orderId) {
        if (context == null) {
            return;
        }

        HttpOptions
                .url("https://api.mall.example/api/operationserver/cardOpeningPage/payInfo")
                .params("busType", "3")
                .post2ObservableJson()
                .map(s -> JSONUtils.jsonToBean(s, PayTypeInfoV2.class))
                .map(BottomBuyDialog::mapPayData)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PayTypeInfoV2>((RxLifecycle) context) {
                    @Override
                    public void onNext(PayTypeInfoV2 payTypeInfoV2) {
                        PayWindow fengPhoneBuyDialog = new PayWindow(context, orderId,
                                                                    payTypeInfoV2);
                        fengPhoneBuyDialog.show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The body runs only when SingleClickAspect proceeds the closure. PayWindowOnClickClosure
        // unpacks the state array by index, so its order must stay this, view, join point.
        try {
            // 点击经节流切面处理
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new PayWindowOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Close dismisses, then posts a PhoneChargeEvent with the current selection (which may be
     * null) followed by a DropEvent. Pay dismisses before startPay, so if nothing is selected the
     * toast appears after the window is gone. Both branches end with analytics click tracking.
     */
    static final void onClickAroundBody(PayWindow window, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.close_v:
                window.dismiss();
                EventBus.getDefault().post(new PhoneChargeEvent(window.mOrderId, window.getPayType()));
                EventBus.getDefault().post(new DropEvent());
                break;
            case R.id.pay_imme_btn:
                window.dismiss();
                window.startPay();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * mContext must be an Activity for the chargePay cast. The PhoneChargeEvent is posted before
     * chargePay and only when a pay type was found.
     */
    private void startPay() {
        String payType = getPayType();
        if (Util.isEmpty(payType)) {
            ToastUtils.show("请选择支付渠道");
            return;
        }
        EventBus.getDefault().post(new PhoneChargeEvent(mOrderId, payType));
        UpPayUtils.getUpPayUtils(mContext)
                  .chargePay((Activity) mContext, mOrderId, payType);
    }

    /**
     * Scans every bean, so among several selected beans the last one with a known type wins: a
     * selected alipay followed by a selected weChat gives "2". A selected bean with a null type
     * throws NullPointerException from the string switch.
     */
    private String getPayType() {
        String payType = null;
        for (PayTypeInfoV2.DataBean dataBean : infoV2.getData()) {
            if (dataBean.isSelected()) {
                switch (dataBean.getType()) {
                    case "alipay":
                        payType = "1";
                        break;
                    case "weChat":
                        payType = "2";
                        break;
                }
            }
        }
        return payType;
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable propagates
        // unwrapped without a throws clause.
        throw (T) thrown;
    }
}
