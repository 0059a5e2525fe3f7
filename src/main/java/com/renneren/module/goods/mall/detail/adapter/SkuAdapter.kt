/*
 * Shows SKU options grouped into sections. Header rows get the section's header text. Item rows
 * show the option name and take their selected and enabled state from the section's t.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.SkuSection
import com.beltebex.common.binding.adapter.BindingViewHolder

class SkuAdapter(data: List<SkuSection>) :
    BaseSectionQuickAdapter<SkuSection, BindingViewHolder>(
        R.layout.layout_goods_sku_item,
        R.layout.layout_goods_sku_head_item,
        data
    )
{
    override fun convertHead(helper: BindingViewHolder?, item: SkuSection?) {
        // A null item passes a null header to setText.
        helper?.setText(R.id.tv_sku_head,item?.header)
    }

    override fun convert(helper: BindingViewHolder, item: SkuSection) {
        val tvSkuName: TextView = helper.getView(R.id.tv_sku_name)
        tvSkuName.text = item.t.name
        // Both states are set on every bind, so a recycled row never keeps the previous option's
        // state.
        tvSkuName.isSelected = item.t.isSelected
        tvSkuName.isEnabled = item.t.isEnable
    }

}
