/*
 * Builds JSON request bodies for the mall goods list, detail, freight and search calls and passes
 * them to mallGoodsApi, returning its Single after a shared FNNetworkApi transformer. Each method
 * fills a HashMap, serializes it with a new Gson and wraps it as a UTF-8 JSON RequestBody. The
 * detail call uses applyHttpCompose and keeps the BaseResponse wrapper. The other three use
 * applyHttpDataCompose, and their return types lack that wrapper. No state is kept between calls.
 */
package com.renneren.module.goods.mall.model

import com.renneren.module.goods.api.network.mallGoodsApi
import com.renneren.module.goods.bean.FreightAmountBean
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.bean.MallGoodsListBean
import com.google.gson.Gson
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

class MallGoodsModel {
    /**
     * 获取商城商品列表
     */
    fun getMallProductList(activityId:String,page:Int,pageSize:Int,sortFile:String = "",sortType:Int? = null): Single<PagedBean<MallGoodsListBean>>{
        return mallGoodsApi.getMallProductList(
            Gson().toJson(HashMap<String, Any?>().apply {
                put("activityId", activityId)
                put("page", page)
                // The server key is "size", not "pageSize".
                put("size", pageSize)
                put("sortFile", sortFile)
                // sortType is added only when set, so its key is absent otherwise, while sortFile
                // is always sent and defaults to an empty string.
                if (sortType != null) {
                    put("sortType", sortType)
                }
            }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpDataCompose())
    }

    /**
     * 获取商城商品详情
     */
    fun getMallProductDetail(spuId:String) : Single<BaseResponse<MallGoodsDetailBean>> {
        // applyHttpCompose keeps the BaseResponse, so callers read the detail from the response
        // wrapper themselves.
        return mallGoodsApi.getMallProductDetail(Gson().toJson(HashMap<String, Any?>().apply {
            put("spuId", spuId)
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpCompose())
    }

    /**
     * 直接购买SKU商品计算运费
     */
    fun calculateFreightAmount(addressId:Long,amount:Int,skuId:Long,spuId:Long) : Single<FreightAmountBean> {
        // All four values are put as numbers, so the ids go out as JSON numbers rather than
        // strings.
        return mallGoodsApi.calculateFreightAmount(Gson().toJson(HashMap<String, Any?>().apply {
            put("addressId", addressId)
            put("amount", amount)
            put("skuId", skuId)
            put("spuId", spuId)
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpDataCompose())
    }

    /**
     * 搜索商品
     */
    fun searchMallGoodsList(page:Int,size:Int,word: String?,sortFile:String?,sortType:Int?,activityId:String? = null): Single<PagedBean<MallGoodsListBean>> {
        // Nullable values are put unconditionally here. A default Gson instance leaves null map
        // entries out when writing, so an unset word, sort field or activityId does not appear in
        // the body.
        return mallGoodsApi.searchMallGoodsList(Gson().toJson(HashMap<String, Any?>().apply {
            put("page", page)
            put("size", size)
            put("activityId", activityId)
            put("sortFile", sortFile)
            put("sortType", sortType)
            put("word", word)
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpDataCompose())
    }
}
