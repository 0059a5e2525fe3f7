/*
 * Lazily creates a single shared MallOrderApi service from FNNetworkApi.
 */
package com.renneren.module.order.api.network

import com.beltebex.network.FNNetworkApi

val orderApi: MallOrderApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FNNetworkApi.getInstance().getService(MallOrderApi::class.java) }
