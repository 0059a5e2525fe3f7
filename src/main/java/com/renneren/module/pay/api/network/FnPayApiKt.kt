/*
 * Exposes one shared FnPayApi, created by FNNetworkApi on first access under a lock.
 */
@file:JvmName("FnPayApiKt")

package com.renneren.module.pay.api.network

import com.beltebex.network.FNNetworkApi

val fnPayApi: FnPayApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FNNetworkApi.getInstance().getService(FnPayApi::class.java)
}
