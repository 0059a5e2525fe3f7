/*
 * Provides reusable transformers that run upstream work on the io scheduler and deliver results on
 * the Android main thread, one for Single and one for Observable. Apply them with compose before
 * subscribing.
 */
package com.beltebex.core.rx

import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    /**
     *  统一线程处理
     */
    fun <T> rxSchedulerHelper(): SingleTransformer<T, T> {
        return SingleTransformer { observable ->
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     *  统一线程处理
     */
    fun <T> rxSchedulerHelperObservable(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
