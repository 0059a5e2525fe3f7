/*
 * Leaves list display to subclasses and routes view model data and list statuses to abstract
 * hooks. Full lists go to newData and appended pages go to addData, which is subscribed in
 * onViewCreated for the view's lifetime. Each ViewStatus maps to showing loading, empty, success,
 * error, or the load-more complete, failed or end states, which subclasses implement.
 */
package com.beltebex.core.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.ViewStatus

abstract class BasePagedFragment<VM : BaseListViewModel<D>, D, BD : ViewDataBinding> :
    BaseFragment<VM, List<D>, BD>() {

    /**
     * 下拉刷新
     */
    protected open fun refresh() {
        mViewModel.refresh()
    }

    /**
     * 加载更多
     */
    protected open fun loadMore() {
        mViewModel.loadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.addDataList.observe(viewLifecycleOwner, {
            addData(it)
        })
    }

    override fun dataEvent(data: List<D>?) {
        // A null list is passed on as empty, so newData never receives null.
        newData(data ?: emptyList())
    }

    override fun viewStatusObserver(status: ViewStatus) {
        if (ViewStatus.LOADING != status) {
            hideLoadingView()
            // Both the base loading view and the subclass's own loading indicator are hidden for
            // any status except LOADING.
            hideLoading()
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

    override fun showSuccess() {
        super.showSuccess()
        loadMoreComplete()
    }

    /**
     * 显示空
     */
    override fun showEmpty() {
        super.showEmpty()
    }

    protected abstract fun newData(list: List<D>)
    protected abstract fun addData(list: List<D>)


    /**
     * 加载完成
     */
    protected abstract fun loadMoreComplete()

    /**
     * 加载失败
     */
    protected abstract fun loadMoreFailed()

    /**
     * 显示没有更多数据
     */
    protected abstract fun loadMoreEnd()

    /**
     * 隐藏加载
     */
    protected abstract fun hideLoading()

}
