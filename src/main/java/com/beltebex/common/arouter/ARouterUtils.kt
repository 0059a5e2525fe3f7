/*
 * Wraps ARouter navigation in top-level helpers. Each helper builds a Postcard for a path, lets
 * the caller add extras, then calls navigation(), printing and swallowing any exception so a
 * failed route never propagates. Login and service screens are reached reflectively by class name
 * instead of through ARouter.
 */
package com.beltebex.common.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.beltebex.common.utils.JUtils

/**
 * Maps an old path to its replacement. Only startRouterMap consults it, so the other helpers
 * navigate to the path exactly as given.
 */
var redirectionTable: Map<String, String> = mapOf<String, String>("/mall/brandList" to "/goods/mallBrandList")

//区分任务栈
fun flagSingleTask() = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

inline fun startRouter(routePath: String, call: Postcard.() -> Unit = {}) {
    try {
        ARouter.getInstance()
                .build(routePath)
                .run {
                    // The caller's lambda runs on the Postcard, so extras and flags are set before
                    // navigation().
                    call()
                    this
                }
                .navigation()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun startRouterMap(routePath: String, paramsMap: Map<String?, String?>?) {
    try {
        var routePath = routePath
        if (redirectionTable.containsKey(routePath)) {
            // Example: /mall/brandList becomes /goods/mallBrandList, and any other path passes
            // through unchanged.
            routePath = redirectionTable[routePath]!!
        }
        ARouter.getInstance()
                .build(routePath)
                .run {
                    if (paramsMap != null) {
                        for ((key, value) in paramsMap) {
                            // Every entry becomes a String extra, and a null map adds none.
                            this.withString(key, value)
                        }
                    }
                    this
                }.navigation()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun toLogin(context: Context = JUtils.getContext()) {
    try {
        // The static method is invoked with a null receiver, and a missing class or method ends in
        // the catch, so nothing opens.
        Class.forName("com.ixrito.com.feng.utils.BusinessUtil").getMethod("gotoLogin", Context::class.java).invoke(null, context)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun toService(activity: Activity) {
    try {
        Class.forName("com.ixrito.com.feng.utils.BusinessUtil").getMethod("goService", Activity::class.java).invoke(null, activity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun toMallMain(activityId: String) {
    try {
        ARouter.getInstance()
                .build("/goods/mallBrandList")
                .run {
                    this.withString("activityId", activityId)
                    this
                }
                .navigation()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A call with only a path resolves here, because Kotlin prefers the overload that needs no default
 * arguments.
 */
fun startRouter(routePath: String) {
    try {
        ARouter.getInstance()
                .build(routePath)
                .run {
                    this
                }
                .navigation()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
