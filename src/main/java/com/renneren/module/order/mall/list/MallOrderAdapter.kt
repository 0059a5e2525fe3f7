/*
 * Binds mall order rows and runs one shared one-second countdown for unpaid orders. convert fills
 * the price text and status color, and passes any order with status 0 to startCountdown.
 * startCountdown records the order in countdownHashMap and starts the ticker in startObservable.
 * Each tick re-runs startCountdown on every recorded order and updates its downEndtime, until one
 * reaches zero; that clears the map, stops the ticker and reports the order through
 * countdownEndCall. The host calls onResume and onStop to restart or pause ticking, and setNewData
 * drops all countdown state.
 */
package com.renneren.module.order.mall.list

import com.ixrito.common.utils.glide.GlideCircleTransform
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.order.R
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.renneren.module.order.databinding.LayoutOrderMallItemBinding
import com.beltebex.common.glide.GlideApp
import com.beltebex.common.utils.TimeUtils
import com.beltebex.core.adapter.BaseDataBindingAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * countdownEndCall receives the order whose countdown ran out, either from a tick or directly from
 * convert when the order had already expired at bind time.
 */
class MallOrderAdapter(val countdownEndCall: (MallOrderListBean) -> Unit) :
    BaseDataBindingAdapter<MallOrderListBean, LayoutOrderMallItemBinding>(
        R.layout.layout_order_mall_item,
        null
    ) {

    /**
     * A single subscription drives every row; non-null and not disposed means a ticker is running.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Keys are layout positions at bind time, so they are only valid for the current list.
     */
    private var countdownHashMap: HashMap<Int, MallOrderListBean> = hashMapOf()

    override fun convert(
        holder: BaseViewHolder,
        b: LayoutOrderMallItemBinding,
        item: MallOrderListBean
    ) {
        b.data = item
        // Rows with teamType 1 always use the paid label and write to itemTeamOrderRealpay; other
        // rows pick label and color by status.
        if (item.teamType == 1) {
            com.beltebex.common.utils.text.TextUtils.getBuilder("实付款")
                .setFontSize(12)
                .setFontFamily("sans-serif-medium")
                .append("¥")
                .setFontSize(12)
                .setBold()
                .append(item.payPrice)
                .setFontSize(15)
                .setBold()
                .into(b.itemTeamOrderRealpay)
        } else {
            var pre = ""
            // Statuses 0 to 5 each set a label and a text color; any other status leaves pre empty
            // and keeps whatever color the reused view had.
            when (item.status) {
                0 -> {
                    pre = "需付款 "
                    b.tvOrderStatus.setTextColor(-0x1afec)
                    // Only status 0 starts a countdown; binding the same position again overwrites
                    // its map entry instead of adding one.
                    startCountdown(holder.layoutPosition, item)
                }
                1 -> {
                    pre = "实付款 "
                    b.tvOrderStatus.setTextColor(-0xe98901)
                }
                2 -> {
                    pre = "实付款 "
                    b.tvOrderStatus.setTextColor(-0xe98901)
                }
                3 -> {
                    pre = "实付款 "
                    b.tvOrderStatus.setTextColor(-0xddddde)
                }
                5 -> {
                    pre = "实付款 "
                    b.tvOrderStatus.setTextColor(-0x666667)
                }
                4 -> {
                    pre = "需付款 "
                    b.tvOrderStatus.setTextColor(-0x666667)
                }
            }

            com.beltebex.common.utils.text.TextUtils.getBuilder(pre)
                .setFontSize(12)
                .setFontFamily("sans-serif-medium")
                .append("¥")
                .setFontSize(12)
                .setBold()
                .append(item.payPrice)
                .setFontSize(15)
                .setBold()
                .into(b.tvOrderAmountInfo)
        }

        GlideApp.with(mContext)
            .load(item.headImgUrl)
            .transform(GlideCircleTransform())
            .error(R.drawable.moren_head)
            .into(b.itemTeamOrderHeader)

        holder.addOnClickListener(
            R.id.tv_order_btn, R.id.tv_order_look_child
            ,R.id.item_team_order_copy
        )
    }

    private fun startCountdown(position: Int, item: MallOrderListBean) {
        if (!item.endTime.isNullOrEmpty()) {
            val end = TimeUtils.string2Millis(item.endTime)
            // Remaining time is the end time minus the device clock adjusted by currentTimeOffset.
            val now = System.currentTimeMillis() - item.currentTimeOffset
            val countdown = end - now
            if (countdown > 0) {
                // Example: 125500 ms left gives 125 seconds, shown as 02:05.
                item.downEndtime = formartTime(countdown / 1000)
                countdownHashMap[position] = item
                startObservable()
            } else {
                // On expiry every tracked order is dropped and the ticker is stopped before the
                // callback fires, not just this one.
                if (countdownHashMap.isNotEmpty()) {
                    countdownHashMap.clear()
                }
                countdownDisposable?.apply {
                    if (!isDisposed) dispose()
                }
                countdownEndCall.invoke(item)
            }
        }
    }

    /**
     * Splits a second count into the quotient by 60 and the remainder, each padded to two digits:
     * 125 gives 02:05, and 6000 or more gives a first part longer than two digits.
     */
    private fun formartTime(timeOut: Long): String {
        val hour = timeOut / 60
        var minuteStr = timeOut - hour * 60

        return StringBuilder().apply {
            append(if (hour < 10) "0$hour" else hour)
            append(":")
            append(if (minuteStr < 10) "0$minuteStr" else minuteStr)
        }.toString()
    }

    private fun startObservable() {
        // Keeps a single ticker by returning while one is active.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed)
            return
        // The first tick fires at once and then every second, and the body runs on the main
        // thread, where convert also changes the map.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (countdownHashMap.isNotEmpty()) {
                    // Iterate over a copy: startCountdown may clear the map
                    HashMap(countdownHashMap).forEach { entry ->
                        startCountdown(entry.key, entry.value)
                    }
                } else {
                    // Stops itself once no countdown remains.
                    countdownDisposable?.dispose()
                }
            }
    }

    fun onResume() {
        if (countdownHashMap.isNotEmpty()) {
            startObservable()
        }
    }

    /**
     * Pauses without clearing the map, so onResume can continue the same entries.
     */
    fun onStop() {
        countdownDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    override fun setNewData(data: MutableList<MallOrderListBean>?) {
        super.setNewData(data)
        // Old positions no longer match the new data, so the ticker stops and the entries are
        // dropped; rows with status 0 register again when they are bound.
        countdownDisposable?.apply {
            if (!isDisposed) dispose()
        }
        if (countdownHashMap.isNotEmpty()) {
            countdownHashMap.clear()
        }
    }
}
