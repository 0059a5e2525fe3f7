/*
 * Wraps one adapter row: a view type constant and an untyped payload whose type must match it.
 */
package com.renneren.module.goods.mall.detail.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MallGoodsDetailAdapterBean(private val itemType: Int, val data: Any) : MultiItemEntity {
    override fun getItemType(): Int = itemType
}
