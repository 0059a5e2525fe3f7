/*
 * Declares the Retrofit endpoints of the mall product service. Each call posts a RequestBody built
 * by the caller and returns a Single of the BaseResponse envelope. The payload is a detail bean, a
 * paged list of MallGoodsListBean or a freight bean.
 */
package com.renneren.module.goods.api.network

import com.renneren.module.goods.MallApi.CALCULATE_FREIGHT_AMOUNT
import com.renneren.module.goods.MallApi.GET_MALL_PRODUCT_DETAIL
import com.renneren.module.goods.MallApi.GET_MALL_PRODUCT_LIST
import com.renneren.module.goods.MallApi.SEARCH_MALL_GOODS_LIST
import com.renneren.module.goods.bean.FreightAmountBean
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.bean.MallGoodsListBean
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Instances come from the shared mallGoodsApi property, which asks FNNetworkApi to build the
 * service.
 */
interface MallGoodsApi {

    /**
     * 获取商品详情
     */
    @POST(GET_MALL_PRODUCT_DETAIL)
    fun getMallProductDetail(@Body body: RequestBody): Single<BaseResponse<MallGoodsDetailBean>>

    /**
     * 获取商品列表
     */
    @POST(GET_MALL_PRODUCT_LIST)
    fun getMallProductList(@Body body: RequestBody): Single<BaseResponse<PagedBean<MallGoodsListBean>>>

    /**
     * 获取运费信息
     */
    @POST(CALCULATE_FREIGHT_AMOUNT)
    fun calculateFreightAmount(@Body body: RequestBody): Single<BaseResponse<FreightAmountBean>>

    /**
     * Search returns the same paged MallGoodsListBean type as getMallProductList, so the same list
     * handling applies to both results.
     */
    @POST(SEARCH_MALL_GOODS_LIST)
    fun searchMallGoodsList(@Body body: RequestBody): Single<BaseResponse<PagedBean<MallGoodsListBean>>>

}
