/*
 * Loads the child orders of the order in orderNo page by page, and confirms receipt of a single
 * child order before reloading the list.
 */
package com.renneren.module.order.mall.list

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.order.bean.OrderChildItem
import com.renneren.module.order.model.OrderModel
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.rx.getPagedResultObserver
import com.beltebex.core.vm.BaseListViewModel

class MallOrderChildViewModel : BaseListViewModel<OrderChildItem>() {

    val model: OrderModel = OrderModel()

    var orderNo: String? =null

    override fun load() {
        // orderNo must be set before loading; page and pageSize come from BaseListViewModel, and
        // results go to its paged observer.
        model.getMallChildOrderList(orderNo, page, pageSize)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getPagedResultObserver())
    }

    fun confirmReceipt(data: OrderChildItem) {
        model.orderChildConfirmReceipt(data.sunOrderNo)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver{
                // On success it navigates to the trade success route; a navigation failure is only
                // printed, and refresh still reloads the list.
                try {
                    ARouter.getInstance()
                        .build("/order/tradeSuccess")
                        .navigation()

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                refresh()
            })
    }

}
