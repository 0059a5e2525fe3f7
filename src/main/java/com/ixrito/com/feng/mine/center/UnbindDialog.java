/*
 * Shows a confirmation dialog with a caller-supplied title, body text and warning, plus cancel and
 * confirm buttons. The constructor stores the texts and listener, and onCreate writes them into
 * the views once the layout exists. Each button click is packed with its join point into a closure
 * and passed to SingleClickAspect. Cancel ends in handleCancelClick, which only dismisses; confirm
 * ends in handleConfirmClick, which calls the listener with 0 before dismissing.
 */
package com.ixrito.com.feng.mine.center;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnbindDialog extends Dialog {
    /**
     * ajc$tjp_0 is used by the confirm lambda and ajc$tjp_1 by the cancel lambda; both are set
     * once by initJoinPoints in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private Context mContext;

    static {
        initJoinPoints();
    }

    /**
     * Only stores values, because the views do not exist until onCreate. eventListener may be
     * null, and then confirm just dismisses.
     */
    public UnbindDialog(Context context, String title, String content, String warning, PromptDialog.OnEventListener eventListener) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.warning = warning;
        this.listener = eventListener;
    }

    private PromptDialog.OnEventListener listener;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_warning;
    // 标题
    private String title;
    // 内容
    private String content;
    // 警告
    private String warning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbind);

        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_warning = findViewById(R.id.tv_warning);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        // Inside the lambda, this is the dialog; the state order dialog, view, join point must
        // match the positional casts in UnbindDialog$CancelClosure.run.
        tv_cancel.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, joinPoint};
                aspect.throttleClick(new UnbindDialog$CancelClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // Same path as cancel, but built from ajc$tjp_0 and handed on as an
        // UnbindDialog$ConfirmClosure.
        tv_confirm.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, joinPoint};
                aspect.throttleClick(new UnbindDialog$ConfirmClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        tv_title.setText(title);
        tv_content.setText(content);
        tv_warning.setText(warning);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UnbindDialog.java", UnbindDialog.class);
        // Pairs each static part with the lambda it describes: ajc$tjp_0 with lambda$onCreate$1
        // for confirm, and ajc$tjp_1 with lambda$onCreate$0 for cancel.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.mine.center.UnbindDialog", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.mine.center.UnbindDialog", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Cancel never calls the listener; it dismisses the dialog, then records the click with
     * SensorsDataAutoTrackHelper.
     */
    static final void handleCancelClick(UnbindDialog unbindDialog, View view, JoinPoint joinPoint) {
        unbindDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Calls the listener with event code 0 while the dialog is still showing and dismisses
     * afterwards; with a null listener it goes straight to dismiss.
     */
    static final void handleConfirmClick(UnbindDialog unbindDialog, View view, JoinPoint joinPoint) {
        PromptDialog.OnEventListener eventListener = unbindDialog.listener;
        if (eventListener != null) {
            eventListener.event(0);
        }
        unbindDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught Throwable unchanged, checked or not, so the click lambdas need no
        // throws clause; the method never returns normally.
        throw (T) thrown;
    }
}
