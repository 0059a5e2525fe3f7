/*
 * Fills the item_privilege_product row for each MemberOrderItem, with image, name and subtitle.
 * Rows whose brand type is not "1" also get discount, struck-through original price and member
 * price. A coupon label appears whenever the item's coupon has a discount price. Each item is
 * saved as its row's tag for the activity's click handler.
 */
package com.ixrito.com.feng.goods.privilege;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.MemberOrderItem;
import com.ixrito.com.feng.model.privilege.ProductCoupon;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class PrivilegeProductAdapter extends BaseQuickAdapter<MemberOrderItem, BaseViewHolder> {

    /**
     * Corner radius for product images, 5dp in pixels.
     */
    int raiduis =  ScreenUtils.dp2px(5f);

    /**
     * The activity passes null, so each list starts out with no rows.
     */
    public PrivilegeProductAdapter(List<MemberOrderItem> data) {
        super(R.layout.item_privilege_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberOrderItem item) {
        if(item == null) return;

        GlideUtils.loadImageOrGif(mContext, item.getProductImg(), helper.getView(R.id.item_privilege_product_img),raiduis, R.drawable.goods_placeholder);
        helper.setText(R.id.item_privilege_product_name, item.getProductName());
        helper.setText(R.id.item_privilege_product_des, item.getSubName());

        // Brand type "1" rows skip the price texts and hide those views. Otherwise a discount of
        // 8.5 shows as "8.5折", and an original price of 100 as "¥100".
        boolean isConpon = ("1".equals(item.getBrandType()));
        if(!isConpon){
            helper.setText(R.id.item_privilege_discount, item.getDiscount() + "折");
            TextUtils.setMiddleLine(helper.getView(R.id.item_privilege_origin_price));
            helper.setText(R.id.item_privilege_origin_price, "¥" + item.getOriginalPrice());

            // The "会员价¥" prefix is shown at 0.63 of the size of the formatted price after it.
            helper.setText(R.id.item_privilege_member_price, TextUtils.getBuilder("会员价¥").setProportion(0.63f).append(Util.priceFomartZero(item.getPrice())).create());
        }
        helper.setVisible(R.id.item_privilege_coupon, !isConpon)
                .setVisible(R.id.item_privilege_discount, !isConpon)
                .setVisible(R.id.item_privilege_origin_price, !isConpon)
                .setVisible(R.id.item_privilege_member_price, !isConpon);

        // This overrides the coupon visibility set just above, so type "1" rows also show the
        // label when a discount price exists.
        ProductCoupon productCoupon = item.getProductCoupon();
        if(productCoupon != null && !Util.isEmpty(productCoupon.getDiscountPrice())){
            helper.setVisible(R.id.item_privilege_coupon, true);
            helper.setText(R.id.item_privilege_coupon,"券 ¥" + productCoupon.getDiscountPrice());
        }else{
            helper.setVisible(R.id.item_privilege_coupon, false);
        }

        // Read back by the activity's gotoProductDetail when the row is clicked.
        helper.itemView.setTag(item);
    }
}
