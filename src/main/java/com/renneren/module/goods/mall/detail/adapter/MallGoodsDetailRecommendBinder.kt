/*
 * Binds a recommended mall product to a staggered-grid item through data binding. It hands the
 * bean to the layout, then sets the discount tag, the earn tag, the title and a styled price line.
 * Each tag is set to visible or gone on every bind, so a recycled view never keeps an earlier
 * item's tag. If the holder is not a BindingViewHolder with this binding type, the whole run block
 * is skipped and nothing is bound.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.databinding.LayoutGoodsMallStaggeredGridItemBinding
import com.beltebex.common.binding.adapter.BindingViewHolder
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils

class MallGoodsDetailRecommendBinder(context: Context) : GoodsDetailBinder<MallGoodsListBean>(context) {
    override fun bindData(helper: BaseViewHolder?, data: MallGoodsListBean) {
        val binding = (helper as? BindingViewHolder)?.binding
        val vb = binding as? LayoutGoodsMallStaggeredGridItemBinding
        vb?.run {
            setData(data)

            // The empty check comes before the range test. For example, a discount of "8.5" passes
            // and shows 8.5 formatted by doubleFormatFn followed by 折.
            if (!data.discount.isNullOrEmpty() && data.discount.isDoubleBetweenRanges(0.0, 10.0)) {
                tvGoodsTag.text = "${data.discount.doubleFormatFn()}折"
                tvGoodsTag.visibility = View.VISIBLE
            } else {
                tvGoodsTag.visibility = View.GONE
            }

            // Earn tag is only shown for a positive, parseable amount
            try {
                if (data.earn.toDouble() > 0.0) {
                    tvGoodsEarnTag.text = "下单返¥${data.earn.doubleFormatFn()}"
                    tvGoodsEarnTag.visibility = View.VISIBLE
                } else {
                    tvGoodsEarnTag.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure hides the tag instead of leaving stale text.
                tvGoodsEarnTag.visibility = View.GONE
            }

            tvGoodsTitle.text = data.productName
            // Builds one spanned string: the label, then a ¥ sign, then the sell price, then the
            // original price with strikethrough in grey. A null sellPrice becomes an empty piece,
            // so the chain still reaches into().
            TextUtils.getBuilder("到手价")
                .append(" ")
                .append("¥")
                .setProportion(1.2f)
                .setTypeFace(FontUtils.getDINProBoldFontType())
                .append(data.sellPrice ?: "")
                .setProportion(1.8f)
                .setTypeFace(FontUtils.getDINProBoldFontType())
                .append("  ")
                .append("¥${data.originPrice.doubleFormatFn()}")
                .setProportion(1.2f)
                .setStrikethrough()
                .setForegroundColor(0xff999999.toInt())
                .into(tvMallListPrice)
        }

    }
}
