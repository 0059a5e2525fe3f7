/*
 * Declares Retrofit POST calls for the mall home activity list, one activity's details and the
 * banner config. Each call takes a prebuilt JSON RequestBody and returns a Single of a
 * BaseResponse. The list comes back paged, and the detail uses the nested ActivityVoBean type.
 * Instances come from the mallApi property.
 */
package com.renneren.module.mall.api.network

import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.bean.MallHomeBannerBean
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MallHomeApi {
    /**
     * 获取商城菜单配置
     */
    @POST(MallApi.GET_MALL_HOME_ACTIVITY_LIST)
    fun getMallHomeActivityList(@Body body: RequestBody): Single<BaseResponse<PagedBean<MallHomeActivityBean>>>

    /**
     * 获取商城菜单活动配置详情
     */
    @POST(MallApi.GET_MALL_HOME_ACTIVITY_INFO)
    fun getMallHomeActivityInfo(@Body body: RequestBody): Single<BaseResponse<MallHomeActivityBean.ActivityVoBean>>

    /**
     * 获取商城活动页Banner
     */
    @POST(MallApi.GET_MALL_HOME_BANNER_CONFIG)
    fun getMallHomeBannerConfig(@Body body: RequestBody): Single<BaseResponse<MallHomeBannerBean>>
}
