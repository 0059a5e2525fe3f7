/*
 * Fills one list row per change-link product entry, using the layout_change_link_goods_item layout
 * and BaseQuickAdapter's view holder. For each item convert reads the nested product and sets the
 * picture, shop name, struck-through original price, title, coupon badge, price, sales count and
 * an earnings figure. Rows are recycled, so each optional view is set visible or gone on every
 * call rather than left as an earlier row set it.
 */
package com.ixrito.com.feng.mine.changelink;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.changelink.ChangeLinkV2Bean;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ChangeLinkGoodsAdapter extends BaseQuickAdapter<ChangeLinkV2Bean.TurnChainListBean, BaseViewHolder> {
    public ChangeLinkGoodsAdapter(List<ChangeLinkV2Bean.TurnChainListBean> data) {
        // The given list becomes the adapter's data as is; rows are built from it by convert.
        super(R.layout.layout_change_link_goods_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeLinkV2Bean.TurnChainListBean item) {
        ImageView goodsIv = helper.getView(R.id.iv_pic);
        ChangeLinkV2Bean.TurnChainListBean.ProductBean productBean = item.getProduct();

        // The placeholder is shown while the picture loads and also when loading fails; the corner
        // radius of 6dp is converted to pixels for the transform.
        GlideApp.with(goodsIv)
                .load(productBean.getPictUrl())
                .placeholder(R.drawable.goods_placeholder)
                .error(R.drawable.goods_placeholder)
                .transform(new RoundedCorners(ScreenUtils.dp2px(6.0F)))
                .into(goodsIv);

        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvOrigPrice = helper.getView(R.id.tv_original_price);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvQuan = helper.getView(R.id.tv_quan);
        LinearLayout llQuan = helper.getView(R.id.ll_quan);

        if (!Util.isEmpty(productBean.getShopTitle())) {
            tvShopName.setText(productBean.getShopTitle());
            tvShopName.setVisibility(View.VISIBLE);
        } else {
            tvShopName.setVisibility(View.GONE);
        }

        if (!Util.isEmpty(productBean.getOrigPrice())) {
            // The yuan sign adds one character, hence the span end of length plus one: "59.9"
            // becomes "¥59.9" and the strike covers positions 0 to 5, the whole text.
            SpannableString s = new SpannableString("\u00A5" + productBean.getOrigPrice());
            StrikethroughSpan stk = new StrikethroughSpan();
            s.setSpan(stk, 0, productBean.getOrigPrice().length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrigPrice.setVisibility(View.VISIBLE);
            tvOrigPrice.setText(s);
        } else {
            tvOrigPrice.setVisibility(View.GONE);
        }

        if (!Util.isEmpty(productBean.getPlatform())) {
            // A platform-specific title is used when the helper returns one; a null result, or no
            // platform, falls back to the plain title.
            CharSequence spBuilder = TextAndPictureUtil.getTitle(productBean.getPlatform(), mContext, productBean.getTitle());
            if (spBuilder != null) {
                tvTitle.setText(spBuilder);
            } else {
                tvTitle.setText(productBean.getTitle());
            }
        } else {
            tvTitle.setText(productBean.getTitle());
        }

        // The badge shows the raw coupon string only when OtherUtils.hasCoupon accepts it;
        // otherwise the whole coupon row is hidden.
        if (OtherUtils.hasCoupon(productBean.getCouponAmount())) {
            llQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(productBean.getCouponAmount());
        } else {
            llQuan.setVisibility(View.GONE);
        }

        // Empty earn or coupon strings count as "0"; a non-empty string that is not a number makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal originEarn = new BigDecimal(Util.isEmpty(productBean.getEarn()) ? "0" : productBean.getEarn());
        BigDecimal coupon = new BigDecimal(Util.isEmpty(productBean.getCouponAmount()) ? "0" : productBean.getCouponAmount());
        BigDecimal totalEarn = originEarn.add(coupon);

        // The sum is cut, not rounded, to two decimals: earn "1.239" and coupon "5" give 6.239,
        // shown as 6.23; earn "1" and coupon "5" give 6.00, which as a double prints as "6.0".
        double earnMoney = totalEarn.setScale(2, RoundingMode.DOWN).doubleValue();
        helper.setText(R.id.tv_price,productBean.getPrice())
                .setText(R.id.tv_zuan,String.valueOf(earnMoney))
                .setText(R.id.tv_sale_num,productBean.getSales());
    }
}
