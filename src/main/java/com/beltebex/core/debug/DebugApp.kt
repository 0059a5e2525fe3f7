/*
 * Concrete application for running the module on its own: it supplies fixed debug AppInfo values
 * and runs router setup again after the base startup.
 */
package com.beltebex.core.debug

import com.alibaba.android.arouter.launcher.ARouter
import com.beltebex.core.app.AppInfo
import com.beltebex.core.app.BaseApplication
import com.beltebex.common.utils.DeviceUtils

/**
 * @Description: DebugApp
 */
class DebugApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        initARouter()
    }

    /**
     * Builds a new object on every call; during startup it is called by the base onCreate, by the
     * base initARouter and again by this class's initARouter.
     */
    override fun getAppInfo(): AppInfo {
        return object : AppInfo {
            override fun getAppVersionName(): String {
                return "0.0.1"
            }

            override fun getAppVersionCode(): Int {
                return 1
            }

            override fun getAppChannel(): String {
                return "DEBUG"
            }

            override fun isDebug(): Boolean {
                return true
            }

            /**
             * The return type is narrowed to DebugApp, and this@DebugApp is needed because a plain
             * this would be the anonymous AppInfo.
             */
            override fun getAppContext(): DebugApp {
                return this@DebugApp
            }

            override fun getDeviceId():String{
                return DeviceUtils.getUniqueDeviceId()
        }

        }
    }


    private fun initARouter() {
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        if (getAppInfo().isDebug()) {
            ARouter.openDebug()
            ARouter.openLog()
        }

        ARouter.init(this)
    }
}
