/*
 * Lets the user enter an order number and look it up for recovery. A search tap posts the number,
 * and when the response has rows it opens a RetrieveOrderDialog that lists them. onCreate binds
 * the views and routes the back, search and clear taps through the click aspect, building a join
 * point and a closure on each tap. It also shows the clear icon only while the field holds text.
 * The loading indicator shown before the request is dismissed on both the success and the error
 * path.
 */
package com.ixrito.com.feng.mine.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.beltebex.common.bean.PagedBean;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：找回订单
 */
public class RetrieveOrderActivity extends FNBaseActivity {
    /**
     * Each part describes one click lambda of onCreate and pairs with one closure: clear with
     * AjcClosure1, search with AjcClosure3 and back with AjcClosure5. All three are set in the
     * static initializer.
     */
    private static JoinPoint.StaticPart clearClickStaticPart;
    private static JoinPoint.StaticPart searchClickStaticPart;
    private static JoinPoint.StaticPart backClickStaticPart;
    private FrameLayout toolbar;
    private ImageView iv_back, order_iv_order_number_clear;
    private EditText order_et_order_number;
    private TextView order_tv_search;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RetrieveOrderActivity.java", RetrieveOrderActivity.class);
        clearClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                "com.ixrito.com.feng.mine.order.RetrieveOrderActivity", "android.view.View", "v", "", "void"),
                0);
        searchClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.mine.order.RetrieveOrderActivity", "android.view.View", "v", "", "void"),
                0);
        backClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.order.RetrieveOrderActivity", "android.view.View", "v", "", "void"),
                0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_order);
        toolbar = findViewById(R.id.toolbar);
        iv_back = findViewById(R.id.iv_back);
        order_et_order_number = findViewById(R.id.order_et_order_number);
        order_tv_search = findViewById(R.id.order_tv_search);
        order_iv_order_number_clear = findViewById(R.id.order_iv_order_number_clear);
        // click bodies run through SingleClickAspect, which throttles repeated clicks
        iv_back.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(backClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new RetrieveOrderActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        order_tv_search.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(searchClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new RetrieveOrderActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        order_iv_order_number_clear.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(clearClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new RetrieveOrderActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        order_et_order_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear button's programmatic reset, so
                // emptying the field either way hides the clear icon.
                order_iv_order_number_clear.setVisibility(Util.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    static final void backClickAroundBody4(RetrieveOrderActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only starts the request; the input check and the loading state are handled in recoveryOrder.
     */
    static final void searchClickAroundBody2(RetrieveOrderActivity activity, View view, JoinPoint point) {
        activity.recoveryOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear icon, so no visibility
     * change is needed here.
     */
    static final void clearClickAroundBody0(RetrieveOrderActivity activity, View view, JoinPoint point) {
        activity.order_et_order_number.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 恢复订单请求
     */
    private void recoveryOrder() {
        // When Util.isEmpty accepts the text, the method prompts and returns before showing the
        // loading indicator or sending anything, so nothing needs dismissing on that path.
        String s = order_et_order_number.getText().toString();
        if (Util.isEmpty(s)) {
            ToastUtils.show("请输入或粘贴订单编号");
            return;
        }
        ViewLoading.show(mContext, "查询中...");
        HttpOptions.url("https://api.example/api/orderserver/app/order/recoveryOrder")
                .params("queryOrderId", s)
                .post2Observable()
                .map(json -> {
                    Gson gson = new Gson();
                    return (PagedBean<OrderInfo>) gson.fromJson(json, new TypeToken<PagedBean<OrderInfo>>() {
                    }.getType());
                }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PagedBean<OrderInfo>>(this) {
                    @Override
                    public void onNext(PagedBean<OrderInfo> orderInfoPagedBean) {
                        // Rows that Util.isEmpty rejects open the recovery dialog with them;
                        // otherwise a no-orders toast is shown. The loading indicator is dismissed
                        // after either branch.
                        if (!Util.isEmpty(orderInfoPagedBean.getRows())) {
                            new RetrieveOrderDialog(mContext, orderInfoPagedBean.getRows()).show();
                        } else {
                            ToastUtils.show("没有可以找回的订单");
                        }
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the loading
                        // indicator is closed so it does not stay up after a failed request.
                        super.onError(e);
                        ViewLoading.dismiss(mContext);

                    }
                });
    }

    /**
     * Throws the caught Throwable unchanged so checked exceptions leave the click lambdas
     * unwrapped; never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
