/*
 * Loads pages of mall goods for one activity id through MallGoodsModel, using the page and
 * pageSize from the base list view model. Each page is handed to complete. Changing the activity
 * id or the sort choice calls refresh. The sort choice is kept as a field name plus an order
 * number that go into the request.
 */
package com.renneren.module.goods.mall.list

import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.mall.model.MallGoodsModel
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseListViewModel

class MallGoodsListViewModel : BaseListViewModel<MallGoodsListBean>() {

    private val model = MallGoodsModel()

    /**
     * Any assignment refreshes, including null, in which case load sends nothing.
     */
    var activityId: String? = null
        set(value) {
            field = value
            refresh()
        }
    var sortFile: String = ""

    /**
     * Null sends no order and is used for the default sort.
     */
    var sortType: Int? = null
    override fun load() {
        activityId?.let { id ->
            model.getMallProductList(
                id,
                page,
                pageSize,
                sortFile,
                sortType
            ).compose(RxUtils.rxSchedulerHelper())
                .subscribe(getBaseSingleObserver(
                    false,
                    true,
                    false,
                    true, null, null
                ) {
                    // The received page goes back to the base class, which handles the paging.
                    complete(it)
                })
        }
    }

    // 0: default, 1: price ascending, 2: price descending, 3: sales descending
    fun sortTypeChange(type: Int) {
        // For example, type 3 sets field "sales" with order 2. An unknown type leaves both fields
        // unchanged but still reloads.
        when (type) {
            0 -> {
                sortFile = ""
                sortType = null
            }
            1 -> {
                sortFile = "price"
                sortType = 1
            }
            2 -> {
                sortFile = "price"
                sortType = 2
            }
            3 -> {
                sortFile = "sales"
                sortType = 2
            }
        }
        refresh()
    }

}
