/*
 * Shows a centered XPopup dialog with presale commission and settlement rules. A flag passed at
 * construction picks one of two fixed title and body texts. The static helper builds and shows the
 * popup, and onCreate fills in the texts from the flag and makes the close icon dismiss it.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class PresellPoup extends CenterPopupView {
    /**
     * Set once in the constructor and read only in onCreate to choose which title and body pair is
     * shown.
     */
    boolean isPreSellOrder;

    public PresellPoup(Context context, boolean isPreSellOrder) {
        super(context);
        this.isPreSellOrder = isPreSellOrder;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rule_presell_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView rule_presell_content = (TextView) findViewById(R.id.tv_rule_presell_content);
        TextView tv_rule_presell_title = (TextView) findViewById(R.id.tv_rule_presell_title);
        // True selects the order-settlement variant, whose body has four numbered rules with
        // separate JD and Taobao cases; false selects the three-rule goods variant.
        tv_rule_presell_title.setText(isPreSellOrder ? "预售订单结算规则" : "预售商品佣金显示及结算规则");
        rule_presell_content.setText(isPreSellOrder ? "1、预售商品需提前支付定金，预售期结束后再支付尾款；\n" +
                "2、京东：商品在预售期内下单，订单佣金以预售定金计算，暂不计入待结算金额中，当尾款支付完成后，以最终订单总金额计算佣金，待平台方结算后结算给用户进行提现；\n" +
                "3、淘宝：商品在预售期内下单，订单佣金以预售定金计算，计入待结算金额中，当尾款支付完成后，以最终订单总金额再次计算佣金，待平台方结算后结算给用户进行提现；\n" +
                "4、依据淘宝、京东、拼多多规则，预售定金支付后未最终支付尾款，定金不退，同时佣金也无法结算。" :
                "1、预售商品需提前支付定金，预售期结束后再支付尾款；\n" +
                        "2、商品在预售期内下单，订单佣金以预售定金计算，当尾款支付完成后，以最终订单总金额计算佣金，待平台方结算后结算给用户进行提现；\n" +
                        "3、依据淘宝、京东规则，预售定金支付后未最终支付尾款，定金不退，同时佣金也无法结算。" );
        ImageView pop_close_v = (ImageView) findViewById(R.id.pop_close_v);
        pop_close_v.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Callers get no reference to the popup, so they cannot dismiss it themselves; isOrder is
     * passed straight through as isPreSellOrder.
     */
    public static void showWindow(Context context, boolean isOrder) {
        new XPopup.Builder(context).asCustom(
                new PresellPoup(context, isOrder)).show()
        ;
    }
}
