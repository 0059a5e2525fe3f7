/*
 * Binds one withdrawal record per list row. It shows a wallet icon chosen by busType and maps the
 * string status to a label and colour. For failed records it shows the failure reason, then sets
 * the time, a styled amount and fee, and stores withdrawId in the row's tag.
 */
package com.ixrito.com.feng.mine.tixian

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrito.com.R
import com.ixrito.common.model.IncomeInfo
import com.ixrito.common.utils.DrawableUtil
import com.beltebex.common.utils.text.TextUtils
import com.ixrito.common.utils.Util

/**
 * FileName: CashItemAdapter
 * Description: 提现Adapter
 *
 */
class CashItemAdapter(data: List<IncomeInfo>?) : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_cash_layout, data) {

    /**
     * The icon lookup tolerates a null item through safe calls, but the status check further down
     * uses item!!, so a null item throws there.
     */
    override fun convert(helper: BaseViewHolder, item: IncomeInfo?) {

        //资金类型
        val img = when {
            item?.busType == 1 -> R.drawable.ic_purse_shopping
            item?.busType == 2 -> R.drawable.ic_purse_coin
            else -> -1
        }
        // -1 marks "no icon". setGone gets true only when a drawable was found, so the icon view
        // is shown and given that background.
        if (img>0){
            helper.setGone(R.id.cash_item_img,true)
            helper.setBackgroundRes(R.id.cash_item_img,img)
        } else {
            helper.setGone(R.id.cash_item_img,false)
        }


        //提现状态与失败原因
        var statusText = "审核中..."
        var color = R.color.color0091FF
        var bFailReason = false
        if (!Util.isEmpty(item!!.status)) {
            when (item.status) {
                "2" -> {
                    color = R.color.c_4fc480
                    statusText = "提现成功"
                }
                "3" -> {
                    color = R.color.colorff3333
                    statusText = "提现失败"
                    bFailReason = true
                }
                "1" -> {
                }
                "0" -> {
                }
                else -> {
                    color = R.color.colorff3333
                    statusText = "提现失败"
                    bFailReason = true
                }
            }
        }

        //失败原因
        if (bFailReason){
            helper.setGone(R.id.item_cash_failreason,true)
            // An empty or missing msg is replaced by a placeholder, so the row never shows a bare
            // "失败原因: ".
            val realReason = if (Util.isEmpty(item.msg)) "未知" else item.msg
            helper.setText(R.id.item_cash_failreason,"失败原因: $realReason")
        } else {
            helper.setGone(R.id.item_cash_failreason,false)
        }

        //设置状态
        helper.setTextColor(R.id.item_cash_status, DrawableUtil.getColor(mContext, color))
        helper.setText(R.id.item_cash_status, statusText)

        helper.setText(R.id.item_cash_time, item.createTime)

        //提现金额
        val amount = TextUtils.getBuilder(item.money)
                .setBold()
                .append(" 元")
                .setProportion(0.62f)
                .create()
        helper.setText(R.id.item_cash_amount, amount)

        //提现手续费
        val cost = TextUtils.getBuilder("¥")
                .setProportion(0.8f)
                .append(item.chargeMoney)
                .create()
        helper.setText(R.id.item_cash_servercost, cost)

        //设置提现ID到Item中用于页面跳转
        helper.itemView.tag = item.withdrawId
    }
}
