/*
 * Supplies the LoadSir setup that LoadSirDelegate reads: the target view, an optional builder hook
 * and the callback class for each state, which defaults to the stock callbacks.
 */
package com.beltebex.core.ui

import android.view.View

import com.beltebex.core.loadsir.EmptyCallback
import com.beltebex.core.loadsir.ErrorCallback
import com.beltebex.core.loadsir.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

interface LoadSirView {
    /**
     * The null default means the delegate registers no service.
     */
    fun loadSirTarget(): View? = null

    fun getLoadSirMsg(): String?

    fun loadSirCall(): ((LoadSir.Builder) -> Unit)? = null

    // 各状态使用的 Callback 类型，实现方可覆盖
    fun loadingCallbackClass(): Class<out Callback> = LoadingCallback::class.java

    fun errorCallbackClass(): Class<out Callback> = ErrorCallback::class.java

    fun emptyCallbackClass(): Class<out Callback> = EmptyCallback::class.java

    fun getLoadSir(): LoadService<*>?
}
