/*
 * Bottom popup that shows up to two tags built from the given strings. The earn tag appears when
 * earn parses to a positive number. The discount tag appears when isDoubleBetweenRanges accepts
 * discount for 0 to 10. A button closes the popup.
 */
package com.renneren.module.goods.mall.detail

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.renneren.module.goods.R
import com.renneren.module.goods.databinding.LayoutGoodsDiscountTagsPopBinding
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges
import com.lxj.xpopup.core.BottomPopupView

class DiscountTagsPop(
    context: Context,
    val earn: String?,
    val discount: String?
) : BottomPopupView(context) {

    private var mBinding: LayoutGoodsDiscountTagsPopBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_goods_discount_tags_pop
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = DataBindingUtil.bind<LayoutGoodsDiscountTagsPopBinding>(
            popupImplView
        )
        mBinding?.let {
            // A null or non-numeric earn throws inside the try and ends in the catch, which hides
            // the tag. For example, "2.5" shows the tag and "0" hides it.
            it.goodsLlTagEarn.visibility = try {
                if (earn!!.toDouble() > 0) {
                    it.goodsTvTagEarn.text = "下单返¥${earn.doubleFormatFn()}"
                    View.VISIBLE
                } else View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                View.GONE
            }

            // The discount text is written only when the check passes; otherwise only the
            // visibility changes.
            if (discount.isDoubleBetweenRanges(0.0, 10.0)) {
                it.goodsTvTag.text = "${discount!!.doubleFormatFn()}折"
                it.goodsLlTag.visibility = View.VISIBLE
            } else it.goodsLlTag.visibility = View.GONE

            it.btnClear.setOnClickListener {
                dismiss()
            }
        }
    }

}
