/*
 * Binds one goods row of an activity section: it sets the binding's data item and builds the price
 * text from a currency sign and the formatted sell price, using two font settings. It shows the
 * discount and earn labels only when their values pass the checks below.
 */
package com.renneren.module.mall.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.mall.R
import com.renneren.module.mall.databinding.LayoutMallHomeActivityGoodsItemBinding
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges
import com.beltebex.common.extension.toDoubleCompare
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.adapter.BaseDataBindingAdapter

class HomeActivityGoodsAdapter(data: MutableList<MallGoodsListBean>?) :
    BaseDataBindingAdapter<MallGoodsListBean, LayoutMallHomeActivityGoodsItemBinding>(
        R.layout.layout_mall_home_activity_goods_item,
        data
    ) {

    override fun convert(
        holder: BaseViewHolder?,
        b: LayoutMallHomeActivityGoodsItemBinding?,
        item: MallGoodsListBean
    ) {

        b?.run {
            data = item

            // If sellPrice is null, the price part falls back to an empty string, so only the
            // currency sign is shown.
            TextUtils.getBuilder("¥")
                .setFontSize(10)
                .setTypeFace(FontUtils.getDINProMediumFontType())
                .append(item.sellPrice?.doubleFormatFn() ?: "")
                .setTypeFace(FontUtils.getDINProBoldFontType())
                .into(tvAmount)

            // The label is shown only when isDoubleBetweenRanges(0.0, 10.0) accepts the discount.
            // Otherwise it is set to GONE, so a reused row never keeps the label from an earlier
            // item.
            if (item.discount.isDoubleBetweenRanges(0.0, 10.0)) {
                tvDiscount.text = "${item.discount.doubleFormatFn()}折"
                tvDiscount.visibility = View.VISIBLE
            } else {
                tvDiscount.visibility = View.GONE
            }

            // The earn label appears only for values that compare above zero; zero or negative
            // earn hides it.
            if (item.earn.toDoubleCompare() > 0) {
                tvEarn.text = "反${item.earn.doubleFormatFn()}"
                tvEarn.visibility = View.VISIBLE
            } else {
                tvEarn.visibility = View.GONE
            }
        }
    }
}
