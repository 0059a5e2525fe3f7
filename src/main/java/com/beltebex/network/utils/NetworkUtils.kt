/*
 * Builds a JSON request body: the caller fills a fresh map inside the lambda, and Gson serializes
 * it as UTF-8 JSON.
 */
package com.beltebex.network.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun getRequestBody(call: HashMap<String, Any?>.() -> Unit): RequestBody {

    return Gson().toJson(
        HashMap<String, Any?>().apply(call)
    ).toRequestBody(
        "application/json;charset=UTF-8".toMediaType()
    )
}
