/*
 * Values the concrete application supplies at startup: version, channel, debug flag, application
 * context and device id.
 */
package com.beltebex.core.app

import android.app.Application

/**
 * @Description: 单模块开发需要用到的常量，app 初始化之前
 */
interface AppInfo {
    fun getAppVersionName(): String

    fun getAppVersionCode(): Int

    fun getAppChannel(): String?

    fun isDebug(): Boolean

    fun getAppContext(): Application

    fun getDeviceId():String
}
