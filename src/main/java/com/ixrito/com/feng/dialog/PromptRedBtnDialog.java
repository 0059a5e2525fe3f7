/*
 * Shows a titled prompt with either a cancel and confirm pair or a single confirm button drawn
 * from two variants, plus an optional close image. The setters only store styling values that
 * onCreate reads, so they must be called before onCreate runs. Cancel, confirm and close clicks
 * each go through SingleClickAspect.throttleClick inside a closure. Cancel and confirm send 0 or 1
 * to a PromptDialog.OnEventListener and then dismiss. Close only dismisses, without calling the
 * listener.
 */
package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自定义提示弹窗
 */
public class PromptRedBtnDialog extends Dialog {
    /**
     * Set once at class load; confirm maps to lambda$onCreate$1 and cancel to lambda$onCreate$0.
     */
    private static JoinPoint.StaticPart confirmJoinPoint = null;
    private static JoinPoint.StaticPart cancelJoinPoint = null;

    private Context mContext;
    private String mConfirm;
    private CharSequence mTitle;
    private CharSequence mContent;
    /**
     * Whether Util.isEmpty(mCancel) holds picks the layout: a non-empty value shows the two-button
     * row, otherwise a single confirm button is shown.
     */
    private String mCancel;

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;

    /**
     * Only the boolean constructor sets this; in the single-button layout it picks tv_confirm_2
     * over tv_confirm_1.
     */
    private boolean isBlackConfirm;
    private boolean isCloseVisible;
    private boolean isTitleBold;
    private boolean isButtonBold;
    /**
     * Zero means unset for both fields: a title size of 0 or a resolved colour whose int value is
     * 0 leaves the layout's own value in place.
     */
    private int mTitleSize;
    private int mContentTextColor;

    private PromptDialog.OnEventListener mOnEventListener;

    static {
        initJoinPoints();
    }

    // Join points handed to the single-click throttle aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PromptRedBtnDialog.java", PromptRedBtnDialog.class);
        confirmJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.dialog.PromptRedBtnDialog", "android.view.View", "v", "", "void"), 0);
        cancelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.dialog.PromptRedBtnDialog", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Defaults the confirm label to "知道了" and the cancel label to null, which gives the
     * single-button layout.
     */
    public PromptRedBtnDialog(Context context, String title, String content, PromptDialog.OnEventListener onEventListener) {
        this(context, title, content, "知道了", onEventListener);
    }

    public PromptRedBtnDialog(Context context, String title, String content, String confirm, PromptDialog.OnEventListener onEventListener) {
        this(context, title, content, confirm, null, onEventListener);
    }

    /**
     * Cancel is null here, so the flag always falls into the single-button branch where it has
     * effect.
     */
    public PromptRedBtnDialog(Context context, boolean isBlackConfirm, String title, String content, String confirm, PromptDialog.OnEventListener onEventListener) {
        this(context, title, content, confirm, null, onEventListener);
        this.isBlackConfirm = isBlackConfirm;
    }

    /**
     * Title and content are CharSequence here, so styled text can be passed, while the other
     * constructors take String.
     */
    public PromptRedBtnDialog(Context context, CharSequence title, CharSequence content, String confirm, String cancel, PromptDialog.OnEventListener onEventListener) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mOnEventListener = onEventListener;
    }

    /**
     * The size is applied in sp, and only if non-zero. For example, setTitleTextStyle(18, true)
     * gives an 18sp title with fake-bold paint.
     */
    public void setTitleTextStyle(int case_title2Size, boolean bold) {
        mTitleSize = case_title2Size;
        isTitleBold = bold;
    }

    /**
     * Only the two-button branch of onCreate applies this; the single confirm button ignores it.
     */
    public void setButtonBold(boolean bold) {
        isButtonBold = bold;
    }

    /**
     * 设置关闭按钮隐显
     */
    public void setCloseVisible(boolean closeVisible) {
        isCloseVisible = closeVisible;
    }

    /**
     * Converts the argument with DrawableUtil.getColor at call time using the stored context, and
     * keeps the result, not the argument.
     */
    public void setContentTextColor(int textColor) {
       this.mContentTextColor = DrawableUtil.getColor(mContext, textColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_red_button);

        //标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mTitleSize != 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        }
        if (isTitleBold) {
            tvTitle.getPaint().setFakeBoldText(true);
        }
        tvTitle.setText(mTitle);

        //内容
        tvContent = (TextView) findViewById(R.id.tv_content);
        if (mContentTextColor != 0) {
            tvContent.setTextColor(mContentTextColor);
        }
        tvContent.setText(mContent);

        //按钮
        if (!Util.isEmpty(mCancel)) {
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            tvCancel.getPaint().setFakeBoldText(isButtonBold);
            tvCancel.setText(mCancel);

            tvConfirm = (TextView) findViewById(R.id.tv_confirm);
            tvConfirm.getPaint().setFakeBoldText(isButtonBold);
            findViewById(R.id.tv_confirm_1).setVisibility(View.GONE);
            findViewById(R.id.ll_btn).setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(cancelJoinPoint, this, this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] args = {this, v, point};
                    // 69648: AspectJ closure flags
                    aspect.throttleClick(new PromptRedBtnDialogCancelClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            });
        } else {
            // Single-button branch: exactly one of tv_confirm_1 and tv_confirm_2 is made visible
            // and becomes tvConfirm, and ll_btn is hidden.
            TextView tvConfirm_1 = (TextView) findViewById(R.id.tv_confirm_1);
            TextView tvConfirm_2 = (TextView) findViewById(R.id.tv_confirm_2);
            tvConfirm = isBlackConfirm ? tvConfirm_2 : tvConfirm_1;
            if (isBlackConfirm) {
                tvConfirm_1.setVisibility(View.GONE);
                tvConfirm_2.setVisibility(View.VISIBLE);
            } else {
                tvConfirm_1.setVisibility(View.VISIBLE);
                tvConfirm_2.setVisibility(View.GONE);
            }
            findViewById(R.id.ll_btn).setVisibility(View.GONE);
        }
        // Both branches assign tvConfirm, so from here on the text and click path refer to
        // whichever button is visible.
        tvConfirm.setText(mConfirm);
        tvConfirm.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(confirmJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new PromptRedBtnDialogConfirmClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });

        //关闭按钮
        View dialogCloseImg = findViewById(R.id.dialog_close_img);
        // The close image is always wired, even when hidden, so setCloseVisible only affects
        // visibility.
        dialogCloseImg.setVisibility(isCloseVisible ? View.VISIBLE : View.GONE);
        // A separate listener class holding this dialog handles the close click and routes it
        // through the aspect itself.
        dialogCloseImg.setOnClickListener(new PromptRedBtnDialogCloseListener(this));
    }

    /**
     * The listener sees action 0 before the dialog is dismissed; tracking follows the dismiss.
     */
    static final void onCancelClick(PromptRedBtnDialog dialog, View view, JoinPoint point) {
        if (dialog.mOnEventListener != null) {
            dialog.mOnEventListener.event(0);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same as cancel, but sends action 1.
     */
    static final void onConfirmClick(PromptRedBtnDialog dialog, View view, JoinPoint point) {
        if (dialog.mOnEventListener != null) {
            dialog.mOnEventListener.event(1);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The erased cast lets the original Throwable propagate unchanged; the return type only allows
     * "throw sneakyThrow(...)" at call sites.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
