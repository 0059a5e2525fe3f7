/*
 * A dialog with a close button and an open button. Open closes this dialog and asks
 * BottomBuyDialog for a pay dialog, then wires that dialog's button to start payment with the
 * chosen pay type and shows it.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixrito.com.R;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.utils.UpPayUtils;

/**
 * Tells a non-member that members get more shopping allowance, and offers to buy the card.
 */
public class AllowanceDiscountDialog extends Dialog {
    private final Activity activity;

    public AllowanceDiscountDialog(Activity activity) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_allowance_discount);
        findViewById(R.id.allowance_discount_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.allowance_discount_open).setOnClickListener(v -> {
            dismiss();
            BottomBuyDialog.openPayDialog(activity, dialog -> {
                // The callback may receive null, in which case the purchase stops here and nothing
                // is shown.
                if (dialog == null) {
                    return;
                }
                dialog.setOnButtonClick(payType -> {
                    // The host activity is passed, not this dialog, since this dialog is already
                    // dismissed; payment starts before the pay dialog closes.
                    UpPayUtils.getUpPayUtils(activity).pay(activity, payType);
                    dialog.dismiss();
                });
                dialog.show();
            });
        });
    }
}
