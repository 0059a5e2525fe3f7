/*
 * Binds income records into a list drawn as one rounded white card. Each row's background is
 * chosen by its position, and each row shows a wallet icon chosen by walletTag, the type remark,
 * the settlement time and the commission with a unit.
 */
package com.ixrito.com.feng.mine.tixian

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrito.com.R
import com.ixrito.common.model.IncomeInfo
import com.ixrito.common.utils.DrawableUtil
import com.beltebex.common.utils.text.TextUtils

class IncomeItemAdapter(data: List<IncomeInfo>?) : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_income_layout, data) {

    /**
     * super binds the row through convert first, then the background is replaced by position. With
     * three items, position 0 gets getRectDrawalbe(8, 0), position 1 plain white and position 2
     * getRectDrawalbe(0, 8). A single item gets the three-argument drawable with 8.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // An empty list sets no background at all.
        if (mData.isNotEmpty()) {
            if (mData.size == 1) {
                //其一  单独背景
                holder.itemView.background = DrawableUtil.getRectDrawalbe(mContext, 8, R.color.white)
            } else if (0 == position) {
                //顶部
                holder.itemView.background = DrawableUtil.getRectDrawalbe(mContext, 8, 0, R.color.white)
            } else if (mData.size - 1 == position) {
                //底部
                holder.itemView.background = DrawableUtil.getRectDrawalbe(mContext, 0, 8, R.color.white)
            } else {
                //中间
                holder.itemView.setBackgroundColor(Color.WHITE)
            }


        }
    }

    override fun convert(helper: BaseViewHolder, item: IncomeInfo?) {
        // A null item sets nothing, so a recycled row keeps whatever it last showed.
        item?.let {
            //钱包来源类型：1购物，2蜂鸟币  -1未知默认
            val resId = when {
                item?.walletTag == 1 -> R.drawable.ic_purse_shopping
                item?.walletTag == 2 -> R.drawable.ic_purse_coin
                else -> -1
            }

            // walletTag other than 1 or 2 gives -1, and the icon view then gets setGone(false).
            if (resId>0){
                helper.setGone(R.id.incom_item_img,true)
                helper.setBackgroundRes(R.id.incom_item_img,resId)
            } else {
                helper.setGone(R.id.incom_item_img,false)
            }

            // Each setText returns the helper, so the three fields are set in one chain.
            helper
                    .setText(R.id.income_title_tv, item.typeRemark)
                    .setText(R.id.income_time_tv, item.settlementTime)
                    .setText(R.id.amount_change_tv, TextUtils.getBuilder(item.commissionFee)
                            .setBold()
                            .append("元")
                            .setProportion(0.76f)
                            .create())
        }
    }
}
