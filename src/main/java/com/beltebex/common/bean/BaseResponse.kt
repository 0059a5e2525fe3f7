package com.beltebex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The server's reply envelope: success flag, error code and message, and the payload.
 */
class BaseResponse<D> {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var errorCode: String? = null
    var errorMessage: String? = null
    var data: D? = null
}
