/*
 * Wraps the view's target in a LoadSir LoadService and switches it between the loading, empty,
 * error and success callbacks. The constructor registers the target and shows loading at once.
 * Later show calls swap callbacks, and onDestroy detaches the load layout and drops the service.
 * isShowContent records that success has been shown, after which showLoading uses the view's own
 * loading view instead of covering content. If loadSirTarget returns null, no service is created
 * and every LoadSir call does nothing.
 */
package com.beltebex.core.ui

import android.view.ViewGroup

import com.beltebex.core.loadsir.EmptyCallback
import com.beltebex.core.loadsir.ErrorCallback
import com.beltebex.core.loadsir.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * @param  mView 同时实现 BaseView 与 LoadSirView 的 Activity/Fragment 等
 */
class LoadSirDelegate<T>(private var mView: T) where T : BaseView, T : LoadSirView {
    var mLoadService: LoadService<*>? = null
    var isShowContent = false

    init {
        val view = mView.loadSirTarget()
        if (view != null) {
            // With no builder hook the default LoadSir is used. Otherwise a new builder gets the
            // three stock callbacks before the hook can add more.
            mLoadService = if (mView.loadSirCall() == null) {
                LoadSir.getDefault().register(
                    view,
                    Callback.OnReloadListener {
                        //在此你可以为重试做任何操作，
                        //因为你可以在任何地方使用它，只要你写正确的View和View._Class
                        mView.onRetry()
                    })
            } else {
                val builder = LoadSir.Builder()
                builder.addCallback(LoadingCallback())
                    .addCallback(ErrorCallback())
                    .addCallback(EmptyCallback())
                mView.loadSirCall()!!.invoke(builder)
                builder.build().register(
                    view,
                    Callback.OnReloadListener {
                        //在此你可以为重试做任何操作，
                        //因为你可以在任何地方使用它，只要你写正确的View和View._Class
                        mView.onRetry()
                    })
            }

            // If showing the view's loading class throws IllegalArgumentException, the stock
            // LoadingCallback is shown instead. The other show methods fall back the same way.
            try {
                mLoadService?.showCallback(mView.loadingCallbackClass())
            } catch (e: IllegalArgumentException) {
                mLoadService?.showCallback(LoadingCallback::class.java)
            }
        }
    }

    fun showLoading(onlyLoadSir: Boolean = false) {
        // Example: with a service, isShowContent true and onlyLoadSir false,
        // mView.showLoadingView() runs. With no service and onlyLoadSir true, nothing happens.
        if (null != mLoadService && (onlyLoadSir || !isShowContent)) {
            try {
                mLoadService!!.showCallback(mView.loadingCallbackClass())
            } catch (e: IllegalArgumentException) {
                mLoadService!!.showCallback(LoadingCallback::class.java)
            }
        } else if (!onlyLoadSir) {
            mView.showLoadingView()
        }
    }

    fun showSuccess() {
        // 首次默认显示正常布局
        if (!isShowContent) isShowContent = true
        mLoadService?.showSuccess()
    }

    fun showEmpty() {
        try {
            mLoadService?.showCallback(mView.emptyCallbackClass())
        } catch (e: IllegalArgumentException) {
            mLoadService?.showCallback(EmptyCallback::class.java)
        }
    }

    fun showError() {
        try {
            mLoadService?.showCallback(mView.errorCallbackClass())
        } catch (e: IllegalArgumentException) {
            mLoadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * 释放资源
     */
    fun onDestroy() {
        // Removing the load layout from its parent detaches it. A parentless layout only has its
        // children cleared.
        if (null != mLoadService && mLoadService!!.loadLayout != null) {
            val parent = mLoadService!!.loadLayout.parent
            // Only the load layout leaves its parent; sibling views stay.
            if (parent != null) {
                (parent as ViewGroup).removeView(mLoadService!!.loadLayout)
            } else {
                mLoadService!!.loadLayout.removeAllViews()
            }
        }
        mLoadService = null
    }
}
