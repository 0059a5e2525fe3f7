/*
 * Adds paging to BaseViewModel. Subclasses implement load() to fetch page number page and report
 * back through complete(). complete() appends the rows to a kept list, publishes them as the whole
 * data on refresh or as an added batch on load more, picks the view status and advances page. The
 * kept list also lets onResume replay the rows after the owner is recreated.
 */
package com.beltebex.core.vm

import androidx.lifecycle.LiveData
import com.beltebex.common.bean.PagedBean
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.model.PagingResult

abstract class BaseListViewModel<D> : BaseViewModel<List<D>>() {
    private val mAllData = ArrayList<D>()
    var isRefresh = true
    var pageSize = 20
    var currentSize: Int = 0

    var page = 1

    private val _addDataList = SingleLiveEvent<List<D>>()
    val addDataList: LiveData<List<D>> = _addDataList

    override fun initData() {
        refresh()
    }

    protected abstract fun load()

    open fun refresh() {
        // While a recreated owner waits for onResume to replay the kept rows, refresh does
        // nothing, so those rows are not cleared.
        if (isReset) return
        mAllData.clear()
        currentSize = 0
        isRefresh = true
        page = 1
        load()
    }

    open fun loadMore() {
        isRefresh = false
        load()
    }

    override fun onCreate() {
        // The kept rows, not the data LiveData, decide whether the owner is returning to data that
        // was already loaded.
        isReset = !mAllData.isNullOrEmpty()//是否已经加载过数据
        if (!isReset && isAutoLoad) {
            initData()
        }
    }

    override fun onResume() {
        if (isReset && !mAllData.isNullOrEmpty()) {
            setData(mAllData)
            setViewStatus(viewStatus.value)
            isReset = false
        }
    }

    /**
     *
     * @param data 数据集
     * @param totalCount 总数量
     * @param size 当前接口返回数据集大小
     * @param isPaging 是否有分页
     */
    protected fun complete(
        data: List<D>?,
        totalCount: Long = 0,
        size: Int = data?.size ?: 0,
        isPaging: Boolean = totalCount > 0
    ) {
        val d = data ?: arrayListOf()
        mAllData.addAll(d)
        if (isRefresh) {
            setData(d)
            setViewStatus(when {
                d.isEmpty() -> {
                    ViewStatus.EMPTY
                }
                // For example, if totalCount is 15 and the first page has size 20, everything has
                // arrived, so no-more-data is shown at once.
                isPaging && totalCount <= size -> {
                    ViewStatus.LIST_NO_MORE_DATA
                }
                else -> {
                    ViewStatus.SUCCESS
                }
            })
            currentSize = size
        } else {
            setAddDataList(d)
            currentSize += size
            setViewStatus(when {
                // Suppose pageSize is 20. After two full pages, currentSize is 40, and a
                // totalCount of 40 ends the list. With totalCount 0 there is no paging, so a short
                // page of 5 makes currentSize 45. The check 0 <= 45 holds, and 5 != 20, so that
                // also ends the list.
                totalCount <= currentSize && (isPaging || size != d.size || size != pageSize) -> {
                    ViewStatus.LIST_NO_MORE_DATA
                }
                else -> {
                    ViewStatus.SUCCESS
                }
            })
        }
        // page advances on every call, including for an empty or final page.
        page++
    }


    fun complete(pagingResult: PagingResult<D>) {
        complete(
            pagingResult.contentList,
            pagingResult.totalCount,
            pagingResult.currentListSize
        )
    }

    fun complete(pagingResult: PagedBean<D>) {
        complete(
            pagingResult.rows,
            pagingResult.total
        )
    }

    override fun showError(prompt: String?) {
        setLoadSirMsg(prompt)
        setViewStatus(if (isRefresh) ViewStatus.ERROR else ViewStatus.LIST_LOAD_MORE_ERROR)
    }

    override fun retry() {
        refresh()
        showLoading()
    }

    protected fun setAddDataList(addDataList: List<D>) {
        this._addDataList.value = addDataList
    }

}
