package com.beltebex.network.errorhandler

import com.beltebex.core.exception.CustomThrowable
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns any request error into a CustomThrowable with a message a user can read.
 */
object ExceptionHandle {

    /** A reply whose success flag is false: the server's own code and message. */
    class ServerException : RuntimeException() {
        var code: String? = null
        override var message: String? = null
    }

    @JvmStatic
    fun handleException(e: Throwable): CustomThrowable = when (e) {
        is CustomThrowable -> e
        is ServerException -> CustomThrowable(e.message ?: "", e.code)
        is HttpException -> CustomThrowable("网络错误(${e.code()})", e.code().toString())
        is JsonParseException, is JSONException -> CustomThrowable("解析错误", "PARSE_ERROR")
        is IOException -> CustomThrowable("网络连接失败，请检查网络", "NETWORK_ERROR")
        else -> CustomThrowable("未知错误", null)
    }
}
