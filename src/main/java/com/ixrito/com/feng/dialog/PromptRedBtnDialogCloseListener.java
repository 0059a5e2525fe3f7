/*
 * Handles clicks on the red dialog's close image for the PromptRedBtnDialog it holds. onClick
 * builds a join point from a static part made at class load, with this listener as this and target
 * and the view as argument. It packs {listener, view, joinPoint} into a
 * PromptRedBtnDialogCloseClosure and passes it to SingleClickAspect.throttleClick. When the aspect
 * runs the closure, onCloseClick dismisses the held dialog and records the click, without
 * notifying the dialog's event listener.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PromptRedBtnDialogCloseListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final PromptRedBtnDialog dialog;

    static {
        initJoinPoints();
    }

    // Join point handed to the single-click throttle aspect
    private static void initJoinPoints() {
        // The static part is labelled with the file name and the type name PromptRedBtnDialog$1,
        // not this class's own name.
        Factory factory = new Factory("PromptRedBtnDialog.java", PromptRedBtnDialogCloseListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.dialog.PromptRedBtnDialog$1",
                "android.view.View", "v", "", "void"), 0);
    }

    PromptRedBtnDialogCloseListener(final PromptRedBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // 69648: AspectJ closure flags
            aspect.throttleClick(new PromptRedBtnDialogCloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown unchanged, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reaches the dialog through the listener's final field, so it always dismisses the dialog
     * passed to the constructor.
     */
    static final void onCloseClick(PromptRedBtnDialogCloseListener listener, View view, JoinPoint point) {
        listener.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
