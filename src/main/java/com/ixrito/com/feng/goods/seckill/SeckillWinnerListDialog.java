/*
 * Shows the winning users in a dialog with close, view-other and buy buttons. onCreate inflates
 * the layout and gives each button a lambda. The lambda packs the dialog, the view and a JoinPoint
 * into one of the three AjcClosure classes and passes it to SingleClickAspect.throttleClick. When
 * the closure runs, it calls the matching static body method, which reports a type to
 * SeckillWinnerCallBack, dismisses the dialog and records the click with
 * SensorsDataAutoTrackHelper. The static JoinPoint descriptors are built when the class loads,
 * before any listener can fire.
 */
package com.ixrito.com.feng.goods.seckill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.goods.SeckillWinnerUserBean;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 中奖用户列表
 */
public class SeckillWinnerListDialog extends Dialog {
    /**
     * Descriptor for the buy lambda, used with AjcClosure1.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Descriptor for the view-other lambda, used with AjcClosure3.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Descriptor for the close lambda, used with AjcClosure5.
     */
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private RecyclerView rv_winner_list;
    private ImageView iv_close;
    private TextView tv_view_other;
    private TextView tv_buy;
    private Context mContext;
    /**
     * The same list feeds the adapter and decides whether the list height is capped.
     */
    private List<SeckillWinnerUserBean> mData;
    /**
     * May be null; the view-other and buy bodies then only dismiss and track.
     */
    private SeckillWinnerCallBack mSeckillWinnerCallBack;

    static {
        // Runs once at class load, so all three descriptors exist before onCreate attaches
        // listeners.
        ajc$preClinit();
    }

    // Join point descriptors for the click throttling aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SeckillWinnerListDialog.java", SeckillWinnerListDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                "com.ixrito.com.feng.goods.seckill.SeckillWinnerListDialog", "android.view.View", "v", "",
                "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.goods.seckill.SeckillWinnerListDialog", "android.view.View", "v", "",
                "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.goods.seckill.SeckillWinnerListDialog", "android.view.View", "v", "",
                "void"), 0);
    }

    public SeckillWinnerListDialog(Context context
            , List<SeckillWinnerUserBean> data
            , SeckillWinnerCallBack seckillWinnerCallBack) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mData = data;
        mSeckillWinnerCallBack = seckillWinnerCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_seckill_winner_list);
        rv_winner_list = findViewById(R.id.rv_winner_list);
        tv_view_other = findViewById(R.id.tv_view_other);
        tv_buy = findViewById(R.id.tv_buy);
        iv_close = findViewById(R.id.iv_close);

        // The close work itself is not in this lambda; it runs only if the aspect invokes the
        // closure, so behaviour changes belong in _lambda$onCreate$0_aroundBody4.
        iv_close.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, point};
                // The array order {this, v, point} must match the casts in the closure's run
                // method.
                aspect.throttleClick(new SeckillWinnerListDialog$AjcClosure5(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // Lets any Throwable from the aspect pass through the lambda without being
                // wrapped.
                throw rethrow$(undeclared$);
            }
        });
        // The view-other button is routed the same way, ending in _lambda$onCreate$1_aroundBody2.
        tv_view_other.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, point};
                aspect.throttleClick(new SeckillWinnerListDialog$AjcClosure3(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // The buy button ends in _lambda$onCreate$2_aroundBody0.
        tv_buy.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, point};
                aspect.throttleClick(new SeckillWinnerListDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        rv_winner_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_winner_list.setAdapter(new WinnerListAdapter(mData));
        // Lists of five or fewer keep the layout's own height; six winners, for example, fix the
        // list at 210 dp and the remaining rows scroll.
        if (Util.isEmpty(mData) || mData.size() <= 5) {
            return;
        }
        // Params are set back after editing so the RecyclerView lays itself out again with the new
        // height.
        ViewGroup.LayoutParams layoutParams = rv_winner_list.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(210);
        rv_winner_list.setLayoutParams(layoutParams);
    }

    /**
     * The close body only dismisses the dialog and records the click; the callback is not told.
     */
    static final void _lambda$onCreate$0_aroundBody4(SeckillWinnerListDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports type 1 before dismissing, so the callback runs while the dialog is still showing.
     */
    static final void _lambda$onCreate$1_aroundBody2(SeckillWinnerListDialog dialog, View view, JoinPoint point) {
        SeckillWinnerCallBack callBack = dialog.mSeckillWinnerCallBack;
        if (callBack != null) {
            callBack.call(1);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports type 2 in the same order: callback first, then dismiss, then tracking.
     */
    static final void _lambda$onCreate$2_aroundBody0(SeckillWinnerListDialog dialog, View view, JoinPoint point) {
        SeckillWinnerCallBack callBack = dialog.mSeckillWinnerCallBack;
        if (callBack != null) {
            callBack.call(2);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown undeclared; the method never
     * returns normally, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives 1 from the view-other button and 2 from the buy button.
     */
    public interface SeckillWinnerCallBack {
        void call(int type);
    }
}
