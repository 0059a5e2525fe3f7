/*
 * Shows a pay-failure page. Its title close button finishes the page through a click-throttling
 * aspect, back only finishes, and payAgain sets result 4098 first. The static block builds a join
 * point descriptor once. Each close click then makes a join point, packs it with the activity and
 * view into a closure, and hands that closure to SingleClickAspect, which decides whether
 * handleClose runs.
 */
package com.ixrito.com.feng.goods.privilege;

import android.os.Bundle;
import android.view.View;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivilegeCardPayFailActivity extends FNBaseActivity {

    private static JoinPoint.StaticPart closeClickPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes the execution of the close lambda; every click's join point reuses this one
        // descriptor.
        Factory factory = new Factory("PrivilegeCardPayFailActivity.java", PrivilegeCardPayFailActivity.class);
        closeClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.goods.privilege.PrivilegeCardPayFailActivity", "android.view.View", "v",
                        "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilge_card_payfail);
        UiUtil.initTitleView(this, null, "关闭", null, v -> {
            // the close click runs through the click-throttling aspect
            try {
                JoinPoint point = Factory.makeJP(closeClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                // The aspect invokes the closure's run, which calls handleClose; 69648 is passed
                // through unchanged.
                aspect.throttleClick(new PrivilegeCardPayFailActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // Rethrows whatever the aspect threw, without wrapping it, from inside a lambda
                // that declares no checked exceptions.
                throw sneakyThrow(t);
            }
        });
    }

    static final void handleClose(PrivilegeCardPayFailActivity activity, View view, JoinPoint point) {
        activity.finish();
        // The click is tracked after finish is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void back(View view){
        finish();
    }
    public void payAgain(View view){
        // The result code reaches the activity that started this one for a result.
        setResult(4098);
        finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
