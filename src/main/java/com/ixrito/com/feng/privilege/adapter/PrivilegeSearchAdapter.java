/*
 * A multi-type search results adapter mixing section titles, brand rows, recommended brand rows,
 * an empty state, and product cards. Each SearchResult's view type picks a layout. convert() then
 * sends brand and recommend rows to setBrandData and product rows to setProductData. Each of those
 * checks the payload's class before binding. Rows of the other types are static layouts with
 * nothing bound.
 */
package com.ixrito.com.feng.privilege.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.BrandSearchBean;
import com.ixrito.com.feng.model.privilege.PrivilegeProductBean;
import com.ixrito.com.feng.model.privilege.ProductCoupon;
import com.ixrito.com.feng.model.privilege.SearchResult;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class PrivilegeSearchAdapter extends BaseMultiItemQuickAdapter<SearchResult, BaseViewHolder> {

    /**
     * View type ids; they need not be contiguous, but each must match what SearchResult reports as
     * its item type.
     */
    public static final int PSA_ITEM_TYPE_BRAND_TITLE = 0;
    public static final int PSA_ITEM_TYPE_BRAND = 5;
    public static final int PSA_ITEM_TYPE_RECOMMEND = 2;
    public static final int PSA_ITEM_TYPE_RECOMMEND_TITLE = 3;
    public static final int PSA_ITEM_TYPE_EMPTY = 4;
    public static final int PSA_ITEM_TYPE_PRODUCT_TITLE = 6;
    public static final int PSA_ITEM_TYPE_PRODUCT = 7;

    public PrivilegeSearchAdapter(List<SearchResult> data) {
        super(data);
        addItemType(PSA_ITEM_TYPE_BRAND_TITLE, R.layout.layout_privilege_search_title);
        addItemType(PSA_ITEM_TYPE_BRAND, R.layout.layout_privilege_search_brand_item);
        // Recommended brands reuse the brand row layout and are bound the same way.
        addItemType(PSA_ITEM_TYPE_RECOMMEND, R.layout.layout_privilege_search_brand_item);
        addItemType(PSA_ITEM_TYPE_RECOMMEND_TITLE, R.layout.layout_privilege_search_recommend_title);
        addItemType(PSA_ITEM_TYPE_EMPTY, R.layout.layout_privilege_search_empty);
        addItemType(PSA_ITEM_TYPE_PRODUCT_TITLE, R.layout.layout_privilege_search_product_title);
        addItemType(PSA_ITEM_TYPE_PRODUCT, R.layout.item_privilege_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        switch (helper.getItemViewType()) {
            // Title, recommend title, empty and product title rows show only their layout's fixed
            // content. The empty and product title types reach no case.
            case PSA_ITEM_TYPE_BRAND_TITLE:
                break;
            case PSA_ITEM_TYPE_BRAND:
            case PSA_ITEM_TYPE_RECOMMEND:
                setBrandData(helper, item);
                break;
            case PSA_ITEM_TYPE_RECOMMEND_TITLE:
                break;
            case PSA_ITEM_TYPE_PRODUCT:
                setProductData(helper, item);
                break;
        }
    }

    private void setProductData(BaseViewHolder helper, SearchResult item) {
        // A product row whose payload is not a PrivilegeProductBean is left unbound, keeping
        // whatever the recycled holder showed.
        if (item.getData() instanceof PrivilegeProductBean) {
            PrivilegeProductBean data = (PrivilegeProductBean) item.getData();
            GlideUtils.loadImageOrGif(mContext, data.getProductImg(), (ImageView) helper.getView(R.id.item_privilege_product_img));
            // Product type "1" marks an entity product. For it the discount, original price and
            // member price are neither set nor shown.
            boolean entity = "1".equals(data.getProductType());
            helper.setText(R.id.item_privilege_product_name, data.getProductName());
            helper.setText(R.id.item_privilege_product_des, data.getSubName());
            if (!entity) {
                // For example, a discount of 8.5 shows "8.5折".
                helper.setText(R.id.item_privilege_discount, data.getDiscount() + "折");
                TextUtils.setMiddleLine(helper.getView(R.id.item_privilege_origin_price));
                helper.setText(R.id.item_privilege_origin_price, "原价：¥" + data.getOriginalPrice());
                // The member price is a spannable with the "会员价¥" prefix scaled to 0.63 of the
                // text size, followed by the price at full size.
                helper.setText(R.id.item_privilege_member_price, TextUtils.getBuilder("会员价¥").setProportion(0.63f).append(data.getPrice()).create());
            }
            // Visibility is set for both cases, so a recycled holder gets the right fields shown
            // or hidden.
            helper.setVisible(R.id.item_privilege_discount, !entity)
                    .setVisible(R.id.item_privilege_discount, !entity)
                    .setVisible(R.id.item_privilege_origin_price, !entity)
                    .setVisible(R.id.item_privilege_member_price, !entity);
            ProductCoupon productCoupon = data.getProductCoupon();
            // The coupon badge appears only when a coupon exists and its discount price is
            // non-empty, e.g. "券 ¥5".
            if (productCoupon == null || Util.isEmpty(productCoupon.getDiscountPrice())) {
                helper.setVisible(R.id.item_privilege_coupon, false);
            } else {
                helper.setVisible(R.id.item_privilege_coupon, true);
                helper.setText(R.id.item_privilege_coupon, "券 ¥" + productCoupon.getDiscountPrice());
            }
            // Stores the bound SearchResult on the row view so code that holds the view can get
            // its item back.
            helper.itemView.setTag(item);
        }
    }

    private void setBrandData(BaseViewHolder helper, SearchResult item) {
        // As with products, a payload of another class leaves the row's texts and icon untouched.
        if (item.getData() instanceof BrandSearchBean) {
            BrandSearchBean data = (BrandSearchBean) item.getData();
            GlideUtils.loadImageOrGif(mContext, data.getLogoUrl(), (ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, data.getBrandName())
                    .setText(R.id.tv_sub_title, data.getSubName());
        }
    }
}
