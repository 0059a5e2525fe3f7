/*
 * Drives a RecyclerView list from a BaseListViewModel: the full list from dataEvent replaces the
 * adapter data, while items posted on addDataList are appended. Subclasses supply the adapter and
 * RecyclerView, and optionally a SmartRefreshLayout and a load-more switch. setContentView wires
 * these up, so mAdapter and mRecyclerView exist only after it runs. Pull-to-refresh and the
 * load-more footer call the view model, and its ViewStatus values come back through
 * viewStatusObserver to stop the refresh animation and set the footer to complete, failed or
 * ended.
 */
package com.beltebex.core.activity

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.ViewStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * BaseListActivity<VM, D, V>
 *     VM: 继承自[BaseListViewModel]的ViewModel
 *     D: 列表中每个数据项, 如：String，UserBean
 *     V: 继承自[ViewDataBinding]的databinding类
 */
abstract class BaseListActivity<VM : BaseListViewModel<D>, D, V : ViewDataBinding>
    : BaseActivity<VM, List<D>, V>() {

    //---------------- 相关属性 ----------------
    /**
     * 是否全部加载完成（包含：没有更多数据的情况）
     */
    private var isLoadMoreEnd: Boolean = false
    /**
     * 下拉刷新layout，{SmartRefreshLayout}
     */
    protected var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * 列表相关对象
     */
    protected lateinit var mAdapter: BaseQuickAdapter<D, out BaseViewHolder>
    protected lateinit var mRecyclerView: RecyclerView
    /**
     * RecyclerView 的 LayoutManager 默认是LinearLayoutManager
     */
    protected lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * 加载完成之前的所有数据数量（当加载完成时，总数如果大于这个值，则显示"加载完成"；否则啥都不显示）
     *   default 0（小于等于0时始终显示"加载完成"）
     *   当有headerView时尤其要注意这个问题，因为headerView会占有一个ViewHolder
     */
    private var mLoadEndThreshold: Int = 0

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        // Appended pages go through addData, which relies on mAdapter being set by initList on the
        // next line.
        mViewModel.addDataList.observe(this, { addData(it) })
        initList()
    }

    //---------------- 继承需要实现的抽象方法 Start ----------------
    //设置RecyclerView的布局类型，默认LinearLayoutManager
    protected open fun layoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    /**
     * 【必须】第一步：创建RecyclerViewAdapter
     */
    protected abstract fun recyclerViewAdapter(): BaseQuickAdapter<D, out BaseViewHolder>

    /**
     * 【必须】第二步：获取RecyclerView，之后默认显示线性列表
     */
    protected abstract fun recyclerView(): RecyclerView

    /**
     * 第三步：获取Refresh Layout，如果不写，则没有refresh效果
     */
    protected open fun refreshLayout(): SmartRefreshLayout? = null

    /**
     * 第四步（开启上拉加载时【必须】实现）：启用上拉加载更多，如果不写，则没有loadMore效果
     */
    protected open fun isLoadMore(): Boolean = false
    //---------------- 继承需要实现的抽象方法 Start End ----------------

    private fun initList() {
        mAdapter = recyclerViewAdapter()
        mRecyclerView = recyclerView()
        mLayoutManager = layoutManager()
        mRecyclerView.layoutManager = mLayoutManager
        refreshLayout()?.let { setRefreshLayout(it) }
        if (isLoadMore()) {
            // Load-more starts disabled so the footer cannot fire before the first full list
            // arrives; dataEvent turns it on.
            mAdapter.setEnableLoadMore(false)
            //上拉加载更多
            mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMore() }, mRecyclerView)
        }
        mRecyclerView.adapter = mAdapter
    }


    //---------------- 上拉，下拉 相关 Start ----------------

    /**
     * 刷新（由BaseListActivity处理重复请求刷新）
     */
    protected fun refresh() {
        if (isLoadMore()) {
            // A refresh while a page is loading is dropped: the spinner is stopped and the view
            // model is not called. Otherwise load-more is switched off so the two requests cannot
            // overlap, until dataEvent re-enables it.
            if (mAdapter.isLoading) {//加载中不处理下拉刷新请求
                mRefreshLayout?.finishRefresh()
                return
            }
            // 开启下拉刷新就需关闭 Adapter 的上拉加载更多
            mAdapter.setEnableLoadMore(false)
        }
        mViewModel.refresh()
    }

    /**
     * 上拉加载更多
     */
    protected fun loadMore() {
        mViewModel.loadMore()
    }

    @CallSuper
    override fun onDestroy() {
        mRefreshLayout?.setOnRefreshListener(null)
        mRefreshLayout = null
        // Detaching the listener and adapter leaves the refresh layout and RecyclerView holding no
        // callbacks into this activity.
        mRecyclerView.adapter = null
        super.onDestroy()
    }

    //---------------- 上拉，下拉 相关 End ----------------

    @CallSuper
    override fun dataEvent(data: List<D>) {
        if (isLoadMore()) {
            // A new full list clears the ended state, so showSuccess can again mark the footer
            // complete.
            isLoadMoreEnd = false
            mAdapter.setEnableLoadMore(true)
        }
        mAdapter.setNewData(data)//所有效果（刷新，加载更多）都有一个新的数据集合，所以使用setNewData方法
    }

    /**
     * 加载更多事件，添加数据
     */
    @CallSuper
    protected open fun addData(list: List<D>) {
        mAdapter.addData(list)
    }


    /**
     * viewStatus变化改变相关视图
     *
     * @param status
     */
    @CallSuper
    override fun viewStatusObserver(status: ViewStatus) {
        // Every status except LOADING ends the loading view, and hideLoadingView here also stops
        // the refresh animation.
        if (ViewStatus.LOADING != status) {
            hideLoadingView()
        }
        when (status) {
            ViewStatus.LOADING -> showLoading()
            ViewStatus.SUCCESS -> showSuccess()
            ViewStatus.EMPTY -> showEmpty()
            ViewStatus.LIST_NO_MORE_DATA -> loadMoreEnd()
            ViewStatus.ERROR -> showError()
            ViewStatus.LIST_LOAD_MORE_ERROR -> loadMoreFailed()
            else -> super.viewStatusObserver(status)
        }
    }

    @CallSuper
    override fun showSuccess() {
        super.showSuccess()
        loadMoreComplete()
    }

    @CallSuper
    protected open fun loadMoreComplete() {
        // Skipped once loadMoreEnd has run, so a later SUCCESS does not turn the "no more" footer
        // back into a loadable one.
        if (isLoadMore() && !isLoadMoreEnd) {
            mAdapter.loadMoreComplete()//不是全部加载完成则显示"加载完成"
        }
    }

    @CallSuper
    protected open fun loadMoreFailed() {
        mLoadSirDelegate.isShowContent = true
        if (isLoadMore()) {
            mAdapter.loadMoreFail()
        }
    }

    /**
     * 全部加载完成（包含：没有更多数据的情况）
     */
    @CallSuper
    protected open fun loadMoreEnd() {
        mLoadSirDelegate.isShowContent = true
        if (isLoadMore()) {
            isLoadMoreEnd = true
            // The argument hides the footer for short lists: with a threshold of 10 and 6 items it
            // is true and nothing shows; with 12 items, or a threshold of 0, it is false and the
            // end footer shows. itemCount includes any header view.
            mAdapter.loadMoreEnd(mLoadEndThreshold > 0 && mAdapter.itemCount < mLoadEndThreshold)
        }
        mLoadSirDelegate.showSuccess()
    }

    @CallSuper
    override fun hideLoadingView() {
        super.hideLoadingView()
        mRefreshLayout?.finishRefresh()//视觉上，停止加载状态
    }

    protected fun setRefreshLayout(mRefreshLayout: SmartRefreshLayout) {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener { refresh() }
        this.mRefreshLayout = mRefreshLayout
    }

    @CallSuper
    override fun showEmpty() {
        super.showEmpty()
        // Empties the adapter's own list and passes it back so the adapter redraws with no items.
        mAdapter.data.clear()
        mAdapter.setNewData(mAdapter.data)  //清空
    }

    /**
     * 加载完成之前的所有数据数量（当加载完成时，总数如果大于这个值，则显示"加载完成"；否则啥都不显示）
     *   default 0（小于等于0时始终显示"加载完成"）
     *   当有headerView时尤其要注意这个问题，因为headerView会占有一个ViewHolder
     */
    fun setLoadEndThreshold(loadEndThreshold: Int) {
        mLoadEndThreshold = loadEndThreshold
    }

}
