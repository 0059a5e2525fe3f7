/*
 * Declares Retrofit POST calls for mall orders, with paths taken from OrderApi. Each call sends a
 * caller-built RequestBody and returns a Single of the server's BaseResponse wrapper.
 */
package com.renneren.module.order.api.network

import com.renneren.module.order.OrderApi
import com.renneren.module.order.bean.OrderChildItem
import com.renneren.module.order.bean.OrderDateAngeBean
import com.renneren.module.order.bean.mall.MallConfirmOrderBean
import com.renneren.module.order.bean.mall.MallCreateOrderBean
import com.renneren.module.order.bean.mall.MallOrderDetailBean
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MallOrderApi {

    /**
     * Both list calls return a page wrapped in PagedBean: orders here, and OrderChildItem
     * sub-orders in the next call.
     */
    @POST(OrderApi.GET_MALL_ORDER_LIST)
    fun getMallOrderList(@Body body: RequestBody): Single<BaseResponse<PagedBean<MallOrderListBean>>>

    @POST(OrderApi.GET_MALL_CHILD_ORDER_LIST)
    fun getMallOrderChildList(@Body body: RequestBody): Single<BaseResponse<PagedBean<OrderChildItem>>>

    /**
     * Confirms receipt for a whole order; the next call does the same for one sub-order.
     */
    @POST(OrderApi.ORDER_CONFIRM_RECEIPT)
    fun orderConfirmReceipt(@Body body: RequestBody): Single<BaseResponse<Boolean>>

    @POST(OrderApi.ORDER_CHILD_CONFIRM_RECEIPT)
    fun orderChildConfirmReceipt(@Body body: RequestBody): Single<BaseResponse<Boolean>>

    @POST(OrderApi.GET_MALL_ORDER_DETAIL)
    fun getMallOrderDetail(@Body body: RequestBody): Single<BaseResponse<MallOrderDetailBean>>

    /**
     * Its path points at the product server, not the order server, as creating the order does.
     */
    @POST(OrderApi.GET_MALL_CONFIRM_ORDER_INFO)
    fun getMallConfirmOrderInfo(@Body body: RequestBody): Single<BaseResponse<MallConfirmOrderBean>>

    @POST(OrderApi.CREATE_MALL_ORDER)
    fun createMallOrder(@Body body: RequestBody): Single<BaseResponse<MallCreateOrderBean>>

    @POST(OrderApi.CANCEL_ORDER)
    fun cancelOrder(@Body body: RequestBody): Single<BaseResponse<Boolean>>

    /**
     * Returns a plain list of date type options, not a paged result.
     */
    @POST(OrderApi.GET_DATE_TYPE_PARAMS)
    fun getDateTypeParams(@Body body: RequestBody): Single<BaseResponse<List<OrderDateAngeBean>>>
}
