/*
 * Holds one shared UserApi service, created through FNNetworkApi under a lock on first use.
 */
package com.renneren.module.user.api.network

import com.beltebex.network.FNNetworkApi
import kotlin.LazyThreadSafetyMode

val userApi: UserApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FNNetworkApi.getInstance().getService(UserApi::class.java)
}
