/*
 * Single observer with the same loading, content and error handling as BaseObserver, but for a
 * one-shot result. onSubscribe registers the Disposable and may show loading. onSuccess runs call
 * first and then moves the owner out of the loading state. onError turns the throwable into a
 * message and updates the owner. Unlike BaseObserver, isShowError defaults to false, list
 * ViewModels get no special error handling, and there is no completion hook.
 */
package com.beltebex.core.rx

import com.beltebex.common.arouter.toLogin
import com.beltebex.common.extension.userSP
import com.beltebex.core.event.RxBus
import com.beltebex.core.exception.CustomThrowable
import com.beltebex.core.ui.BaseView
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.BaseViewModel
import com.beltebex.core.vm.ViewStatus

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

abstract class BaseSingleObserver<T>(
    private val rxLifecycle: RxLifecycle?,
    private var isShowLoading: Boolean = true,
    private var isShowError: Boolean = false,
    private var isShowErrorMsg: Boolean = true,
    private var isShowContent: Boolean = true
) : SingleObserver<T> {
    init {
        // List ViewModel owners never get showLoading from this observer.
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
                return
            }
            if (rxLifecycle is BaseView) {
                rxLifecycle.showLoading()
                return
            }
        }
    }

    //订阅完成后调用
    abstract fun call(t: T)

    //订阅完成后，拿到数据
    override fun onSuccess(t: T) {
        call(t)
        if (isShowContent) {
            // Only a ViewModel still in LOADING is switched to content, so a state that call has
            // already changed is kept.
            if (rxLifecycle is BaseViewModel<*> && rxLifecycle.viewStatus.value == ViewStatus.LOADING) {
                rxLifecycle.showContent()
                return
            }
        }
        // A ViewModel that was not in LOADING also reaches this check; it gets showSuccess only if
        // it is also a BaseView.
        if (isShowLoading && rxLifecycle is BaseView) {
            rxLifecycle.showSuccess()
            return
        }
    }

    //订阅出错后调用
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (rxLifecycle != null) {
            val errorMsg = if (e is CustomThrowable) {
                // Code "999999" clears the user SharedPreferences, opens login and posts
                // USER_LOGOUT on RxBus before using the forced-offline text. Other throwables map
                // to messages as in BaseObserver.
                if (e.code == "999999") {
                    userSP.edit().clear().apply()
                    toLogin()
                    RxBus.instance.post("USER_LOGOUT")
                    "被迫下线,请重新登录"
                }else e.msg
            } else "未知错误"
            // With the default isShowError of false, a ViewModel owner goes back to content after
            // an error, shown with a message if isShowErrorMsg is set.
            if (rxLifecycle is BaseViewModel<*>) {
                if (isShowError) {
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
                return
            }
            if (rxLifecycle is BaseView) {
                if (isShowErrorMsg) {
                    rxLifecycle.showMessage(errorMsg)
                }
                rxLifecycle.showSuccess()
                return
            }
        }
    }
}
