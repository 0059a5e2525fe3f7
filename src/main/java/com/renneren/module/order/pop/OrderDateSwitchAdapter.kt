/*
 * Binds each date option to one TextView, styling it from the item's isSelected flag.
 * OrderDateSwitchPop sets that flag and calls notifyDataSetChanged; this adapter only reads it.
 */
package com.renneren.module.order.pop

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.order.R
import com.renneren.module.order.bean.OrderDateAngeBean
import com.beltebex.common.extension.dp2px
import com.beltebex.common.utils.DrawableUtils

/**
 * Both background drawables are built once per adapter and shared by every row, not created on
 * each bind.
 */
class OrderDateSwitchAdapter(data: List<OrderDateAngeBean>) :
    BaseQuickAdapter<OrderDateAngeBean, BaseViewHolder>(R.layout.item_pop_order_date_switch, data) {
    //选中的背景
    private val selectedBgDrawable =
        DrawableUtils.getStrokeRectDrawable(
            18.dp2px,
            0xFFFFF0F0.toInt(),
            0xFFFF3333.toInt(),
            0.5f.dp2px.toInt()
        )

    //非选中的背景
    private val unselectedBgDrawable =
        DrawableUtils.getSolidRectDrawable(
            18.dp2px,
            0xFFF5F5F5.toInt()
        )

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: OrderDateAngeBean) {
        // Both branches set the text color, the fake-bold flag and the background, because a
        // recycled view would otherwise keep the previous row's look.
        helper.getView<TextView>(R.id.tv_date_type).apply {
            // statisticsValue is the label shown to the user for the option.
            text = item.statisticsValue
            if (item.isSelected) {
                setTextColor(0xFFFF3333.toInt())
                this.paint.isFakeBoldText = true
                background = selectedBgDrawable
            } else {
                setTextColor(0xFF666666.toInt())
                this.paint.isFakeBoldText = false
                background = unselectedBgDrawable
            }
        }

    }
}
