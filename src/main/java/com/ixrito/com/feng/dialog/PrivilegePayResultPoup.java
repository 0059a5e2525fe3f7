/*
 * Shows a centred result dialog with two buttons that report the payment outcome to an
 * OnPayNextListener. A click is not handled in place: the button lambda builds a join point from a
 * static part prepared at class load, packs the dialog, the view and the join point into a
 * closure, and passes it to SingleClickAspect.throttleClick. The matching static handler runs only
 * when that aspect invokes the closure. It then dismisses the dialog, notifies the listener using
 * the status given at construction, and records the click with SensorsDataAutoTrackHelper.
 */
package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.imp.OnPayNextListener;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 支付结果提示弹窗
 */
public class PrivilegePayResultPoup extends Dialog {
    /**
     * Static parts describe the two button lambdas as method executions. They are built once and
     * shared by every click on every instance.
     */
    private static JoinPoint.StaticPart payCompleteJoinPoint = null;
    private static JoinPoint.StaticPart payAgainJoinPoint = null;

    /**
     * May be null; both handlers check it before calling, but they still dismiss and track.
     */
    private OnPayNextListener listener;
    /**
     * Status stays fixed after construction, since the field is private and no setter exists; the
     * pay-again handler reads any value above zero as "already paid".
     */
    private int status;

    static {
        // Runs once at class load, so both static parts are set before onCreate can attach a
        // listener that reads them.
        initJoinPoints();
    }

    // Join points handed to the single-click throttle aspect
    private static void initJoinPoints() {
        // The factory records this class and the given file name for every static part it makes
        // below.
        Factory factory = new Factory("PrivilegePayResultPoup.java", PrivilegePayResultPoup.class);
        payCompleteJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.dialog.PrivilegePayResultPoup", "android.view.View", "v", "", "void"), 0);
        payAgainJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.dialog.PrivilegePayResultPoup", "android.view.View", "v", "", "void"), 0);
    }

    public PrivilegePayResultPoup(Context context, int status, OnPayNextListener listener) {
        super(context, R.style.custom_dialog2);
        this.status = status;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_result_sure);
        // Outside touches do not close the dialog; the back key can still cancel it because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);

        Button payAgainFng = (Button) findViewById(R.id.result_sure_pay_again);
        Button payCompleteFng = (Button) findViewById(R.id.result_sure_pay_complete);

        // The args order {dialog, view, joinPoint} must match the indices 0, 1 and 2 that the
        // closure's run method casts.
        payAgainFng.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(payAgainJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                // 69648: AspectJ closure flags
                aspect.throttleClick(new PrivilegePayResultPoupPayAgainClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Whatever the aspect throws is rethrown unchanged, since an OnClickListener
                // lambda cannot declare checked exceptions.
                throw sneakyThrow(throwable);
            }
        });

        // Same path as the pay-again button, but with its own static part and closure class.
        payCompleteFng.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(payCompleteJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new PrivilegePayResultPoupPayCompleteClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });
    }

    /**
     * Dismisses first, then branches on status. With status 5 the user sees the already-paid toast
     * and onPayComplete(5) is called instead of onPayAgain. With status 0 or below, onPayAgain is
     * called. Tracking happens whether or not a listener is set.
     */
    static final void onPayAgainClick(PrivilegePayResultPoup poup, View view, JoinPoint point) {
        poup.dismiss();
        OnPayNextListener listener = poup.listener;
        if (listener != null) {
            if (poup.status > 0) {
                ToastUtils.show("您已成功支付，无需重新支付");
                poup.listener.onPayComplete(poup.status);
            } else {
                listener.onPayAgain();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Always reports the stored status, including 0 or negative values, to onPayComplete after
     * dismissing.
     */
    static final void onPayCompleteClick(PrivilegePayResultPoup poup, View view, JoinPoint point) {
        poup.dismiss();
        OnPayNextListener listener = poup.listener;
        if (listener != null) {
            listener.onPayComplete(poup.status);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The cast to T is erased at run time, so the original Throwable propagates as is. The
     * RuntimeException return type lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
