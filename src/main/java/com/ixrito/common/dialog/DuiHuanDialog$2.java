/*
 * Confirm handler for DuiHuanDialog, throttled through SingleClickAspect like the other buttons.
 * Its body reads the amount typed in the dialog and checks it, in order, against the balance and
 * the rate. It then passes the amount and the computed money in cents to the dialog's
 * onDuiInterface callback. Each rejected case shows a toast and returns early, and every path
 * still reports the click to tracking.
 */
package com.ixrito.common.dialog;

import android.view.View;

import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button: validates the entered amount and hands it to the callback.
 */
class DuiHuanDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DuiHuanDialog dialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DuiHuanDialog.java", DuiHuanDialog$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.dialog.DuiHuanDialog$2",
                "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        // the click body runs through SingleClickAspect, which throttles repeated taps
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new DuiHuanDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    DuiHuanDialog$2(final DuiHuanDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(DuiHuanDialog$2 listener, View view, JoinPoint point) {
        DuiHuanDialog dialog = listener.dialog;
        String dui = dialog.mEt_dui.getText().toString().trim();
        if (dui.length() == 0) {
            ToastUtils.show("请输入要兑换的蜂鸟币数量");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Throws NumberFormatException for non-digit text or values past the long range; the same
        // holds for total on the next line.
        long dui_num = Long.parseLong(dui);
        if (dui_num > Long.parseLong(dialog.total)) {
            ToastUtils.show("蜂鸟币不足!");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With rate 100, an entry of 50 is rejected here, while 100 goes on.
        if (dui_num < dialog.rate) {
            ToastUtils.show("蜂鸟币兑换数量不能少于:" + dialog.rate);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A leftover is not submitted; the field is rounded down instead, so with rate 100 an
        // entry of 250 becomes 200 and the user must tap again. rate is a divisor here, so it must
        // not be zero.
        if (dui_num % dialog.rate != 0) {
            dialog.mEt_dui.setText(String.valueOf(dui_num / dialog.rate * dialog.rate));
            ToastUtils.show("已根据当前汇率调整为最优兑换积分");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        String money = dialog.mTv_money.getText().toString().trim();
        // isComputation stays true while the debounced money update for the latest edit is still
        // pending.
        if (dialog.isComputation || Util.isEmpty(money)) {
            ToastUtils.show("正在计算金额,请稍后...");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // money has at most two decimals, so multiplying by 100 gives a whole number and
        // setScale(0) needs no rounding: 2.50 gives 250.
        BigDecimal amount = new BigDecimal(money).multiply(new BigDecimal("100")).setScale(0);
        // A one-digit entry is refused even if it passed the checks above.
        if (dui.length() >= 2) {
            if (dialog.mOnDuiInterface != null) {
                dialog.mOnDuiInterface.onDui(dui, amount.toString());
            }
        } else {
            ToastUtils.show("请输入需要兑换的蜂鸟币数量");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
