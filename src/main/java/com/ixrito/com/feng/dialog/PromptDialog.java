/*
 * Shows a prompt with content text, confirm and cancel labels and an optional icon. The shorter
 * constructors chain into the full one, filling in default labels and a null icon. Each label's
 * click lambda builds a join point, packs {dialog, view, joinPoint} into a closure and hands it to
 * SingleClickAspect.throttleClick. When the aspect runs the closure, the static handler sends 0
 * for cancel or 1 for confirm to the OnEventListener, dismisses, and records the click with
 * SensorsDataAutoTrackHelper. Labels and icon are only read in onCreate, so they must be supplied
 * through a constructor.
 */
package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自定义提示弹窗
 */
public class PromptDialog extends Dialog {
    /**
     * Built once at class load; the confirm part names lambda$onCreate$1 and the cancel part names
     * lambda$onCreate$0.
     */
    private static JoinPoint.StaticPart confirmJoinPoint = null;
    private static JoinPoint.StaticPart cancelJoinPoint = null;

    private Context mContext;
    private CharSequence mConfirm;
    private CharSequence mContent;
    private CharSequence mCancel;
    /**
     * Null means no icon was given; onCreate then leaves the icon view untouched.
     */
    private Integer iconId;

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    private ImageView ivIcon;

    /**
     * Optional; when null, clicks still dismiss and track but report nothing.
     */
    private OnEventListener mOnEventListener;

    static {
        initJoinPoints();
    }

    // Join points handed to the single-click throttle aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PromptDialog.java", PromptDialog.class);
        confirmJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.dialog.PromptDialog",
                "android.view.View", "v", "", "void"), 0);
        cancelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.dialog.PromptDialog",
                "android.view.View", "v", "", "void"), 0);
    }

    /**
     * For example, PromptDialog(ctx, "text", l) ends up with confirm "确认", cancel "取消" and icon
     * null.
     */
    public PromptDialog(Context context, CharSequence content, OnEventListener onEventListener) {
        this(context, content, "确认", onEventListener);
    }

    public PromptDialog(Context context, CharSequence content, CharSequence confirm, OnEventListener onEventListener) {
        this(context, content, confirm, "取消", onEventListener);
    }

    public PromptDialog(Context context, CharSequence content, CharSequence confirm, CharSequence cancel, OnEventListener onEventListener) {
        this(context, null, content, confirm, cancel, onEventListener);
    }

    /**
     * Only stores the values; views are looked up and filled later in onCreate.
     */
    public PromptDialog(Context context, Integer icon, CharSequence content, CharSequence confirm, CharSequence cancel, OnEventListener onEventListener) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mOnEventListener = onEventListener;
        this.iconId = icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(mContent);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(mCancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setText(mConfirm);

        ivIcon = (ImageView) findViewById(R.id.prompt_icon);
        // Only a non-null id changes the image and makes the view visible.
        if (iconId != null) {
            ivIcon.setImageResource(iconId);
            ivIcon.setVisibility(View.VISIBLE);
        }

        // Cancel and confirm share one path, differing only in static part and closure class,
        // which decides which handler runs.
        tvCancel.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(cancelJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                // 69648: AspectJ closure flags
                aspect.throttleClick(new PromptDialogCancelClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrown unchanged, because the listener lambda cannot declare checked
                // exceptions.
                throw sneakyThrow(throwable);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(confirmJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new PromptDialogConfirmClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    static final void onCancelClick(PromptDialog dialog, View view, JoinPoint point) {
        if (dialog.mOnEventListener != null) {
            dialog.mOnEventListener.event(0);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same order as cancel, but reports action 1.
     */
    static final void onConfirmClick(PromptDialog dialog, View view, JoinPoint point) {
        if (dialog.mOnEventListener != null) {
            dialog.mOnEventListener.event(1);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The erased cast rethrows the original Throwable as is; the return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives 0 from the cancel handler and 1 from the confirm handler; PromptRedBtnDialog sends
     * the same codes.
     */
    public interface OnEventListener {
        void event(int action);
    }
}
