/*
 * Lists the payment channels and stores the choice in each item's isSelected flag, which
 * getPayType later reads. Tapping a row selects it and clears the others. Each row shows the icon
 * and title for alipay or weChat, a checked or unchecked mark, and an optional message after the
 * title.
 */
package com.renneren.module.pay.mall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.pay.R
import com.renneren.module.pay.bean.PayTypeInfoV2
import com.beltebex.common.utils.text.TextUtils

class PaySelectChannelAdapter(data: List<PayTypeInfoV2.DataBean>) :
    BaseQuickAdapter<PayTypeInfoV2.DataBean, BaseViewHolder>(R.layout.layout_pay_channel_item, data) {

    override fun convert(helper: BaseViewHolder, item: PayTypeInfoV2.DataBean?) {
        var image: Int? = null
        var text = ""
        // An unknown type gets no icon and an empty title.
        when (item!!.type) {
            "alipay" -> {
                image = R.drawable.pay_ic_ali_pay
                text = "支付宝支付"
            }

            "weChat" -> {
                image = R.drawable.pay_ic_wx_pay
                text = "微信支付"
            }
        }

        val imageView = helper.getView<ImageView>(R.id.iv_pay_img)
        // Clearing the drawable keeps a recycled row from showing the previous channel's icon.
        if (image == null) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageResource(image)
        }

        helper.setText(R.id.tv_pay_title, getTitle(text, item)).setImageResource(
            R.id.iv_pay_select,
            if (item.isSelected) R.drawable.pay_ic_checked else R.drawable.pay_ic_uncheck
        )
    }

    /**
     * Returns the code of the first selected item: weChat gives 2, and alipay or any other type
     * gives 11. With nothing selected it returns 1.
     */
    fun getPayType(): Int {
        var rlt = 1
        data.forEach {
            if (it.isSelected) {
                rlt = when (it.type) {
                    "alipay" -> 11
                    "weChat" -> 2
                    else -> 11
                }
                return rlt
            }
        }
        return rlt
    }

    private fun getTitle(title: String, item: PayTypeInfoV2.DataBean): CharSequence {
        if (item.message.isNullOrEmpty())
            return title
        // The message follows the title after a space, scaled to 0.68 of the title size and drawn
        // in a fixed accent color.
        return TextUtils.getBuilder(title).append(" ").append(item.message).setProportion(0.68f)
            .setForegroundColor(0xfffe5014.toInt()).create()
    }

    init {
        setOnItemClickListener { _, _, position ->
            val it = data
            for (i in it.indices) {
                // Only the tapped row stays selected, and the whole list redraws because any row
                // may have changed.
                it[i].isSelected = i == position
            }
            notifyDataSetChanged()
        }
    }
}
