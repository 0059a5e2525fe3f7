/*
 * Extension functions that let a view model build an anonymous RxJava observer, passing itself and
 * its display flags to the BaseObserver or BaseSingleObserver constructor. The paged and paging
 * variants pass each result straight to the list view model's complete, while the generic variants
 * forward results to caller lambdas. The optional onError and onComplete hooks return Boolean, and
 * only an explicit false skips the base handling.
 */
package com.beltebex.core.rx

import com.beltebex.common.bean.PagedBean
import com.beltebex.core.model.PagingResult
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.BaseViewModel

import io.reactivex.disposables.Disposable

fun <D> BaseListViewModel<D>.getPagedResultObserver(
    isShowLoading: Boolean = true,
    isShowError: Boolean = true,
    isShowContent: Boolean = true
) = object : BaseSingleObserver<PagedBean<D>>(this, isShowLoading, isShowError, isShowContent = isShowContent) {
    override fun call(t: PagedBean<D>) {
        complete(t)
    }
}

fun <T> BaseViewModel<*>.getBaseObserver(
    isShowLoading: Boolean = true,
    isShowError: Boolean = true,
    isShowErrorMsg: Boolean = true,
    isShowContent: Boolean = true,
    onSubscribe: ((Disposable) -> Unit)? = null,
    onError: ((Throwable) -> Boolean)? = null,
    onComplete: (() -> Boolean)? = null,
    onAllComplete: (() -> Unit)? = null,
    call: (T) -> Unit
) = object : BaseObserver<T>(this, isShowLoading, isShowError, isShowErrorMsg, isShowContent) {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        onSubscribe?.invoke(d)
    }

    override fun onSuccess(t: T) {
        call.invoke(t)
    }

    override fun onError(e: Throwable) {
        // A null hook gives null, which is not false, so super runs. Both true and null keep the
        // base error handling.
        if (onError?.invoke(e) != false) {
            super.onError(e)
        }
    }

    override fun onComplete() {
        if (onComplete?.invoke() != false) {
            super.onComplete()
        }
    }

    // The base handling runs before the caller's hook, so the hook sees the state it leaves
    // behind.
    override fun onAllComplete() {
        super.onAllComplete()
        onAllComplete?.invoke()
    }
}

fun <D> BaseListViewModel<D>.getPagingResultObserver(
    isShowLoading: Boolean = true,
    isShowError: Boolean = true,
    isShowContent: Boolean = true
) = object : BaseObserver<PagingResult<D>>(this, isShowLoading, isShowError, isShowContent = isShowContent) {
    override fun onSuccess(t: PagingResult<D>) {
        complete(t)
    }
}

/**
 * Unlike getBaseObserver, errors and content are hidden by default here, and there is no
 * onComplete hook.
 */
fun <T> BaseViewModel<*>.getBaseSingleObserver(
    isShowLoading: Boolean = true,
    isShowError: Boolean = false,
    isShowErrorMsg: Boolean = true,
    isShowContent: Boolean = false,
    onSubscribe: ((Disposable) -> Unit)? = null,
    onError: ((Throwable) -> Boolean)? = null,
    mCall: (T) -> Unit
) = object : BaseSingleObserver<T>(this, isShowLoading, isShowError, isShowErrorMsg, isShowContent) {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        onSubscribe?.invoke(d)
    }

    override fun onError(e: Throwable) {
        if (onError?.invoke(e) != false) {
            super.onError(e)
        }
    }

    override fun call(t: T) {
        mCall.invoke(t)
    }
}
