/*
 * Loads page 1, with up to 10 goods for activityId, as an adapter through RxUtils scheduling. The
 * adapter is passed to setData, and errors are shown as messages.
 */
package com.renneren.module.order.mall.payresult

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.api.GoodsHelper
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseViewModel

class MallOrderPayResultViewModel : BaseViewModel<BaseQuickAdapter<*, out BaseViewHolder>>() {

    override fun initData() {
        activityId?.let {
            GoodsHelper.getGoodsService().getMallGoodsStaggeredGridAdapter(it, 1, 10)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getBaseSingleObserver(isShowErrorMsg = true, isShowError = true) { adapter ->
                    setData(adapter)
                })
        }
    }

    /**
     * Each assignment reloads the list. A null value skips the request in initData.
     */
    var  activityId: String? = null
        set(value) {
            field = value
            initData()
        }

}
