/*
 * Modal choice over an unfinished payment: onCreate fills in the message and wires two buttons,
 * and both dismiss the popup first. "Continue" hands control back to the caller through
 * OnPayNextListener.onPayAgain. "Give up" can also finish the host activity.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.imp.OnPayNextListener;

/**
 * Asks whether to give up a started payment. "继续支付" pays again through the listener; "放弃支付"
 * closes the popup and, when finishOnDrop is set, the screen behind it.
 */
public class PrivilegeDropPayPopup extends Dialog {

    private final Activity activity;
    private final String message;
    private final OnPayNextListener listener;
    private final boolean finishOnDrop;

    /**
     * Uses the standard unpaid-order message and finishes the host activity on give-up.
     */
    public PrivilegeDropPayPopup(Activity activity, OnPayNextListener listener) {
        this(activity, "订单尚未支付，确定要放弃支付吗？", listener, true);
    }

    public PrivilegeDropPayPopup(Activity activity, String message, OnPayNextListener listener, boolean finishOnDrop) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
        this.message = message;
        this.listener = listener;
        this.finishOnDrop = finishOnDrop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_privilege_drop_pay);
        ((TextView) findViewById(R.id.drop_pay_message)).setText(message);
        findViewById(R.id.drop_pay_continue).setOnClickListener(v -> {
            dismiss();
            // The listener is optional; with null this button only closes the popup.
            if (listener != null) {
                listener.onPayAgain();
            }
        });
        findViewById(R.id.drop_pay_give_up).setOnClickListener(v -> {
            dismiss();
            // With finishOnDrop false only the popup closes and the screen behind it stays open.
            if (finishOnDrop) {
                activity.finish();
            }
        });
    }

    /**
     * Shows the dialog; the first show runs onCreate, which builds the views.
     */
    public void showPopupWindow() {
        show();
    }
}
