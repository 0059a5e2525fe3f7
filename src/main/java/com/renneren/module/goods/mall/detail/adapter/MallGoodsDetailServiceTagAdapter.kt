/*
 * Feeds a list of service-tag beans to a data-binding RecyclerView adapter. The base class
 * inflates the given layout and supplies each row's binding.
 */
package com.renneren.module.goods.mall.detail.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailServiceTagItemBinding
import com.beltebex.core.adapter.BaseDataBindingAdapter

class MallGoodsDetailServiceTagAdapter(
    data: List<MallGoodsDetailBean.ServiceTagsBean>
) : BaseDataBindingAdapter<MallGoodsDetailBean.ServiceTagsBean, LayoutGoodsMallDetailServiceTagItemBinding>(
    R.layout.layout_goods_mall_detail_service_tag_item,
    data
) {


    override fun convert(
        holder: BaseViewHolder?,
        vb: LayoutGoodsMallDetailServiceTagItemBinding?,
        item: MallGoodsDetailBean.ServiceTagsBean?
    ) {
        // A null binding skips the row, while a null item is still passed to setData.
        vb?.run {
            setData(item)
        }
    }

}
