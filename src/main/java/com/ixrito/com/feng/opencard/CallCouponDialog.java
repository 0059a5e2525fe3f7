/*
 * Popup for a new-user call coupon that shows the price with a "元" suffix, the expiry time and a
 * tappable image. A tap is wrapped as a closure and handed to SingleClickAspect.throttleClick.
 * When the aspect lets it through, the body routes to the coupon link, sets click to true and
 * dismisses. The dismiss override reports the click flag to analytics as "PhonebillWindow" on
 * every call, including the early dismiss when the bean is null.
 */
package com.ixrito.com.feng.opencard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.opencard.NewUserPackageBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 说明： 通话功能满减 弹出框
 */
public class CallCouponDialog extends Dialog {

    /**
     * Static description of the click lambda's execution. The static initializer fills it before
     * any instance exists, and every click's join point is built from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private NewUserPackageBean mNewUserPackageBean;

    /**
     * Set only by the click body, just before it dismisses, so the report sent from dismiss can
     * tell a tap apart from other ways of closing.
     */
    private boolean click = false;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CallCouponDialog.java", CallCouponDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.opencard.CallCouponDialog", "android.view.View", "v", "", "void"),
                0);
    }

    public CallCouponDialog(Context context, NewUserPackageBean newUserPackageBean) {
        super(context, R.style.custom_dialog2);
        this.mNewUserPackageBean = newUserPackageBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_coupon);
        ImageView iv_call_coupon = findViewById(R.id.iv_call_coupon);
        TextView tv_amount = findViewById(R.id.tv_amount);
        TextView tv_time = findViewById(R.id.iv_time);

        // With no bean the views stay empty and the dialog closes at once. dismiss still sends its
        // report, with click false.
        if (mNewUserPackageBean == null) {
            dismiss();
            return;
        }
        tv_amount.setText(TextUtils.getBuilder(mNewUserPackageBean.getCouponPrice())
                .append("元")
                .setProportion(0.45f)
                .create());

        // Any exception while building or setting the expiry text is printed and swallowed, so the
        // rest of onCreate still runs and the click listener is still attached.
        try {
            tv_time.setText("到期时间：" + mNewUserPackageBean.getEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 点击，经 SingleClickAspect 防重复点击后执行
        iv_call_coupon.setOnClickListener(v -> {
            try {
                // Builds a join point for this click, using the dialog as both this and target and
                // the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // throttleClick decides whether the click proceeds. If it does, the closure's run
                // calls _lambda$onCreate$0_aroundBody0 with the state array built above.
                aspect.throttleClick(new CallCouponDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Throws the caught Throwable unchanged, checked ones included, because onClick
                // cannot declare checked exceptions.
                throw rethrow$(throwable);
            }
        });
    }

    /**
     * click must be set before dismiss, because dismiss sends the report and it should record true
     * for a tap. View-click tracking runs last.
     */
    static final void _lambda$onCreate$0_aroundBody0(CallCouponDialog dialog, View v, JoinPoint joinPoint) {
        ArouteUtils.route(dialog.mNewUserPackageBean.getLink());
        dialog.click = true;
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // The report is sent after every dismiss call, whether the tap, the null-bean path or
        // other code closed the dialog.
        super.dismiss();
        HashMap<String, Object> map = new HashMap<>();
        map.put("click", click);
        SensorUtils.Sensors(map, "PhonebillWindow");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
