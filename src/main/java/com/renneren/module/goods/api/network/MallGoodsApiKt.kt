/*
 * Exposes one MallGoodsApi, built by FNNetworkApi on first access while holding a lock.
 */
@file:JvmName("MallGoodsApiKt")

package com.renneren.module.goods.api.network

import com.beltebex.network.FNNetworkApi

val mallGoodsApi: MallGoodsApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FNNetworkApi.getInstance().getService(MallGoodsApi::class.java)
}
