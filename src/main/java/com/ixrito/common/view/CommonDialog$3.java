/*
 * Handles the confirm area of CommonDialog's two-button layout; each click becomes a Closure
 * handed to SingleClickAspect, and onClickBody runs only when the aspect executes that closure.
 * The join-point static part is created once in the static initializer, before any click can
 * arrive.
 */
package com.ixrito.common.view;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the confirm button; the click is passed through SingleClickAspect to throttle it.
 * The class name is resolved by the AspectJ factory from the signature string, so it is kept.
 */
class CommonDialog$3 implements View.OnClickListener {
    /**
     * Written only by initStaticPart, which the static block calls when the class is initialized.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final CommonDialog dialog;
    /**
     * Same CancelAndConfirmListenner instance that CommonDialog$2 holds; this class calls only its
     * onConfirm.
     */
    final CommonDialog.CancelAndConfirmListenner listenner;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CommonDialog.java", CommonDialog$3.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.view.CommonDialog$3",
                        "android.view.View", "v", "", "void"), 0);
    }

    CommonDialog$3(CommonDialog dialog, CommonDialog.CancelAndConfirmListenner listenner) {
        this.dialog = dialog;
        this.listenner = listenner;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // The aspect decides whether the closure runs; the listener is not called directly
            // from here.
            aspect.throttleClick(new Closure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Invokes onConfirm, then the analytics click tracking; if onConfirm throws, the click is not
     * tracked.
     */
    static final void onClickBody(CommonDialog$3 listener, View view, JoinPoint point) {
        listener.listenner.onConfirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class Closure extends AroundClosure {
        public Closure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The casts assume the order listener, view, join point used when onClick built the
            // array.
            Object[] state = this.state;
            onClickBody((CommonDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
