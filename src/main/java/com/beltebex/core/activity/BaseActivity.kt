/*
 * Generic base for screens that pair a data-binding layout with a view model resolved from the
 * subclass itself. onCreate obtains the view model and subscribes to login and logout bus events.
 * setContentView then inflates the binding, starts the immersion bar and creates the load-state
 * delegate. It also connects the view model's LiveData to toasts, state views and dataEvent.
 * onResume reapplies bar styling and runs any refresh deferred while the screen was not resumed,
 * and onDestroy clears subscriptions and observers. Subclasses must call
 * setContentView(layoutResId) before the binding or delegate fields are read.
 */
package com.beltebex.core.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.beltebex.common.extension.dp2px
import com.beltebex.common.utils.ColorUtils
import com.beltebex.common.utils.FixMemLeak
import com.beltebex.common.utils.JUtils
import com.beltebex.common.utils.LogUtils
import com.beltebex.common.utils.isLogin
import com.beltebex.common.utils.showToast
import com.beltebex.core.R
import com.beltebex.core.app.appContext
import com.beltebex.core.event.RxBus
import com.beltebex.core.rx.RxLifecycle
import com.beltebex.core.ui.BaseView
import com.beltebex.core.ui.LoadSirDelegate
import com.beltebex.core.ui.LoadSirView
import com.beltebex.core.utils.ClassUtils
import com.beltebex.core.vm.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode

