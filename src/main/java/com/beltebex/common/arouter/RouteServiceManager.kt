/*
 * Looks up ARouter service providers, either by route path with a by-class fallback or by class
 * alone. Both return null instead of throwing.
 */
package com.beltebex.common.arouter

import android.text.TextUtils
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

object RouteServiceManager {

    fun <T : IProvider> provide(clz: Class<T>, path: String?): T? {
        // A null or empty path returns null without any lookup.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var provider: T? = null
        try {
            provider = ARouter.getInstance()
                    .build(path)
                    .navigation() as T
        } catch (e: Exception) {
            e.printStackTrace()
            // If the path lookup throws, the provider is resolved by its class instead.
            provider = ARouter.getInstance().navigation(clz)
        }
        return provider
    }

    fun <T : IProvider> provide(clz: Class<T>): T? {
        var provider: T? = null
        try {
            provider = ARouter.getInstance().navigation(clz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return provider
    }

}
