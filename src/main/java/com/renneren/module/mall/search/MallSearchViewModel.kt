/*
 * Holds the search state (query text, activity id, sort field and sort direction) and loads pages
 * of matching goods through MallGoodsModel. Results are delivered to the base list's paged
 * observer. search() and sortTypeChange() both end by calling the base class's refresh().
 */
package com.renneren.module.mall.search

import androidx.databinding.ObservableField
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.mall.model.MallGoodsModel
import com.beltebex.common.utils.showToast
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getPagedResultObserver
import com.beltebex.core.vm.BaseListViewModel

class MallSearchViewModel : BaseListViewModel<MallGoodsListBean>() {

    var activityId: String? = null

    private var sortType: Int? = null

    private val goodsModel = MallGoodsModel()

    var word = ObservableField<String>("")

    private var sortFile: String = ""

    fun search() {
        // A blank query only shows a toast and does not refresh.
        if (word.get().isNullOrBlank()) {
            showToast("请输入搜索内容")
            return
        }
        refresh()
    }

    override fun load() {
        // A sort change can refresh before any query is typed. In that case the load completes
        // with an empty list and a total of 0 instead of calling the network.
        if (word.get().isNullOrBlank()) {
            complete(arrayListOf(), 0)
            return
        }
        goodsModel.searchMallGoodsList(
            page,
            pageSize,
            word.get(),
            sortFile,
            sortType,
            activityId
        )
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getPagedResultObserver())
    }

    // 按排序类型设置排序字段和排序方向
    fun sortTypeChange(type: Int) {
        // Type 0 clears the sort, type 1 sorts by price with direction 1, type 2 by price with
        // direction 2, and type 3 by sales with direction 2. Any other type keeps the previous
        // values but still refreshes.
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
