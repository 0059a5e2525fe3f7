/*
 * Shows a centered popup with the account and product name. Cancel only closes it. Confirm closes
 * it and starts the order screen, carrying over the current activity's extras plus the price id,
 * account, duration and product name.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.goods.privilege.PrivilegeOrderSureActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks the user to check the top-up account before the order. Confirming opens the order page
 * for the chosen price (productId) with the account as rechargeNum.
 */
public class AccountSurePop extends CenterPopupView {
    private final Activity activity;
    private final String productId;
    private final String account;
    private final String productName;
    /**
     * duration is never shown in the popup; it is only passed on to the order screen.
     */
    private final String duration;

    public AccountSurePop(Activity activity, String productId, String account, String productName, String duration) {
        super(activity);
        this.activity = activity;
        this.productId = productId;
        this.account = account;
        this.productName = productName;
        this.duration = duration;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_account_sure;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.account_sure_account)).setText(account);
        ((TextView) findViewById(R.id.account_sure_product)).setText(productName);
        findViewById(R.id.account_sure_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.account_sure_ok).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(activity, PrivilegeOrderSureActivity.class);
            // The opening screen's extras are copied first, so the keys put below replace any
            // extras of the same name.
            if (activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }
            intent.putExtra("productId", productId);
            intent.putExtra("rechargeNum", account);
            intent.putExtra("duration", duration);
            intent.putExtra("prodcut_name", productName);
            // brand_type is always "3" from this popup, whatever product was chosen.
            intent.putExtra("brand_type", "3");
            activity.startActivity(intent);
        });
    }
}
