/*
 * Screen contract for reacting to ViewStatus values. viewStatusObserver sends each status to one
 * of the abstract show or finish methods, and showMessage falls back to a toast.
 */
package com.beltebex.core.ui

import com.beltebex.common.utils.showToast
import com.beltebex.core.vm.ViewStatus

interface BaseView {
    val thisTag get() = javaClass.simpleName

    // 绑定xml的ViewModel
    fun bindingVMVariable() = 0

    fun finishActivity()

    fun showLoading(onlyLoadSir: Boolean = false)

    fun showLoadingView()

    fun hideLoadingView()

    fun showEmpty()

    fun showSuccess()

    fun showError()

    fun onRetry()

    fun showMessage(message: String) {
        showToast(message)
    }

    fun viewStatusObserver(status: ViewStatus) {
        // Every status except LOADING hides the loading view first. Any status not listed below
        // therefore only hides it.
        if (ViewStatus.LOADING != status) {
            hideLoadingView()
        }
        when (status) {
            ViewStatus.LOADING -> showLoading()
            ViewStatus.EMPTY -> showEmpty()
            ViewStatus.SUCCESS -> showSuccess()
            ViewStatus.ERROR -> showError()
            ViewStatus.FINISH_ACTIVITY -> finishActivity()
            else -> {
            }
        }
    }
}