abstract class BaseActivity<VM : BaseViewModel<D>, D, V : ViewDataBinding> : AppCompatActivity(), RxLifecycle,
    BaseView, LoadSirView {

    lateinit var mViewModel: VM
        protected set
    protected lateinit var mBinding: V
    private var needLogin = false
    protected lateinit var mContext: Context
    private var mLoadingView: ProgressBar? = null
    /**
     * Holds at most one pending refresh. A later login or logout event that arrives while the
     * screen is not resumed replaces the earlier one, and onResume runs it once and clears it.
     */
    private var nextVisibleRefreshCall: (() -> Unit)? = null
    /**
     * Applied to the status bar in onResume. setToolBar may derive it from the toolbar colour
     * unless setStatusBarDarkFont has turned that automatic choice off.
     */
    private var statusBarDarkFont = true
    private var isAutoStatusBarDarkFont = true
    private var isKeyboardEnable = false
    lateinit var mImmersionBar: ImmersionBar

    var mLoadSirMsg: String? = null
    protected lateinit var mLoadSirDelegate: LoadSirDelegate<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        super.onCreate(savedInstanceState)

        // Fetched before any layout is set, so subclasses can use mViewModel in onCreate before
        // calling setContentView.
        mViewModel = getViewModel()

        // Subscriptions registered here stay alive until unSubscribe runs in onDestroy.
        userLoginEvent()
    }

    override fun setContentView(layoutResId: Int) {
        // Inflated without a parent and not attached, so the binding root becomes the whole
        // content view passed to super.setContentView.
        val binding: V = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResId, null, false)
        mBinding = binding
        super.setContentView(mBinding.root)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.init()
        // mLoadSirDelegate only exists after this call, yet onDestroy and the show methods use it,
        // so layouts must be set through this override.
        mLoadSirDelegate = LoadSirDelegate(this)

        mViewModel = mViewModel ?: getViewModel()

        // A binding variable id of zero or less means the layout has no view-model variable, so
        // nothing is bound.
        if (bindingVMVariable() > 0) {
            mBinding.setVariable(bindingVMVariable(), mViewModel)
        }
        mBinding.executePendingBindings()
        with(mViewModel) {
            // The view model observes this activity's lifecycle, and onDestroy removes it again.
            lifecycle.addObserver(this)

            // Each observer is tied to this activity as LifecycleOwner, so updates arrive only
            // while it is at least started and stop at destroy.
            viewStatus.observe(this@BaseActivity) {
                viewStatusObserver(it)
            }
            showMessage.observe(this@BaseActivity) {
                showToast(it)
            }
            data.observe(this@BaseActivity) {
                dataEvent(it)
            }
            loadSirMsg.observe(this@BaseActivity) {
                mLoadSirMsg = it
            }
        }
    }


    fun needLogin() {
        needLogin = true
    }

    override fun onResume() {
        super.onResume()
        // A screen marked by needLogin closes on every resume where isLogin() is false. It returns
        // before bar styling and before any deferred refresh runs.
        if (needLogin && !isLogin()) {
            finishActivity()
            return
        }
        // Reapplied on every resume, so values changed through setKeyboardEnable,
        // setStatusBarDarkFont or setToolBar take effect when the screen shows again.
        mImmersionBar.statusBarDarkFont(statusBarDarkFont).keyboardEnable(isKeyboardEnable).navigationBarColor(
            R.color.white
        ).navigationBarDarkIcon(true).init()
        nextVisibleRefreshCall?.let {
            it()
            nextVisibleRefreshCall = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (isKeyboardEnable) {
            JUtils.hideKeyBoard(mContext)
        }
    }

    override fun onDestroy() {
        // Bus subscriptions are cleared first, so no login or logout refresh runs during teardown.
        // The view-model observer and delegate are then released before super.onDestroy.
        unSubscribe()
        mLoadingView = null
        lifecycle.removeObserver(mViewModel)
        mLoadSirDelegate.onDestroy()
        FixMemLeak.fixLeak(this)
        super.onDestroy()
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
        mLoadSirDelegate.showLoading(onlyLoadSir)
    }

    override fun showError() {
        mLoadSirDelegate.showError()
    }

    override fun finishActivity() {
        finish()
    }

    override fun getLoadSir() = mLoadSirDelegate.mLoadService

    override fun getLoadSirMsg() = mLoadSirMsg

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the spinner is visible, any touch reaching the activity hides it and is consumed
        // instead of being passed on.
        if (mLoadingView?.visibility == View.VISIBLE) {
            hideLoadingView()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun showLoadingView() {
        // The first call creates a centred, padded ProgressBar on top of android.R.id.content.
        // Later calls only make that same view visible again.
        if (mLoadingView == null) {
            mLoadingView = ProgressBar(mContext).apply {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                setBackgroundResource(R.drawable.shape_80black_radius15)
                // 10 dp is converted to pixels and used as equal padding on all four sides.
                10.dp2px.let {
                    setPadding(it, it, it, it)
                }
            }
            findViewById<FrameLayout>(android.R.id.content)?.addView(mLoadingView)
        } else {
            mLoadingView?.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingView() {
        mLoadingView?.visibility = View.GONE
    }

    /** RxJava 生命周期管理  */
    private val mCompositeDisposable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CompositeDisposable()
    }

    /**
     * clear() disposes every added subscription but leaves the container usable, so addSubscribe
     * still works afterwards.
     */
    override fun unSubscribe() {
        mCompositeDisposable.clear()
    }

    override fun addSubscribe(disposable: Disposable): Boolean {
        return mCompositeDisposable.add(disposable)
    }

    protected open fun dataEvent(result: D) {
        // Do nothing
    }

    /**
     * A non-null result subscribes to USER_LOGIN in onCreate. The default logoutRefreshCall
     * returns the same call, so one override covers both events.
     */
    protected open fun loginRefreshCall(): (() -> Unit)? = null

    protected open fun logoutRefreshCall(): (() -> Unit)? = loginRefreshCall()

    protected fun resumed(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun userLoginEvent() {
        // If the event arrives while resumed, the call runs at once. If it arrives while paused,
        // the call is stored in nextVisibleRefreshCall and runs on the next onResume.
        loginRefreshCall()?.let { call ->
            addSubscribe(
                RxBus.getInstance().getDefaultEvent("USER_LOGIN") {
                    if (resumed()) {
                        call()
                    } else {
                        nextVisibleRefreshCall = { call() }
                    }
                }
            )
        }
        logoutRefreshCall()?.let { call ->
            addSubscribe(
                RxBus.getInstance().getDefaultEvent("USER_LOGOUT") {
                    if (resumed()) {
                        call()
                    } else {
                        nextVisibleRefreshCall = { call() }
                    }
                }
            )
        }
    }

    protected fun getActivityTag() = javaClass.simpleName

    @Suppress("UNCHECKED_CAST")
    private fun getViewModel(): VM {
        // ClassUtils resolves the view model class from this activity, and the non-null assertion
        // throws if it finds none. The provider is scoped to this activity and uses a
        // SavedStateViewModelFactory.
        val viewModelClass = ClassUtils.getViewModel<BaseViewModel<*>>(this) as Class<VM>?
        return ViewModelProvider(
            this, SavedStateViewModelFactory(appContext, this)
        )[viewModelClass!!]
    }

    /**
     * 设置ToolBar
     */
    protected fun setToolBar(toolbar: Array<View>, backView: View? = null) {
        ImmersionBar.setTitleBar(this, *toolbar)
        backView?.setOnClickListener {
            finish()
        }
        // toolbar must not be empty. Only the first view's background is checked, and only when it
        // is a plain ColorDrawable; its colour then picks dark or light status-bar text.
        if (isAutoStatusBarDarkFont && toolbar[0].background is ColorDrawable) {
            statusBarDarkFont = ColorUtils.isTextColorDark((toolbar[0].background as ColorDrawable).color)
        }
    }

    protected fun setKeyboardEnable(keyboardEnable: Boolean) {
        isKeyboardEnable = keyboardEnable
    }

    protected fun setStatusBarDarkFont(darkFont: Boolean) {
        statusBarDarkFont = darkFont
        // An explicit choice turns off the automatic derivation in setToolBar.
        isAutoStatusBarDarkFont = false
    }


    private fun setFactory2() {
        // Installs a Factory2 that hands view creation to AppCompat's delegate and logs each
        // view's tag name, id and creation time in milliseconds.
        LayoutInflaterCompat.setFactory2(layoutInflater, object : LayoutInflater.Factory2 {
            @Suppress("RedundantNullableReturnType")
            override fun onCreateView(
                parent: View?, name: String, context: Context, attrs: AttributeSet
            ): View? {
                val t = System.currentTimeMillis()
                val view = delegate.createView(parent, name, context, attrs)
                LogUtils.w(
                    "Factory2", "$this : $name : ${view.id}  cost: [${System.currentTimeMillis() - t}]"
                )
                return view
            }

            @Suppress("RedundantNullableReturnType")
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
                // The parentless variant returns null, leaving creation of those views to the
                // inflater's own handling.
                return null
            }
        })
    }
}
