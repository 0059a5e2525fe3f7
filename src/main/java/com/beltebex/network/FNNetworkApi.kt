/*
 * Configures the app's network client. Each request passing through the interceptor gets device,
 * app version, channel, OS and token headers. Any BaseResponse that reports failure is turned into
 * a ServerException carrying the server's code and message. One shared instance is created lazily
 * through a holder object.
 */
package com.beltebex.network

import android.os.Build
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.extension.userSP
import com.beltebex.core.app.appInfo
import com.beltebex.network.base.NetworkApi
import com.beltebex.network.errorhandler.ExceptionHandle
import io.reactivex.functions.Function
import okhttp3.Interceptor
import okhttp3.Response

class FNNetworkApi: NetworkApi() {

    override fun getInterceptor(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // The token is read on every request, so a login or logout takes effect without
                // rebuilding the client; a missing token is sent as an empty header.
                val token: String = userSP.getString("token", "")!!
                return chain.proceed(
                    chain.request()
                        .newBuilder()
                    .addHeader("deviceType", "android")
                    .addHeader("appVersion", appInfo.getAppVersionName())
                    .addHeader("deviceId", appInfo.getDeviceId())
                    .addHeader("source", "1")
                    .addHeader("token", token)
                    .addHeader("appChannel", appInfo.getAppChannel() ?: "")
                    .addHeader("osVersion", Build.VERSION.RELEASE)// 系统版本
                    .addHeader("phoneModel", Build.MODEL) // 手机型号
                    .build()
                )
            }
        }
    }
    override fun <T : Any?> getAppErrorHandler(): Function<T, T> {
        return Function {
            if (it is BaseResponse<*>) { // 这里可以根据业务的errorCode处理macth的code，错误字段
                // Only BaseResponse values are checked; values of any other type pass through
                // unchanged.
                if (!it.isSuccess) {
                    throw ExceptionHandle.ServerException().apply {
                        code = it.errorCode
                        message = it.errorMessage ?: ""
                    }
                }
            }
            return@Function it
        }
    }

    override fun getFormal(): String {
        return "https://api.service.example/"
    }

    companion object {
        @get:JvmName("instance")
        val instance: FNNetworkApi get() = getInstance()

        fun getInstance(): FNNetworkApi = FNNetworkApiHolder.holder
    }

    /**
     * The instance is created on first access to the holder, so it exists only once getInstance or
     * instance is used.
     */
    private object FNNetworkApiHolder {
        val holder = FNNetworkApi()
    }
}
