/*
 * Retrofit service that declares three POST calls. Each call takes a prebuilt RequestBody and
 * returns a single BaseResponse through a Single, and its path comes from a PayApi constant.
 */
package com.renneren.module.pay.api.network

import com.renneren.module.pay.PayApi
import com.renneren.module.pay.bean.FnPayInfoBean
import com.renneren.module.pay.bean.PayTypeInfoV2
import com.beltebex.common.bean.BaseResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Callers reach this interface through the lazy fnPayApi property, which asks FNNetworkApi to
 * create it.
 */
interface FnPayApi {

    /**
     * 付款信息获取
     */
    @POST(PayApi.GET_FN_PAY_INFO)
    fun getFnPayInfo(@Body body: RequestBody): Single<BaseResponse<PayTypeInfoV2>>








    //=============================================================================
    //============================ 商城支付相关Api
    //=============================================================================
    /**
     * 商城-商品订单支付
     */
    @POST(PayApi.MALL_PRODUCT_PAY)
    fun mallProductPay(@Body body: RequestBody): Single<BaseResponse<FnPayInfoBean>>

    /**
     * 商城-商品订单再次支付
     */
    @POST(PayApi.MALL_PAY_AGAIN)
    fun mallPayAgain(@Body body: RequestBody): Single<BaseResponse<FnPayInfoBean>>
}
