/*
 * Shows a promotion dialog with a share button labelled with the earning amount, a buy button and
 * a rule link. Each listener builds a join point and hands a matching closure to
 * SingleClickAspect. That closure calls the static around-body method that does the real work.
 * Share and buy report to the caller through OnEventListener and then dismiss the dialog. The rule
 * link opens a web page and leaves the dialog open.
 */
package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.api.constants.LocalUrlConstants;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PredictPromotionDialog extends Dialog {

    /**
     * The signatures name lambda$onCreate$0 for share, $1 for buy and $2 for rule, the same order
     * in which onCreate sets the listeners.
     */
    private static JoinPoint.StaticPart ruleClickPart;
    private static JoinPoint.StaticPart buyClickPart;
    private static JoinPoint.StaticPart shareClickPart;

    private Context mContext;
    private TextView tv_share;
    private String mShareEarn;
    private OnEventListener mOnEventListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PredictPromotionDialog.java", PredictPromotionDialog.class);
        ruleClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                        "com.ixrito.com.feng.dialog.PredictPromotionDialog", "android.view.View", "v", "", "void"), 0);
        buyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                        "com.ixrito.com.feng.dialog.PredictPromotionDialog", "android.view.View", "v", "", "void"), 0);
        shareClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.dialog.PredictPromotionDialog", "android.view.View", "v", "", "void"), 0);
    }

    public PredictPromotionDialog(Context context, String shareEarn, OnEventListener onEventListener) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mShareEarn = shareEarn;
        mOnEventListener = onEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_predict_promotion);

        tv_share = findViewById(R.id.tv_share);
        // mShareEarn is concatenated as given, so a null amount shows the text "null".
        tv_share.setText("分享赚¥" + mShareEarn);
        // 各点击均经节流切面处理
        tv_share.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(shareClickPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new PredictPromotionDialogShareClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(buyClickPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new PredictPromotionDialogBuyClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        findViewById(R.id.ll_rule).setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(ruleClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, point};
                aspect.throttleClick(new PredictPromotionDialogRuleClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    /**
     * Sends event code 1 before dismissing. A null listener is skipped, but the dialog still
     * closes.
     */
    static final void shareClickAroundBody(PredictPromotionDialog dialog, View view, JoinPoint point) {
        OnEventListener mOnEventListener = dialog.mOnEventListener;
        if (mOnEventListener != null) {
            mOnEventListener.event(1);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends event code 0; otherwise it behaves the same as share.
     */
    static final void buyClickAroundBody(PredictPromotionDialog dialog, View view, JoinPoint point) {
        OnEventListener mOnEventListener = dialog.mOnEventListener;
        if (mOnEventListener != null) {
            mOnEventListener.event(0);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts WebActivity with LocalUrlConstants.FN_PDDBJ in the "url" extra, using the dialog's
     * context. The dialog is not dismissed.
     */
    static final void ruleClickAroundBody(PredictPromotionDialog dialog, View view, JoinPoint point) {
        dialog.mContext.startActivity(new Intent(dialog.mContext, WebActivity.class).putExtra("url", LocalUrlConstants.FN_PDDBJ));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked Throwables pass through
        // the lambdas without a throws clause.
        throw (T) thrown;
    }

    /**
     * Receives 0 for buy and 1 for share; the rule link never calls it.
     */
    public interface OnEventListener {
        void event(int event);
    }
}
