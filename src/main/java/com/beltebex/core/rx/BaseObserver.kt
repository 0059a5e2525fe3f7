/*
 * Observable observer that reports a request's progress to an optional RxLifecycle owner by
 * switching its loading, error and content states. onSubscribe registers the Disposable with the
 * owner and may show loading. Each onNext runs onSuccess and then onNextComplete. onError turns
 * the throwable into a message and updates the owner's view. Both onError and onComplete end with
 * onAllComplete. ViewModel owners and BaseView owners are told apart by type checks, and list
 * ViewModels never get the loading state from here.
 */
package com.beltebex.core.rx

import com.beltebex.common.arouter.toLogin
import com.beltebex.core.exception.CustomThrowable
import com.beltebex.core.ui.BaseView
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.BaseViewModel
import com.beltebex.core.vm.ViewStatus

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T>(
    private val rxLifecycle: RxLifecycle?,
    private var isShowLoading: Boolean = true,
    private var isShowError: Boolean = true,
    private var isShowErrorMsg: Boolean = true,
    private var isShowContent: Boolean = true
): Observer<T> {
    /**
     * A BaseListViewModel owner never gets showLoading from this observer, whatever the
     * constructor argument.
     */
    init {
        if (rxLifecycle is BaseListViewModel<*>) {
            isShowLoading = false
        }
    }

    //订阅开始前
    override fun onSubscribe(d: Disposable) {
        rxLifecycle?.addSubscribe(d)
        if (isShowLoading) {
            if (rxLifecycle is BaseViewModel<*>) {
                rxLifecycle.showLoading()
                // The early returns stop an owner that is both a BaseViewModel and a BaseView from
                // getting showLoading twice.
                return
            }
            if (rxLifecycle is BaseView) {
                rxLifecycle.showLoading()
                return
            }
        }
    }

    //订阅完成后，拿到数据
    abstract fun onSuccess(t: T)

    override fun onNext(t: T) {
        onSuccess(t)
        onNextComplete()
    }

    open fun onNextComplete(){}

    open fun onAllComplete(){}

    //订阅出错后调用
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (rxLifecycle != null) {
            // A CustomThrowable with code "999999" sends the user to login and uses the
            // forced-offline text. Any other CustomThrowable uses its msg, and any other throwable
            // gets the generic unknown-error text.
            val errorMsg = if (e is CustomThrowable) {
                if (e.code == "999999") {
                    toLogin()
                    "被迫下线,请重新登录"
                }else e.msg
            } else "未知错误"
            if (rxLifecycle is BaseViewModel<*>) {
                // List ViewModels always get the error state, even when isShowError is false;
                // other ViewModels fall back to content.
                if (isShowError || rxLifecycle is BaseListViewModel<*>) {
                    if (isShowErrorMsg) {
                        rxLifecycle.showMessage(errorMsg)
                    }
                    rxLifecycle.showError(errorMsg)
                }else{
                    if (isShowErrorMsg) {
                        rxLifecycle.showMessage(errorMsg)
                    }
                    rxLifecycle.showContent()
                }
            } else if (rxLifecycle is BaseView) {
                if (isShowErrorMsg) {
                    rxLifecycle.showMessage(errorMsg)
                }
                rxLifecycle.showSuccess()
            }
        }
        onAllComplete()
    }

    //全部完成后调用
    override fun onComplete() {
        if (isShowContent) {
            // Skips showContent when the ViewModel already reports SUCCESS.
            if (rxLifecycle is BaseViewModel<*>&&rxLifecycle.viewStatus.value!= ViewStatus.SUCCESS) {
                rxLifecycle.showContent()
            }
        }
        if (isShowLoading && rxLifecycle is BaseView) {
            rxLifecycle.showSuccess()
        }
        onAllComplete()
    }
}
