/*
 * Full-screen XPopup that shows the coupon description text saved in shared preferences under
 * "kcoupon_description", with a close icon that dismisses it.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.common.sharepreferences.SPUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class PriceDescriptoinPop extends FullScreenPopupView {
    public PriceDescriptoinPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView coupon_description_tv = (TextView) findViewById(R.id.coupon_description_tv);
        // Lets the TextView scroll text taller than itself without a surrounding ScrollView.
        coupon_description_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Defaults to null, so the view shows empty text when nothing was saved.
        coupon_description_tv.setText(SPUtils.getString("kcoupon_description", null));
        findViewById(R.id.pop_close_v).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_price_description;
    }
}
