/*
 * A two-button confirmation dialog showing a title, content text and confirm and cancel labels.
 * The shorter constructors fill in "确认" for confirm, "取消" for cancel and a null title, then
 * delegate to the full constructor, which only stores the values. onCreate inflates the layout,
 * binds the stored texts and wires both buttons. Either button reports its choice to the listener,
 * dismisses the dialog and records the click with SensorsDataAutoTrackHelper.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CustomDialog extends Dialog {

    private CharSequence mCancel;
    private CharSequence mConfirm;
    private CharSequence mTitle;
    private CharSequence mContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    private TextView tvTitle;
    private OnEventListener mOnEventListener;

    public CustomDialog(Context context, CharSequence content, OnEventListener onEventListener) {
        this(context, content, "确认", onEventListener);
    }

    public CustomDialog(Context context, CharSequence content, CharSequence confirm, OnEventListener onEventListener) {
        this(context, null, content, confirm, "取消", onEventListener);
    }

    public CustomDialog(Context context, CharSequence content, CharSequence confirm, CharSequence cancel, OnEventListener onEventListener) {
        this(context, null, content, confirm, cancel, onEventListener);
    }

    public CustomDialog(Context context, CharSequence title, CharSequence content, CharSequence confirm, CharSequence cancel, OnEventListener onEventListener) {
        // The texts are kept in fields because the views do not exist until onCreate inflates the
        // layout.
        super(context, R.style.custom_dialog2);
        mContent = content;
        mCancel = cancel;
        mConfirm = confirm;
        mOnEventListener = onEventListener;
        mTitle = title;
    }

    public interface OnEventListener {
        /**
         * @param isConfirm true是点击确认按钮，false是点击取消按钮
         */
        void event(boolean isConfirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_custom);
        tvContent = findViewById(R.id.tv_content);
        // A null title or content sets empty text; the title view is not hidden.
        tvContent.setText(mContent);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(mCancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(mConfirm);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);

        // The listener runs before dismiss, so it is called while the dialog is still showing;
        // with a null listener the button just closes the dialog.
        tvCancel.setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.event(false);
            }
            CustomDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvConfirm.setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.event(true);
            }
            CustomDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
