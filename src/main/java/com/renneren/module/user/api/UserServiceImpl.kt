/*
 * Implements the user service's two address lookups. Each one serializes a map to JSON, sends it
 * as an application/json POST body through userApi, and applies the shared HTTP data transformer
 * to the returned Single.
 */
package com.renneren.module.user.api

import android.content.Context
import com.renneren.module.user.api.network.userApi
import com.renneren.module.user.bean.AddressBean
import com.google.gson.Gson
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UserServiceImpl : UserService {
    /**
     * Needs no setup, so this does nothing.
     */
    override fun init(context: Context) {

    }

    override fun getDefAddressSingle(): Single<AddressBean> {
        // The empty map serializes to "{}", so the default address request sends no fields.
        val reqJson = Gson().toJson(mapOf<String, Any>())
        return userApi.getDefaultAddress(reqJson.toRequestBody("application/json;charset=UTF-8".toMediaType())).compose(
            FNNetworkApi.getInstance().applyHttpDataCompose()
        )
    }

    override fun getAddressInfoSingle(addressId: Long): Single<AddressBean> {
        // For addressId 42 the body is {"addressId":42}.
        val reqJson = Gson().toJson(
            mapOf(
                "addressId" to addressId
            )
        )
        return userApi.getAddressInfo(reqJson.toRequestBody("application/json;charset=UTF-8".toMediaType())).compose(
            FNNetworkApi.getInstance().applyHttpDataCompose()
        )
    }
}
