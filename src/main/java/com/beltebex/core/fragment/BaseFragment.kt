/*
 * Base fragment that ties a data-binding layout to a ViewModel and a LoadSir status layout.
 * onCreateView inflates layoutId() and builds the LoadSir delegate. onViewCreated then creates the
 * ViewModel, subscribes to its LiveData and calls onInit. Lifecycle and visibility events are
 * forwarded to VisibleDelegate, and onSupportVisible reapplies this fragment's status-bar style to
 * a BaseActivity host. onDestroyView disposes Rx subscriptions, detaches the ViewModel and
 * releases LoadSir. Members built per view, such as mViewModel, throw if they are used before
 * onViewCreated.
 */
package com.beltebex.core.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.beltebex.common.utils.ColorUtils
import com.beltebex.common.utils.JUtils
import com.beltebex.common.utils.LogUtils
import com.beltebex.core.R
import com.beltebex.core.activity.BaseActivity
import com.beltebex.core.rx.RxLifecycle
import com.beltebex.core.ui.BaseView
import com.beltebex.core.ui.LoadSirDelegate
import com.beltebex.core.ui.LoadSirView
import com.beltebex.core.utils.ClassUtils
import com.beltebex.core.vm.BaseViewModel
import com.kingja.loadsir.core.LoadService
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment<VM : BaseViewModel<D>, D, V : ViewDataBinding> : Fragment(),
    ISupportFragment, RxLifecycle, BaseView, LoadSirView {

    /**
     * Every lifecycle hook below forwards to this delegate, and isSupportVisible and
     * getVisibleDelegate read from it.
     */
    private val mVisibleDelegate = VisibleDelegate(this)
    /**
     * Read only in onSupportVisible. In auto mode setToolBar overwrites it, and
     * setStatusBarDarkFont fixes it.
     */
    private var statusBarDarkFont = true
    /**
     * Cleared by setStatusBarDarkFont, after which setToolBar no longer derives the font colour
     * from the toolbar background.
     */
    private var isAutoStatusBarDarkFont = true
    private var isKeyboardEnable = false

    protected lateinit var mActivity: Activity
    protected lateinit var mContext: Context
    protected lateinit var mBinding: V
    /**
     * Assigned in initViewModelAndBinding, so onRetry, getViewModel and onDestroyView throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    protected lateinit var mViewModel: VM
    protected lateinit var mLoadSirDelegate: LoadSirDelegate<*>

    /**
     * Mirrors the ViewModel's loadSirMsg LiveData and is exposed through getLoadSirMsg.
     */
    var mLoadSirMsg: String? = null

    protected abstract fun layoutId(): Int
    protected abstract fun onInit()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches whichever view this method
        // returns.
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mLoadSirDelegate = LoadSirDelegate(this)
        val loadSirTarget = loadSirTarget()
        // The check uses identity, not equality. When the LoadSir target is the binding root, the
        // LoadService wrapper is returned so the status views replace the whole page. A null
        // mLoadService yields a null view, and then onViewCreated is not called.
        return if (loadSirTarget != null && loadSirTarget === mBinding.root) {
            mLoadSirDelegate.mLoadService?.loadLayout
        } else {
            mBinding.root
        }
    }

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 懒加载初始化处理
        mVisibleDelegate.onCreate(savedInstanceState)
        // 设置fragment是否被系统部分杀死  不杀死
        retainInstance = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 懒加载初始化处理
        mVisibleDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel and its observers exist before onInit, so subclasses can use mViewModel
        // there.
        initViewModelAndBinding()
        onInit()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 懒加载初始化处理
        mVisibleDelegate.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        // 懒加载初始化处理
        mVisibleDelegate.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mVisibleDelegate.onSaveInstanceState(outState)
    }

    override fun onSupportVisible() {
        LogUtils.d("$this Fragment states : onSupportVisible")
        // 当该fragment状态变为可见时 设置当前Activity的沉浸式状态栏
        (mActivity as? BaseActivity<*, *, *>)?.let {
            it.mImmersionBar
                .keyboardEnable(isKeyboardEnable)
                .statusBarDarkFont(statusBarDarkFont)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
    }

    override fun onSupportInvisible() {
        LogUtils.d("$this Fragment states : onSupportInvisible")
    }

    override fun isSupportVisible(): Boolean {
        return mVisibleDelegate.isSupportVisible()
    }

    override fun getVisibleDelegate(): VisibleDelegate {
        return mVisibleDelegate
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mVisibleDelegate.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onDestroyView() {
        mVisibleDelegate.onDestroyView()
        unSubscribe()
        // Pairs with addObserver in initViewModelAndBinding, which runs again for every new view.
        lifecycle.removeObserver(mViewModel)
        mLoadSirDelegate.onDestroy()
        super.onDestroyView()
    }

    fun getViewModel(): VM {
        return mViewModel
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mVisibleDelegate.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onRetry() {
        mViewModel.retry()
    }

    override fun showSuccess() {
        mLoadSirDelegate.showSuccess()
    }

    override fun showEmpty() {
        mLoadSirDelegate.showEmpty()
    }

    override fun showLoading(onlyLoadSir: Boolean) {
        // Calls that arrive while the fragment is paused, or before its first resume, are dropped
        // rather than queued.
        if (!isResumed) {
            return
        }
        mLoadSirDelegate.showLoading(onlyLoadSir)
    }

    override fun showError() {
        mLoadSirDelegate.showError()
    }

    override fun finishActivity() {
        mActivity.finish()
    }

    override fun getLoadSir(): LoadService<*>? {
        return mLoadSirDelegate.mLoadService
    }

    override fun getLoadSirMsg(): String? {
        return mLoadSirMsg
    }

    override fun showLoadingView() {
        (mActivity as? BaseActivity<*, *, *>)?.showLoadingView()
    }

    override fun hideLoadingView() {
        (mActivity as? BaseActivity<*, *, *>)?.hideLoadingView()
    }

    /**
     * 重写数据监听事件
     */
    protected open fun dataEvent(data: D?) {

    }

    override fun unSubscribe() {
        // clear() disposes every subscription but keeps the container usable, so subscriptions
        // added after the view is recreated still work.
        mCompositeDisposable.clear()
    }

    override fun addSubscribe(disposable: Disposable): Boolean {
        return mCompositeDisposable.add(disposable)
    }

    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    /**
     * 初始化ViewModel
     * 给BaseViewModel中的DataBinding、lifecycle、UI事件注入
     */
    protected open fun initViewModelAndBinding() {
        mViewModel = createViewModel()
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(mViewModel)
        //注册ViewModel与View的契约UI回调事件
        mViewModel.viewStatus.observe(viewLifecycleOwner) {
            viewStatusObserver(it)
        }
        //注册ViewModel与View的页面回调事件
        mViewModel.showMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        mViewModel.data.observe(viewLifecycleOwner) {
            dataEvent(it)
        }
        mViewModel.loadSirMsg.observe(viewLifecycleOwner) {
            mLoadSirMsg = it
        }
        //页面布局与是否数据处理
        if (bindingVMVariable() > 0) {
            mBinding.setVariable(bindingVMVariable(), mViewModel)
            mBinding.executePendingBindings()
        }
    }

    private fun createViewModel(): VM {
        // The !! throws NullPointerException if no ViewModel class is resolved. The provider is
        // scoped to this fragment, so the same instance comes back when the view is rebuilt.
        val viewModel = ClassUtils.getViewModel<VM>(this)
        val factory = SavedStateViewModelFactory(JUtils.context, this)
        return ViewModelProvider(this, factory).get(viewModel!!)
    }

    protected fun setToolBar(vararg toolbar: View) {
        // Only the first view's background decides the font colour, so an empty argument list
        // throws IndexOutOfBoundsException while auto mode is on. Backgrounds that are not
        // ColorDrawable keep the previous value.
        ImmersionBar.setTitleBar(this, *toolbar)
        if (isAutoStatusBarDarkFont) {
            val background = toolbar[0].background
            if (background is ColorDrawable) {
                val color = background.color
                statusBarDarkFont = ColorUtils.isTextColorDark(color)
            }
        }
    }

    protected fun setKeyboardEnable(keyboardEnable: Boolean) {
        // Takes effect the next time onSupportVisible runs.
        this.isKeyboardEnable = keyboardEnable
    }

    protected fun setStatusBarDarkFont(darkFont: Boolean) {
        // For example, setStatusBarDarkFont(false) followed by setToolBar on a white toolbar keeps
        // light icons, because auto mode is already off.
        statusBarDarkFont = darkFont
        isAutoStatusBarDarkFont = false
    }
}
