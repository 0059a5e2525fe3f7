/*
 * Binds a view model's list data to a RecyclerView through a BaseQuickAdapter, with optional
 * pull-to-refresh and optional load-more. initViewModelAndBinding subscribes to appended pages and
 * then calls initList, which gets the adapter, list and layout manager from the subclass hooks and
 * connects the refresh and load-more listeners to the view model. Full lists arrive through
 * dataEvent and replace the adapter data, while each addDataList emission is appended.
 * viewStatusObserver then turns each ViewStatus into finishing the refresh, or completing, failing
 * or ending load-more.
 */
package com.beltebex.core.fragment

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.ViewStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseListFragment<VM : BaseListViewModel<D>, D, BD : ViewDataBinding> :
    BaseFragment<VM, List<D>, BD>() {

    protected lateinit var mRecyclerView: RecyclerView
    protected lateinit var mAdapter: BaseQuickAdapter<D, out BaseViewHolder>
    protected lateinit var mLayoutManager: RecyclerView.LayoutManager
    protected var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Item count below which the end-of-list footer is hidden; zero or less turns the check off.
     */
    private var mLoadEndThreshold = 0

    /**
     * 滚动到末尾是否加载更多
     */
    protected open val isLoadMore: Boolean
        get() = false

    /**
     * 下拉刷新layout
     */
    protected open fun refreshLayout(): SmartRefreshLayout? {
        return null
    }

    /**
     * 列表
     */
    protected abstract fun recyclerView(): RecyclerView

    /**
     * 列表适配器
     */
    protected abstract fun recyclerViewAdapter(): BaseQuickAdapter<D, out BaseViewHolder>

    protected open fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * The adapter is attached last, after the layout manager and load-more listener are in place.
     */
    protected fun initList() {
        mAdapter = recyclerViewAdapter()
        mRecyclerView = recyclerView()
        mLayoutManager = layoutManager()
        mRecyclerView.layoutManager = mLayoutManager
        val refreshLayout = refreshLayout()
        refreshLayout?.let { setRefreshLayout(it) }
        if (isLoadMore) {
            // Load-more starts disabled; each scroll to the end then calls loadMore, which asks
            // the view model for the next page.
            mAdapter.setEnableLoadMore(false)
            mAdapter.setOnLoadMoreListener(
                { loadMore() }, mRecyclerView
            )
        }
        mRecyclerView.adapter = mAdapter
    }

    /**
     * 下拉刷新
     */
    protected fun refresh() {
        // While a load-more request is running, the pull-to-refresh is closed at once so the two
        // requests never overlap; otherwise load-more is switched off before the view model
        // reloads.
        if (isLoadMore) { //防止上拉加载更多时一直onRefresh
            if (mAdapter.isLoading) {
                mRefreshLayout?.finishRefresh()
                return
            }
            mAdapter.setEnableLoadMore(false)
        }
        mViewModel.refresh()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        mViewModel.loadMore()
    }

    /**
     * Clears the refresh listener and detaches the adapter before the base teardown, so neither
     * keeps the destroyed view hierarchy reachable.
     */
    override fun onDestroyView() {
        mRefreshLayout?.setOnRefreshListener(null)
        mRefreshLayout = null
        mRecyclerView.adapter = null
        super.onDestroyView()
    }


    override fun initViewModelAndBinding() {
        super.initViewModelAndBinding()
        // Observed with viewLifecycleOwner, so appended pages stop arriving once the view is
        // destroyed.
        mViewModel.addDataList.observe(viewLifecycleOwner) { list -> addData(list) }
        initList()
    }

    override fun dataEvent(data: List<D>?) {
        mAdapter.setNewData(data)
    }

    protected open fun addData(list: List<D>) {
        mAdapter.addData(list)
    }

    override fun viewStatusObserver(status: ViewStatus) {
        // Every status except LOADING hides the loading view first, and the hideLoadingView
        // override here also closes any running pull-to-refresh.
        if (ViewStatus.LOADING != status) {
            hideLoadingView()
        }
        when (status) {
            ViewStatus.LOADING -> showLoading()
            ViewStatus.EMPTY -> showEmpty()
            ViewStatus.SUCCESS -> showSuccess()
            ViewStatus.LIST_NO_MORE_DATA -> loadMoreEnd()
            ViewStatus.ERROR -> showError()
            ViewStatus.LIST_LOAD_MORE_ERROR -> loadMoreFailed()
            else -> super.viewStatusObserver(status)
        }
    }

    /**
     * 显示成功
     */
    override fun showSuccess() {
        super.showSuccess()
        loadMoreComplete()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        mRefreshLayout?.finishRefresh()
    }

    /**
     * 显示空
     */
    override fun showEmpty() {
        super.showEmpty()
        // Empties the adapter's own list and sets it back, so the list shows no rows.
        mAdapter.run {
            data.clear()
            setNewData(data)
        }
    }

    /**
     * 加载完成
     */
    protected open fun loadMoreComplete() {
        if (isLoadMore) {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * 加载失败
     */
    protected open fun loadMoreFailed() {
        mLoadSirDelegate.isShowContent = true
        if (isLoadMore) {
            mAdapter.loadMoreFail()
        }
    }

    /**
     * 显示没有更多数据
     *
     * 设置了阈值且条目数少于阈值时，隐藏加载更多视图。
     */
    protected open fun loadMoreEnd() {
        mLoadSirDelegate.isShowContent = true
        if (isLoadMore) {
            // With a threshold of 10 and 6 items the argument is true and the end footer is
            // hidden; with a threshold of 0 it is always false.
            mAdapter.loadMoreEnd(
                mLoadEndThreshold > 0
                        && mAdapter.itemCount < mLoadEndThreshold
            )
        }
        mLoadSirDelegate.showSuccess()
    }

    protected fun setRefreshLayout(mRefreshLayout: SmartRefreshLayout) {
        mRefreshLayout.setOnRefreshListener { refresh() }
        this.mRefreshLayout = mRefreshLayout
    }

    protected fun setLoadEndThreshold(loadEndThreshold: Int) {
        mLoadEndThreshold = loadEndThreshold
    }
}
