/*
 * Fetches the date-range options through OrderModel.getDateTypeParams(4) and publishes the
 * returned list with setData. isAutoLoad returns true, unlike MallOrderListViewModel, which waits
 * for the fragment.
 */
package com.renneren.module.order.mall.list

import com.renneren.module.order.bean.OrderDateAngeBean
import com.renneren.module.order.model.OrderModel
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseViewModel

/**
 * @description : 套餐订单VM
 */
class MallOrderViewModel : BaseViewModel<List<OrderDateAngeBean>>() {

    var model = OrderModel()

    override fun initData() {
        model.getDateTypeParams(4)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(
                getBaseSingleObserver<List<OrderDateAngeBean>>(mCall = {
                setData(it)
            }))
    }

    override val isAutoLoad: Boolean
        get() = true

}
