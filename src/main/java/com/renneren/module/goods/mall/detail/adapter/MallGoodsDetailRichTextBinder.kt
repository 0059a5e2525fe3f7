/*
 * Binds a String item by passing it to the layout binding's setData. A holder of another type
 * binds nothing.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailRichTextItemBinding
import com.beltebex.common.binding.adapter.BindingViewHolder

class MallGoodsDetailRichTextBinder(context: Context) : GoodsDetailBinder<String>(context) {
    override fun bindData(helper: BaseViewHolder?, data: String) {
        val binding = (helper as? BindingViewHolder)?.binding
        val vb = binding as? LayoutGoodsMallDetailRichTextItemBinding
        vb?.run {
            setData(data)
        }
    }
}
