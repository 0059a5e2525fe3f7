/*
 * Opens a WeChat mini-program page through ArouteUtils when the tutor image is clicked, after
 * SingleClickAspect has seen the click. onClick builds a join point from the static part created
 * at class load, packs listener, view and join point into an array and passes a closure over it to
 * throttleClick. If the aspect proceeds, the closure calls onClickBody, which routes and then
 * reports the click to Sensors analytics. PrivilegeActivity hides this image for levels 0 and 1.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;

import com.ixrito.com.feng.utils.ArouteUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImDaoshiClickListener implements View.OnClickListener {
    // Clicks pass through SingleClickAspect, which throttles them before onClickBody runs
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            // The closure reads the array by position, so this order must match the casts in
            // ImDaoshiClickListenerAjcClosure1.
            aspect.throttleClick((new ImDaoshiClickListenerAjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("PrivilegeActivity.java", ImDaoshiClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.privilege.PrivilegeActivity$7", "android.view.View", "view", "", "void"), 0);
    }

    static {
        preClinit();
    }

    final PrivilegeActivity activity;
    private static JoinPoint.StaticPart onClickJoinPoint;

    ImDaoshiClickListener(final PrivilegeActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(ImDaoshiClickListener listener, View view, JoinPoint joinPoint) {
        // The mini-program user name, type and page are all fixed in this URI, so changing the
        // target means editing the string.
        ArouteUtils.route("fnyxs://meldebex/thirdPart/wechatMiniProgram?userName=YOUR_MINI_PROGRAM_ID&miniprogramType=0&path=/pages/wxqrcode/index");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
