/*
 * Click listener for the dialog's tv_know view that goes through AspectJ around advice. onClick
 * bundles itself, the view and a join point into a closure and hands it to the click-throttling
 * aspect, which decides whether the body runs. The body dismisses the dialog, then reports the
 * click to the analytics helper.
 */
package com.ixrito.common.view;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LevelUpDailog$2 implements View.OnClickListener {
    final LevelUpDailog dialog;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;


    LevelUpDailog$2(final LevelUpDailog dialog) {
        this.dialog = dialog;
    }

    // Click body, run through the click-throttling aspect.
    static final /* synthetic */ void onClick_aroundBody0(LevelUpDailog$2 levelUpDailog, View v, JoinPoint joinPoint) {
        levelUpDailog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 exists before any onClick builds a join point
     * from it.
     */
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("LevelUpDailog.java", LevelUpDailog$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.view.LevelUpDailog$2", "android.view.View", "v", "", "void"), 0);
    }

    public void onClick(View v) {
        try {
            // The state order (listener, view, join point) must match the indexes that the
            // closure's run method casts.
            SingleClickAspect.aspectOf().throttleClick(new LevelUpDailog$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
