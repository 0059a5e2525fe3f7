/*
 * Loads the paged mall order list for MallOrderListFragment and runs the actions for each order.
 * load() sends a request only when both dateType and status are set. Because isAutoLoad is false,
 * the fragment sets those fields and then calls refresh. execution chooses by status: 0 pays
 * again, and 3 to 5 open the goods page. confirmReceipt and cancelOrder go through OrderModel and
 * then reload the list. payAgain opens payment selection with a countdown and maps each outcome to
 * the result page, a cancel, or a reload.
 */
package com.renneren.module.order.mall.list

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.renneren.module.order.model.OrderModel
import com.renneren.module.pay.api.PayHelper
import com.renneren.module.pay.bean.AliPayResult
import com.beltebex.common.utils.TimeUtils
import com.beltebex.common.utils.showToast
import com.beltebex.core.app.ActivityStack
import com.beltebex.core.exception.CustomThrowable
import com.beltebex.core.rx.BaseSingleObserver
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.rx.getPagedResultObserver
import com.beltebex.core.vm.BaseListViewModel

class MallOrderListViewModel : BaseListViewModel<MallOrderListBean>() {

    /**
     * Both stay null until the fragment sets them. While either is null, load() does nothing.
     */
    var status: String? = null
    var dateType: String? = null
    val model = OrderModel()
    /**
     * The team value is sent with the request and also copied onto each row.
     */
    var team = 0

    override fun load() {
        val dateType1 = dateType
        val status1 = status
        if (dateType1 != null && status1 != null) {
                model.getMallOrderList(dateType1, status1, page, pageSize,team)
                .map { page ->
                    for (bean in page.rows.orEmpty()) {
                        // Rows with status 0 have their offset reset, so the payAgain countdown
                        // for them uses the plain device clock.
                        if (bean.status == 0) {
                            bean.currentTimeOffset = 0
                        }
                        bean.teamType = team
                    }
                    page
                }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getPagedResultObserver())
        }
    }

    /**
     * Returns false, unlike MallOrderViewModel. Loading here waits for the fragment to supply
     * dateType.
     */
    override val isAutoLoad: Boolean
        get() = false

    /**
     * Statuses 1 and 2 are handled by the fragment's prompt, and any other status does nothing
     * here.
     */
    fun execution(data: MallOrderListBean) {
        when (data.status) {
            0 -> payAgain(data)
            3, 4, 5 -> {
                try {
                    val postcard = ARouter.getInstance().build("/goods/mallDetail")
                    postcard.withString("spuId",data.spuId)
                    postcard.navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun confirmReceipt(data: MallOrderListBean)  {
        val orderNo = data.orderNo
        // On success it tries to open the trade success page. The refresh runs even if that
        // navigation throws, because the exception is caught.
        model.orderConfirmReceipt(orderNo)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver<Boolean>(mCall = {
                try {
                    val postcard = ARouter.getInstance().build("/order/tradeSuccess")
                    postcard.navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                refresh()
            }))
    }

    fun cancelOrder(orderNo: String)  {
        model.cancelOrder(orderNo, 1)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver<Boolean>(onError = {
                showContent()
                refreshList()
                false
            }, mCall = {
               refreshList()
            }))
    }


    fun refreshList() {
        // Reloads through initData rather than refresh.
        initData()
    }

    /**
     * 支付
     */
    private fun payAgain(order: MallOrderListBean) {
        // The countdown defaults to 300000 ms when there is no endTime. For example, an endTime
        // that parses to 1000600000 ms, a current time of 1000000000 and an offset of 0 give
        // 600000 ms.
        var countDownTime = 300000L
        //设置支付倒计时
        if (!order.endTime.isNullOrEmpty()) {
            countDownTime =
                TimeUtils.string2Millis(order.endTime) - (System.currentTimeMillis() - order.currentTimeOffset)
        }
        // The last argument is true when the order already has a payType.
        PayHelper.getOrderService()
            .selectMallPayType(
                ActivityStack.getCurActivity(),
                order.orderNo,
                order.payPrice,
                countDownTime,
                order.payType != null
            )
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object :
                BaseSingleObserver<AliPayResult>(this, isShowLoading = false) {
                override fun call(t: AliPayResult) {
                    // An unknown result only shows a toast, while any other result opens the
                    // success page. The list reloads in both cases.
                    if (!t.isUnknown) {
                        try {
                            val postcard = ARouter.getInstance().build("/order/mallPayResult")
                            postcard.withString("activityId","")
                            postcard.withBoolean("payStatus",true)
                            // A payType of 1 gives the WeChat label. Null, which falls back to 2,
                            // or any other value gives the Alipay label.
                            postcard.withString("payChannel",if ((order.payType ?: 2) == 1) "微信支付" else"支付宝支付")
                            postcard.withString("payAmount",order.payPrice)
                            postcard.withString("orderNo",order.orderNo)
                            postcard.navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        "支付结果未知".showToast()
                    }
                    refreshList()
                }

                override fun onError(e: Throwable) {
                    // Calls showContent before the codes are checked, so every error path starts
                    // from the content view.
                    showContent()
                    if (e is CustomThrowable) {
                        when (e.code) {
                            "PAYMENT_OVERTIME" -> {
                                // A timeout cancels the order, and cancelOrder reloads the list in
                                // turn.
                                cancelOrder(order.orderNo)
                            }
                            "PAY_FAIL" -> {
                                refreshList()
                                // 支付失败跳转支付结果页
                                try {
                                    val postcard = ARouter.getInstance().build("/order/mallPayResult")
                                    postcard.withString("activityId","")
                                    postcard.withBoolean("payStatus",false)
                                    postcard.withString("orderNo",order.orderNo)
                                    postcard.navigation()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            "PAY_CANCEL" -> {
                                e.msg.showToast()
                                //取消支付刷新订单列表
                                refreshList()
                            }
                            "POP_DISMISS" -> {
                                //关闭支付选择弹框刷新订单列表
                                refreshList()
                            }
                            else -> {
                                // Unknown codes and errors that are not CustomThrowable fall back
                                // to the base observer's handling.
                                super.onError(e)
                            }
                        }
                    }else{
                        super.onError(e)
                    }
                }
            })
    }

}
