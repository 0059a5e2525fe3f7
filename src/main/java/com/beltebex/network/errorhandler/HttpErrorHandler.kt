package com.beltebex.network.errorhandler

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Replaces any error of a request chain with the CustomThrowable that ExceptionHandle makes of it.
 */
class HttpErrorHandler<T> : Function<Throwable, SingleSource<T>> {
    override fun apply(throwable: Throwable): SingleSource<T> =
        Single.error(ExceptionHandle.handleException(throwable))
}
