/*
 * Leaves list rendering to subclasses: a full list from the view model goes to newData, items
 * posted on addDataList go to addData, and each ViewStatus is routed to the matching abstract
 * load-more hook. refresh and loadMore only forward to the view model, with no guard against
 * overlapping requests. SUCCESS calls showSuccess, which then calls loadMoreComplete.
 */
package com.beltebex.core.activity

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.ViewStatus

/**
 * BasePagedActivity<VM, D, V>
 *     VM: 继承自[BaseListViewModel]的ViewModel
 *     D: 列表中每个数据项，如：String，UserBean
 *     V: 继承自[ViewDataBinding]的databinding类
 */
abstract class BasePagedActivity<VM : BaseListViewModel<D>, D, V : ViewDataBinding>
    : BaseActivity<VM, List<D>, V>() {

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        mViewModel.addDataList.observe(this, { addData(it) })
    }

    //---------------- 继承需要实现的抽象方法 Start ----------------
    protected abstract fun hideLoading()
    protected abstract fun newData(list: List<D>)
    protected abstract fun addData(list: List<D>)
    protected abstract fun loadMoreComplete()
    protected abstract fun loadMoreFailed()
    protected abstract fun loadMoreEnd()
    //---------------- 继承需要实现的抽象方法 Start End ----------------


    //---------------- 上拉，下拉 相关 Start ----------------

    /**
     * 刷新
     */
    protected open fun refresh() {
        mViewModel.refresh()
    }

    /**
     * 上拉加载更多
     */
    protected open fun loadMore() {
        mViewModel.loadMore()
    }

    //---------------- 上拉，下拉 相关 End ----------------

    @CallSuper
    override fun dataEvent(d: List<D>) {
        newData(d)
    }


    /**
     * 根据viewStatus变化改变相关视图
     *
     * @param status
     */
    @CallSuper
    override fun viewStatusObserver(status: ViewStatus) {
        if (ViewStatus.LOADING != status) {
            hideLoadingView()
            // Both the base loading view and the subclass's own indicator are hidden for every
            // status other than LOADING, so hideLoading is called even when nothing is showing.
            hideLoading()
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
    override fun showEmpty() {
        // Only delegates; unlike the list activity it does not clear any data, so an empty result
        // leaves clearing to the subclass.
        super.showEmpty()
    }

}
