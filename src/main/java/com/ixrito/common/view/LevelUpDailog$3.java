/*
 * Click listener for the dialog's iv_do view that goes through AspectJ around advice. onClick
 * bundles itself, the view and a join point into a closure for the click-throttling aspect, which
 * decides whether the body runs. Unlike the other two listeners, the body leaves the dialog open
 * and calls the callback registered on the dialog.
 */
package com.ixrito.common.view;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LevelUpDailog$3 implements View.OnClickListener {
    final LevelUpDailog dialog;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;


    LevelUpDailog$3(final LevelUpDailog dialog) {
        this.dialog = dialog;
    }

    // Click body, run through the click-throttling aspect.
    static final /* synthetic */ void onClick_aroundBody0(LevelUpDailog$3 levelUpDailog, View v, JoinPoint joinPoint) {
        // The callback is read at click time; if none is registered, the click is only reported to
        // analytics.
        if (levelUpDailog.dialog.mOnDoCardInterface != null) {
            levelUpDailog.dialog.mOnDoCardInterface.onDo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 is set before onClick first builds a join
     * point.
     */
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("LevelUpDailog.java", LevelUpDailog$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.common.view.LevelUpDailog$3", "android.view.View", "v", "", "void"), 0);
    }

    public void onClick(View v) {
        try {
            // The state order (listener, view, join point) must match the indexes that the
            // closure's run method casts.
            SingleClickAspect.aspectOf().throttleClick(new LevelUpDailog$3$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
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
