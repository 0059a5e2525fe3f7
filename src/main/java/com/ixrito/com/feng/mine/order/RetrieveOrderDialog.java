/*
 * Shows the orders found by a recovery lookup as a vertical list in a dialog with a close button.
 * The list is passed in at construction, held as given, and bound to an OrderAdapter in onCreate.
 * The close tap goes through the click aspect, whose closure calls closeClickAroundBody0.
 */
package com.ixrito.com.feng.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.OrderAdapter;
import com.ixrito.common.model.OrderInfo;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：恢复订单弹框
 */
public class RetrieveOrderDialog extends Dialog {
    /**
     * Describes the close-click lambda; built once in the static initializer and used for the join
     * point on every tap.
     */
    private static JoinPoint.StaticPart closeClickStaticPart;
    private Context mContext;
    private List<OrderInfo> mData;
    private ImageView dialog_close;
    private RecyclerView droRv;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RetrieveOrderDialog.java", RetrieveOrderDialog.class);
        closeClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.order.RetrieveOrderDialog", "android.view.View", "v", "", "void"),
                0);
    }

    public RetrieveOrderDialog(Context context, List<OrderInfo> data) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        // The list is kept by reference, not copied, and read only when onCreate binds the
        // adapter, so changes made to it before the dialog is shown appear in the list.
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_retrieve_order);
        droRv = findViewById(R.id.dro_rv);
        dialog_close = findViewById(R.id.dialog_close);
        // the click body runs through SingleClickAspect, which throttles repeated clicks
        dialog_close.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(closeClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new RetrieveOrderDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        droRv.setLayoutManager(new LinearLayoutManager(mContext));
        droRv.setAdapter(new OrderAdapter(mData, mContext, "0"));
    }

    /**
     * Dismisses the dialog, then reports the click to the analytics helper; reached only through
     * the closure's run.
     */
    static final void closeClickAroundBody0(RetrieveOrderDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Throws the caught Throwable unchanged so checked exceptions leave the click lambda
     * unwrapped; the return type only lets callers write throw rethrow(...), and the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
