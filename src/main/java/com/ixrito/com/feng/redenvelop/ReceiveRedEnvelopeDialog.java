/*
 * Red-envelope dialog with two modes picked by the constructor: the three-argument form shows a
 * credited amount, the two-argument form shows a "sold out today" notice. Both show an optional ad
 * card image. Clicks on four views go to one listener, which passes each click to
 * SingleClickAspect.throttleClick wrapped in a ReceiveRedEnvelopeDialogClickClosure. Running that
 * closure calls the static onClickBody, which opens a popup, opens the account screen or
 * dismisses, and then reports the click to Sensors tracking.
 */
package com.ixrito.com.feng.redenvelop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.OrderRedPackagePopup;
import com.ixrito.com.feng.mine.tixian.AccountAcitivty;
import com.ixrito.com.feng.model.CommunitySetting;
import com.ixrito.com.feng.model.user.RedPacketBean;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 接收红包弹窗
 */
public class ReceiveRedEnvelopeDialog extends Dialog {

    /**
     * Built once in the static block; each click makes a new JoinPoint from it, carrying this
     * dialog and the clicked view.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        Factory factory = new Factory("ReceiveRedEnvelopeDialog.java", ReceiveRedEnvelopeDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$0",
                        "com.ixrito.com.feng.redenvelop.ReceiveRedEnvelopeDialog", "android.view.View", "v", "",
                        "void"), 0);
    }

    private LinearLayout ll_room;
    private LinearLayout ll_amount;
    private TextView tv_amount;
    private ImageView iv_ad;
    private TextView tv_check;
    private ImageView iv_tag;
    private ImageView iv_title;

    /**
     * Decides the text and title image set in onCreate, and whether the check button opens the
     * account screen before closing.
     */
    private boolean isSuccess = true;
    private String mAmount;
    private RedPacketBean.RedAdVoBean mAdBean;
    private Context mContext;

    public ReceiveRedEnvelopeDialog(Context context, RedPacketBean.RedAdVoBean adBean, String amount) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mAdBean = adBean;
        mAmount = amount;
        isSuccess = true;
    }

    /**
     * Leaves mAmount null, which is harmless because setAmountText is called only in success mode.
     */
    public ReceiveRedEnvelopeDialog(Context context, RedPacketBean.RedAdVoBean adBean) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mAdBean = adBean;
        isSuccess = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_red_envelope);

        // The views are looked up only after setContentView; setting the listeners below needs
        // them to be non-null.
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        ll_amount = (LinearLayout) findViewById(R.id.ll_amount);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        iv_ad = findViewById(R.id.iv_ad);
        tv_check = findViewById(R.id.tv_check);
        iv_tag = findViewById(R.id.iv_tag);
        iv_title = findViewById(R.id.iv_title);

        // ll_amount shares the listener, but onClickBody has no case for its id, so its clicks
        // only reach the tracking call.
        ll_room.setOnClickListener(listener);
        ll_amount.setOnClickListener(listener);
        iv_ad.setOnClickListener(listener);
        tv_check.setOnClickListener(listener);

        if (isSuccess) {
            setAmountText(mAmount);
            iv_tag.setVisibility(View.VISIBLE);
            tv_check.setText("点击查看");
            iv_title.setImageResource(R.drawable.scratch_dialog_title);
        } else {
            iv_title.setImageResource(R.drawable.scratch_dialog_title_missed);
            // Two lines scaled to 0.42 and 0.31 of the base text size take the place of the
            // amount.
            tv_amount.setText(TextUtils.getBuilder("今日现金已抢完").setProportion(0.42f).append("\n请明天再来").setProportion(0.31f).create());
            iv_tag.setVisibility(View.GONE);
            tv_check.setText("我知道了");
        }
        // The ad picture put into iv_ad is the small card image, loaded when the bean has one.
        if (mAdBean != null && !Util.isEmpty(mAdBean.getSmallCardImg())) {
            GlideUtils.loadImageOrGif(mContext, mAdBean.getSmallCardImg(), iv_ad, null, null, null);
        }
    }

    // 点击先经 SingleClickAspect 防抖，再执行 onClickBody
    private final View.OnClickListener listener = view -> {
        try {
            // The order of the state array must match the casts in the closure's run: dialog,
            // view, then the join point.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The aspect decides whether the click goes through. When it runs the closure,
            // onClickBody does the work; the numeric argument is passed through unchanged.
            aspect.throttleClick(new ReceiveRedEnvelopeDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice leave the lambda without being
            // wrapped.
            throw rethrow(throwable);
        }
    };

    /**
     * Static, with the dialog passed in by the closure, so it reaches private fields through that
     * parameter instead of this.
     */
    static final void onClickBody(ReceiveRedEnvelopeDialog dialog, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // The popup needs both the dialog image and the save image; without either, an ad
                // click only dismisses.
                if (dialog.mAdBean != null && !Util.isEmpty(dialog.mAdBean.getDialogImg()) && !Util.isEmpty(dialog.mAdBean.getSaveImg())) {
                    OrderRedPackagePopup orderPopup = new OrderRedPackagePopup(dialog.mContext, new CommunitySetting("2", dialog.mAdBean.getDialogImg(), dialog.mAdBean.getSaveImg()), null, null);
                    orderPopup.show();
                }
                // 点击广告后同样关闭弹窗
            case R.id.ll_room:
                dialog.dismiss();
                break;
            case R.id.tv_check:
                // In missed mode the button text is "我知道了" and a click only closes the dialog.
                if (dialog.isSuccess) {
                    dialog.mContext.startActivity(new Intent(dialog.mContext, AccountAcitivty.class));
                }
                dialog.dismiss();
                break;
        }
        // Runs after the switch for every id, so clicks that do nothing else are still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setAmountText(String amount) {
        // Skips the update when the amount is empty or when onCreate has not yet set tv_amount.
        if (!Util.isEmpty(amount) && tv_amount != null) {
            // For amount "1.88" this gives "1.88元" in the bold DIN font, then a smaller line with
            // the tick drawable in place of "[对号]" and the balance note, scaled to 0.31.
            tv_amount.setText(TextUtils.getBuilder(amount).setTypeFace(Util.getDINProBoldFontType()).append("元\n").setProportion(0.52f).append("[对号]").setResourceId(R.drawable.ic_red_tick).append(" 已存入账号余额，可提现").setProportion(0.31f).create());
        }

    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time; the
        // RuntimeException return type lets callers write "throw rethrow(t)" as a statement.
        throw (T) thrown;
    }
}
