/*
 * Base ViewModel that also observes a lifecycle owner. It exposes data, view status and messages
 * as LiveData fed through protected setters, and it runs initData on create when isAutoLoad is
 * true. isReset links onCreate, which sets it when data already exists, to onResume, which replays
 * the last data and status and then clears it. RxJava subscriptions added through addSubscribe are
 * disposed when the ViewModel is cleared.
 */
package com.beltebex.core.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.RxLifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel<D> : ViewModel(), LifecycleObserver, RxLifecycle {
    protected var isReset = false

    private val _data = SingleLiveEvent<D>()
    val data: LiveData<D> = _data

    private val _viewStatus = SingleLiveEvent<ViewStatus>()
    val viewStatus: LiveData<ViewStatus> = _viewStatus

    private val _showMessage = SingleLiveEvent<String>()
    val showMessage: LiveData<String> = _showMessage

    private val _loadSirMsg = SingleLiveEvent<String>()
    val loadSirMsg: LiveData<String> = _loadSirMsg

    abstract fun initData()

    /**
     * 是否自动加载，默认为 false
     */
    protected open val isAutoLoad: Boolean
        get() = false


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // A non-null value means data survived from an earlier owner, so the load is skipped and
        // onResume sends the data again to the new observers.
        isReset = _data.value != null
        if (!isReset && isAutoLoad) {
            initData()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        if (isReset) {
            setData(_data.value)
            // Re-sends the current status so the restored screen shows the same loading, empty or
            // error state it had before.
            setViewStatus(viewStatus.value)
            isReset = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    override fun onCleared() {
        unSubscribe()
    }

    open fun retry() {
        // Starts loading again and then marks the view as loading. BaseListViewModel overrides
        // this to call refresh instead.
        initData()
        showLoading()
    }

    /**
     * 显示加载中页面
     */
    fun showLoading() {
        setViewStatus(ViewStatus.LOADING)
    }

    /**
     * 显示内容页面
     */
    fun showContent() {
        setViewStatus(ViewStatus.SUCCESS)
    }

    /**
     * 用户加载页面异常
     */
    open fun showError(prompt: String? = null) {
        setLoadSirMsg(prompt)
        setViewStatus(ViewStatus.ERROR)
    }

    fun showMessage(msg: String?) {
        _showMessage.value = msg
    }

    protected fun setLoadSirMsg(prompt: String?) {
        _loadSirMsg.value = prompt
    }

    /**
     * 关闭界面
     */
    fun finishActivity() {
        setViewStatus(ViewStatus.FINISH_ACTIVITY)
    }

    protected fun setData(data: D?) {
        _data.value = data
    }

    protected fun setViewStatus(viewStatus: ViewStatus?) {
        _viewStatus.value = viewStatus
    }

    /**
     * ========================================================================
     * 用于管理RxJava，防止内存泄露
     * ========================================================================
     */

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * 取消所有订阅
     */
    override fun unSubscribe() {
        // clear() disposes the held subscriptions but leaves the container usable, so addSubscribe
        // keeps working afterwards.
        mCompositeDisposable.clear()
    }

    override fun addSubscribe(disposable: Disposable): Boolean {
        return mCompositeDisposable.add(disposable)
    }
}
