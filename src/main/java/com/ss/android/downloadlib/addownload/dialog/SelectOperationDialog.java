/*
 * Shows a two-button confirmation dialog over a host Activity and reports the user's choice to an
 * OperationListener. The Builder collects the texts, the outside-touch flag and the listener, and
 * the constructor inflates the layout and wires both buttons. Every close goes through dismiss,
 * which closes the dialog, finishes the host Activity and then fires exactly one listener
 * callback, chosen by the confirmed flag. The back key is swallowed, and subclasses can swap the
 * layout and button ids.
 */
package com.ss.android.downloadlib.addownload.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * 二次确认弹窗
 */

public class SelectOperationDialog extends Dialog {

    /**
     * A null or empty value leaves the layout's own text in place.
     */
    private String message;
    private String confirmText;
    private String cancelText;
    private Activity activity;
    private OperationListener listener;
    /**
     * Only onConfirm sets this, so any other close, including an outside touch, reports cancel.
     */
    private boolean confirmed;
    private TextView confirmView;
    private TextView cancelView;
    private TextView messageView;

    public SelectOperationDialog(Activity activity, String message, String confirmText, String cancelText,
                                 boolean cancelable, OperationListener listener) {
        super(activity, R.style.ttdownloader_translucent_dialog);

        this.activity = activity;
        this.listener = listener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        // Only governs touches outside the dialog; the back key is handled separately in
        // dispatchKeyEvent.
        setCanceledOnTouchOutside(cancelable);
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(activity.getApplicationContext()).inflate(getLayoutId(), null));

        // The layout from getLayoutId must contain views with these ids and message_tv.
        confirmView = findViewById(getConfirmViewId());
        cancelView = findViewById(getCancelViewId());
        messageView = findViewById(R.id.message_tv);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

    }

    /**
     * Overridable so a subclass can use another layout; its ids must then match the two id hooks
     * below.
     */
    public int getLayoutId() {
        return R.layout.ttdownloader_dialog_select_operation;
    }

    public int getConfirmViewId() {
        return R.id.confirm_tv;
    }

    public int getCancelViewId() {
        return R.id.cancel_tv;
    }

    final void onConfirm() {
        // Must be set before dismiss, because dismiss reads it to pick the callback.
        confirmed = true;
        dismiss();
    }

    final void onCancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing the dialog also ends the host Activity unless it is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }

        // For example, the confirm button leads to true and listener.onConfirm, while the cancel
        // button or an outside touch leads to listener.onCancel.
        if (confirmed) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }

    }

    public static class Builder {
        private String message;
        private String confirmText;
        private String cancelText;
        private Activity activity;
        private OperationListener listener;
        /**
         * Defaults to false when setCancelable is never called, so outside touches then do not
         * close the dialog.
         */
        private boolean cancelable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(OperationListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectOperationDialog create() {
            return new SelectOperationDialog(activity, message,  confirmText, cancelText, cancelable, listener);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up back events so they never reach the default handling, which
        // keeps back from closing the dialog.
        if( event.getKeyCode() == KeyEvent.KEYCODE_BACK ){
            //捕获手机按键按下事件
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
