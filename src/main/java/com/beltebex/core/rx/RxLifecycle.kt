/*
 * Owner that observers give each new Disposable to, with unSubscribe for teardown.
 */
package com.beltebex.core.rx

import io.reactivex.disposables.Disposable

interface RxLifecycle {
    fun addSubscribe(disposable: Disposable): Boolean
    fun unSubscribe()
}
