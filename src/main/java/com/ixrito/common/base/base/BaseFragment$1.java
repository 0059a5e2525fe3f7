/*
 * Handles the retry button on BaseFragment's error view. onClick wraps the click in a join point
 * and a closure and passes them to SingleClickAspect.throttleClick, which decides whether the
 * closure runs. When it runs, onClick_aroundBody0 calls the fragment's onTryClick and then reports
 * the click to the Sensors analytics helper.
 */
package com.ixrito.common.base.base;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 错误界面的重试点击，经SingleClickAspect防抖
 */
class BaseFragment$1 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static initializer and shared
     * by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseFragment this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.base.base.BaseFragment$1",
                        "android.view.View", "v", "", "void"), 0);
    }

    BaseFragment$1(final BaseFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: the closure reads index 0 as the listener, 1 as the view and 2 as the
            // join point.
            Object[] state = {this, v, point};
            aspect.throttleClick(new BaseFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(BaseFragment$1 listener, View view, JoinPoint point) {
        listener.this$0.onTryClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rethrows any Throwable without wrapping it; the generic cast lets checked exceptions escape
     * onClick, which declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
