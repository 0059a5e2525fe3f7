/*
 * Loads a mall order's detail each time an order number is assigned, and turns the order's status
 * into one action: paying again while the order is pending, raising a confirm-receipt event, or
 * opening the product page to buy again. On load, a clock offset (device time minus the server's
 * sysTime) is stored on the order, and payAgain and countdown reuse it so the pay window follows
 * server time rather than the device clock. Most successful or failed actions end in refresh,
 * which reloads the order. countdown reads the loaded data, so it must run after a load, and its
 * ticker is disposed on every reload and in onCleared.
 */
package com.renneren.module.order.mall.detail

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.order.bean.mall.MallOrderDetailBean
import com.renneren.module.order.model.OrderModel
import com.renneren.module.pay.api.PayHelper
import com.renneren.module.pay.bean.AliPayResult
import com.beltebex.common.utils.TimeUtils
import com.beltebex.common.utils.showToast
import com.beltebex.core.app.ActivityStack
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.exception.CustomThrowable
import com.beltebex.core.rx.BaseSingleObserver
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class MallOrderDetailViewModel : BaseViewModel<MallOrderDetailBean>() {
    private val model = OrderModel()

    /**
     * Any assignment starts a load at once, even when the value is unchanged; assigning null only
     * stores it, because initData returns early.
     */
    var orderNo: String? = null
        set(value) {
            field = value
            initData()
        }

    /**
     * Holds the running pay countdown so a reload or onCleared can stop it; countdown overwrites
     * it on each call.
     */
    private var countdownDisposable: Disposable? = null

    private val _confirmReceiptEvent = SingleLiveEvent<Boolean>()
    val confirmReceiptEvent: LiveData<Boolean> = _confirmReceiptEvent

    /**
     * Text of the pay-deadline banner; it stays empty until the first countdown tick.
     */
    val headerMsg = ObservableField<String>("")


    override fun initData() {
        if (orderNo == null) return
        // Stops the old ticker, which was built from the old end time, so it can neither update
        // the banner nor cancel the order; countdown must be called again to resume the timer.
        countdownDisposable?.dispose()
        model.getMallOrderDetail(orderNo!!).map {
            // The offset is set only for pending orders that carry sysTime. Example: device at
            // 12:00:10 and server at 12:00:00 give 10000 ms, so later "now minus offset" reads
            // server time.
            if (it.status == 0 && !it.sysTime.isNullOrEmpty()) {
                //计算时间偏移量
                it.currentTimeOffset = System.currentTimeMillis().minus(TimeUtils.string2Millis(it.sysTime!!))
            }
            it
        }.compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver(isShowLoading = true, isShowError = true, isShowContent = true) {
                setData(it)
            })
    }

    /**
     * 取消订单
     */
    fun cancelOrder(closeType:Int = 3) {
        // Nothing is sent without an order number; on success or failure the order is reloaded so
        // the screen shows its new status.
        orderNo?.let { orderNo ->
            model.cancelOrder(orderNo,closeType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getBaseSingleObserver(onError = {
                    showContent()
                    refresh()
                    false
                }) {
                    refresh()
                })
        }
    }

    private fun refresh() {
        initData()
    }

    /**
     * 根据订单状态执行对应操作
     */
    fun execution() {
        data.value?.let {
            // Status 0 pays again; statuses 1 and 2 only raise confirmReceiptEvent, and the
            // request is sent by confirmReceipt; statuses 3 to 5 open the goods page for the
            // order's spuId; any other status does nothing.
            when (it.status) {
                0 -> {
                    //待支付
                    payAgain(it)
                }
                1, 2 -> {
                    //确认收货
                    _confirmReceiptEvent.value = true
                }
                3, 4, 5 -> {
                    //重新购买
                    try {
                        val postcard = ARouter.getInstance().build("/goods/mallDetail")
                        postcard.withString("spuId", it.spuId)
                        postcard.navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 确认收货
     */
    fun confirmReceipt() {
        data.value?.let {
            // Uses the number from the loaded order, not the orderNo property.
            val orderNo = it.orderNo
            model.orderConfirmReceipt(orderNo)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getBaseSingleObserver {
                    try {
                        val postcard = ARouter.getInstance().build("/order/tradeSuccess")
                        postcard.navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    refresh()
                })
        }
    }

    private fun payAgain(order: MallOrderDetailBean) {
        // Example: endTime 12:15:00 with device time 12:10:10 and offset 10000 gives 300000 ms;
        // with no endTime the window falls back to the same 300000 ms.
        val validTime = if (order.endTime.isNullOrEmpty()) {
            1000 * 60 * 5L //默认5分钟
        } else {
            //计算支付有效时间
            val endTime = TimeUtils.string2Millis(order.endTime)
            endTime.minus(System.currentTimeMillis().minus(order.currentTimeOffset))
        }
        //再次调起支付
        PayHelper.getOrderService().selectMallPayType(
            ActivityStack.getCurActivity(),
            order.orderNo,
            order.payPrice,
            validTime,
            order.payType != null
        ).compose(RxUtils.rxSchedulerHelper()).subscribe(object : BaseSingleObserver<AliPayResult>(this, false) {
            override fun call(t: AliPayResult) {
                // Any result that is not unknown is treated as paid and opens the success page,
                // labelled as a WeChat payment when payType is 1 and as Alipay otherwise; both
                // branches then reload.
                if (!t.isUnknown) {
                    //支付成功
                    try {
                        val postcard = ARouter.getInstance().build("/order/mallPayResult")
                        postcard.withString("activityId", "")
                        postcard.withBoolean("payStatus", true)
                        postcard.withString("payChannel", if (order.payType == 1) "微信支付" else "支付宝支付")
                        postcard.withString("payAmount", order.payPrice)
                        postcard.withString("orderNo", order.orderNo)
                        postcard.navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showToast("支付结果未知")
                }
                refresh()
            }

            // Shows content and reloads before branching on the code. PAY_FAIL opens the failure
            // page and closes the screen, PAYMENT_OVERTIME cancels with close type 1, PAY_CANCEL
            // shows the message, and unknown codes or other throwables go to the base handler.
            override fun onError(e: Throwable) {
                showContent()
                refresh()
                if (e is CustomThrowable) {
                    when (e.code) {
                        "PAY_FAIL", "POP_DISMISS" -> {
                            if (e.code == "PAY_FAIL") {
                                //跳转支付失败页面
                                refresh()
                                try {
                                    val postcard = ARouter.getInstance().build("/order/mallPayResult")
                                    postcard.withString("activityId", "")
                                    postcard.withBoolean("payStatus", false)
                                    postcard.withString("orderNo", order.orderNo)
                                    postcard.navigation()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                finishActivity()
                            } else {
                                refresh()
                            }
                        }
                        "PAY_CANCEL" -> {
                            //用户取消
                            refresh()
                            showToast(e.msg)
                        }
                        "PAYMENT_OVERTIME" -> {
                            //支付超时取消
                            cancelOrder(1)
                        }
                        else -> {
                            super.onError(e)
                        }
                    }
                } else {
                    super.onError(e)
                }
            }

        })
    }

    /**
     * 支付时间倒计时
     */
    fun countdown() {
        data.value?.let { order ->
            if (!order.endTime.isNullOrEmpty()) {
                //计算支付有效时间
                val endTime = TimeUtils.string2Millis(order.endTime)
                // Same server-time formula as payAgain, so both agree on how much of the pay
                // window is left.
                val validTime = endTime.minus(System.currentTimeMillis().minus(order.currentTimeOffset))
                // take(validTime / 1000) keeps only whole seconds. With validTime 90500 there are
                // 90 ticks, and the first one shows 89500 ms left. If less than one second
                // remains, or the end time has passed, take(0) completes at once and cancels the
                // order.
                countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(maxOf(validTime / 1000, 0))
                    .map {
                        TimeUtils.millis2FitTimeSpan(validTime - (it + 1) * 1000, 4)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ remainTimeStr ->
                        headerMsg.set("请在${remainTimeStr}内完成订单支付")
                    }, { throwable ->
                        throwable.printStackTrace()
                        // On error the countdown rebuilds from the current data, recomputing the
                        // time left from the clock and replacing the stored disposable.
                        countdown()
                    }, {
                        //支付超时取消
                        cancelOrder(1)
                    })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the ticker could outlive the view model and still cancel the order when it
        // completes.
        countdownDisposable?.dispose()
    }
}
