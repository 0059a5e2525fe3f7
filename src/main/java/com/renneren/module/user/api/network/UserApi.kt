/*
 * Retrofit declarations for the user server's address endpoints. Each method POSTs a JSON body
 * built by the caller to a fixed path and returns an RxJava Single of the server envelope,
 * BaseResponse, with the payload type inside. The shared instance comes from userApi, and
 * AddressModel builds the bodies and unwraps the envelopes.
 */
package com.renneren.module.user.api.network

import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.bean.DistrictsBean
import com.renneren.module.user.bean.HotCityBean
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * No path or header varies per call. The field names and the payload are decided entirely by the
 * RequestBody the caller passes in.
 */
interface UserApi {
    /**
     * 获取地址列表（分页）
     */
    @POST("/api/userserver/api/address/getUserAddressList")
    fun getAddressList(@Body body: RequestBody): Single<BaseResponse<PagedBean<AddressBean>>>

    /**
     * 添加地址
     */
    @POST("/api/userserver/api/address/addUserAddress")
    fun addUserAddress(@Body body: RequestBody): Single<BaseResponse<AddressBean>>

    /**
     * 获取县级市列表
     */
    @POST("/api/userserver/api/address/getDistrictList")
    fun getDistrictList(@Body body: RequestBody): Single<BaseResponse<DistrictsBean>>

    /**
     * 获取热门城市列表
     */
    @POST("/api/userserver/api/address/getHotCity")
    fun getHotCityList(@Body body: RequestBody): Single<BaseResponse<List<HotCityBean>>>

    /**
     * 设置默认
     */
    @POST("/api/userserver/api/address/setAddressDefault")
    fun setAddressDefault(@Body body: RequestBody): Single<BaseResponse<Boolean>>

    /**
     * 修改地址
     */
    @POST("/api/userserver/api/address/modifyUserAddress")
    fun modifyUserAddress(@Body body: RequestBody): Single<BaseResponse<AddressBean>>

    /**
     * 删除地址
     */
    @POST("/api/userserver/api/address/delUserAddress")
    fun delUserAddress(@Body body: RequestBody): Single<BaseResponse<Boolean>>

    /**
     * 根据地址ID获取地址详情
     */
    @POST("/api/userserver/api/address/getAddressInfo")
    fun getAddressInfo(@Body body: RequestBody): Single<BaseResponse<AddressBean>>

    /**
     * 获取默认地址
     */
    @POST("/api/userserver/api/address/getDefaultAddress")
    fun getDefaultAddress(@Body body: RequestBody): Single<BaseResponse<AddressBean>>

}
