/*
 * Binds the goods-detail block that holds the SKU, address, preferred-service and discount
 * sections. A nested adapter renders the service tags. The earn and discount tags share one
 * container, and a local flag decides whether that container shows. Clicks on the sections are
 * registered with the holder so the owning adapter's child-click listener receives them.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailSkuAddressItemBinding
import com.beltebex.common.binding.adapter.BindingViewHolder
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges

class MallGoodsDetailSkuAddressBinder(context: Context) : GoodsDetailBinder<MallGoodsDetailBean>(context) {
    override fun bindData(helper: BaseViewHolder?, data: MallGoodsDetailBean) {
        val binding = (helper as? BindingViewHolder)?.binding
        val vb = binding as? LayoutGoodsMallDetailSkuAddressItemBinding
        vb?.run {
            setData(data)

            // A new tag adapter is created on every bind. The list, the tab icon and the arrow
            // icon are shown or hidden together.
            if (!data.serviceTags.isNullOrEmpty()) {
                rvPreferredService.adapter = MallGoodsDetailServiceTagAdapter(data.serviceTags)
                rvPreferredService.visibility = View.VISIBLE
                ivPreferredServiceTab.visibility = View.VISIBLE
                ivPreferredServiceTo.visibility = View.VISIBLE
            } else {
                rvPreferredService.visibility = View.GONE
                ivPreferredServiceTab.visibility = View.GONE
                ivPreferredServiceTo.visibility = View.GONE
            }

            // The discount tag container is shown when either tag is shown
            var isShowDiscountTags = false

            try {
                // For example, "0" hides the tag and "2.5" shows it. An unparseable value throws,
                // and the catch hides the tag.
                if (data.earn.toDouble() > 0.0) {
                    goodsTvTagEarn.text = "下单返¥${data.earn.doubleFormatFn()}"
                    goodsTvTagEarn.visibility = View.VISIBLE
                    isShowDiscountTags = true
                } else {
                    goodsTvTagEarn.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                goodsTvTagEarn.visibility = View.GONE
            }

            // A discount in range shows this tag and sets the flag, even when the earn tag is
            // hidden.
            if (data.discount.isDoubleBetweenRanges(0.0, 10.0)) {
                goodsTvTag.text = "${data.discount.doubleFormatFn()}折"
                goodsTvTag.visibility = View.VISIBLE
                isShowDiscountTags = true
            } else {
                goodsTvTag.visibility = View.GONE
            }

            // Hiding the container when both tags are gone leaves no empty frame.
            flDiscountTags.visibility = if (isShowDiscountTags) View.VISIBLE else View.GONE
            
        }

        // This call sits outside the run block, so the listeners are registered even when the
        // binding cast fails.
        helper?.addOnClickListener(
            R.id.fl_sku,
            R.id.fl_address,
            R.id.fl_preferred_service,
            R.id.rv_preferred_service,
            R.id.fl_discount_tags,
        )

    }
}
