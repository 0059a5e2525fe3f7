/*
 * Starts process-wide services when the application is created and keeps ActivityStack in step
 * with the activity lifecycle. onCreate first publishes the application and its AppInfo to the
 * top-level properties and JUtils. It then sets up routing, the LoadSir state pages, a per-process
 * WebView data directory and the RxJava error handler, and finally registers itself for lifecycle
 * callbacks. Those callbacks push activities on creation and remove them on destruction.
 */
package com.beltebex.core.app

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.beltebex.common.utils.GlobalUtils
import com.beltebex.common.utils.JUtils
import com.beltebex.common.utils.LogUtils
import com.beltebex.core.loadsir.EmptyCallback
import com.beltebex.core.loadsir.ErrorCallback
import com.beltebex.core.loadsir.LoadingCallback
import com.kingja.loadsir.core.LoadSir

import io.reactivex.plugins.RxJavaPlugins

/**
 * @Description: BaseApplication
 */
abstract class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    abstract fun getAppInfo(): AppInfo

    override fun onCreate() {

        super.onCreate()
        // appContext and appInfo are lateinit, so reading them before these assignments throws.
        appContext = this
        appInfo = getAppInfo()
        JUtils.setContext(this)

        initARouter()//初始化阿里路由框架

        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(LoadingCallback())
            .commit()

        // Android P and later do not let several processes share one WebView data directory, so a
        // process not named after the package gets a suffix taken from its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (processName != null) {
                if (GlobalUtils.getAppPackage() != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        //RxJava 错误统一在这里处理，防止 RxJava 抛出异常后导致 app 闪退
        setRxJavaErrorHandler()

        registerActivityLifecycleCallbacks(this)
    }

    /**
     * 初始化路由管理器
     */
    private fun initARouter() {
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        if (getAppInfo().isDebug()) {
            ARouter.openDebug()
            ARouter.openLog()
        }

        // 尽可能早，推荐在Application中初始化
        ARouter.init(this)
    }

    /**
     * Open so subclasses can install a different global handler; this one only prints and logs the
     * throwable.
     */
    open fun setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler { throwable ->
            throwable.printStackTrace()
            LogUtils.w("MyApplication setRxJavaErrorHandler " + throwable.message)
        }
    }


    open val curActivity: Activity?
        get() = ActivityStack.getCurActivity()

    /**
     * Activities are added in creation order, so the stack top is the most recently created one
     * still alive, not necessarily the one in front.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.stack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.stack.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }


}
