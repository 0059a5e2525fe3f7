/*
 * Provides one MallHomeApi from FNNetworkApi, created on first use under a lock so all threads
 * share it.
 */
@file:JvmName("MallHomeApiKt")

package com.renneren.module.mall.api.network

import com.beltebex.network.FNNetworkApi
import kotlin.LazyThreadSafetyMode

val mallApi: MallHomeApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FNNetworkApi.instance.getService(MallHomeApi::class.java)
}
