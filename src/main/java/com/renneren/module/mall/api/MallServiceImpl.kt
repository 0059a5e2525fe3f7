/*
 * Implements MallService by opening the "/mall/home" route through ARouter; init does nothing.
 */
package com.renneren.module.mall.api

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

class MallServiceImpl :MallService {
    override fun toMall() {
        try {
            ARouter.getInstance()
                .build("/mall/home")
                .navigation()
        } catch (e: Exception) {
            // Navigation errors are only printed, so toMall never throws.
            e.printStackTrace()
        }
    }

    override fun init(context: Context) {
    }

}
