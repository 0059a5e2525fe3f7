/*
 * Shows the seckill activity rule dialog and sends both of its button clicks through
 * SingleClickAspect before anything happens. In onCreate, each listener builds a join point from a
 * static part prepared when the class loads. It packs the dialog, the view and that join point
 * into an array and hands a closure holding it to throttleClick. The closure classes call back
 * into handleRuleClick or handleCloseClick, which dismiss the dialog and report the click to
 * SensorsDataAutoTrackHelper.
 */
package com.ixrito.com.feng.goods.seckill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixrito.com.R;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SeckillActiveRuleDialog extends Dialog {
    public SeckillActiveRuleDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_seckill_active_rule);
        // The array order of dialog, view, then join point must match the casts in the closure's
        // run method, which reads state[0] to state[2].
        findViewById(R.id.active_rule_btn).setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ruleJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                // The listener does not dismiss the dialog itself; handleRuleClick runs only if
                // the advice invokes the closure.
                aspect.throttleClick(new SeckillActiveRuleDialog$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(closeJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.throttleClick(new SeckillActiveRuleDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
    }

    //*********以下为AOP切点代码**********
    private static JoinPoint.StaticPart closeJoinPoint;
    private static JoinPoint.StaticPart ruleJoinPoint;
    static {
        // Runs once at class load, so both static parts exist before onCreate attaches any
        // listener that reads them.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SeckillActiveRuleDialog.java", SeckillActiveRuleDialog.class);
        // The close join point is paired with lambda$onCreate$1 and the rule join point with
        // lambda$onCreate$0, matching the order in which onCreate sets the two listeners.
        closeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                        "com.ixrito.com.feng.goods.seckill.SeckillActiveRuleDialog",
                        "android.view.View", "v", "", "void"), 0);
        ruleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.goods.seckill.SeckillActiveRuleDialog",
                        "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Dismisses first, then passes the clicked view to the tracking helper.
     */
    static final void handleRuleClick(SeckillActiveRuleDialog dialog, View view, JoinPoint joinPoint){
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same steps as handleRuleClick, but reached from the close icon through AjcClosure1.
     */
    static final void handleCloseClick(SeckillActiveRuleDialog dialog, View view, JoinPoint joinPoint){
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable unchecked, as the woven advice may throw checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
