/*
 * Click listener for FuliDialog's close icon. onClick packs itself, the view and a JoinPoint into
 * FuliDialog$1$AjcClosure1 and passes it to SingleClickAspect.throttleClick. When the closure
 * runs, it calls onClick_aroundBody0, which calls the dialog's onSaveInterface if one is set and
 * records the click. The descriptor is built in the static initializer so it exists before any
 * click.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FuliDialog$1 implements View.OnClickListener {
    /**
     * Owning dialog, read at each click, so a save callback set after onCreate is still used.
     */
    final FuliDialog dialog;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The array order {this, view, point} must match the casts in
            // FuliDialog$1$AjcClosure1.run.
            Object[] os = new Object[]{this, view, point};
            aspect.throttleClick(new FuliDialog$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable through unchanged, with no declared exception.
            throw rethrow$(undeclared$);
        }
    }

    static {
        ajc$preClinit();
    }

    // Join point descriptor for the click throttling aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("FuliDialog.java", FuliDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.FuliDialog$1", "android.view.View", "view", "", "void"), 0);
    }

    FuliDialog$1(FuliDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only calls onSave when a callback is set; with none, the click is only tracked.
     */
    static final void onClick_aroundBody0(FuliDialog$1 listener, View view, JoinPoint point) {
        if (listener.dialog.mOnSaveInterface != null) {
            listener.dialog.mOnSaveInterface.onSave();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The unchecked cast lets a checked Throwable leave onClick undeclared; it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
