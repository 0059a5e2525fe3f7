/*
 * Wraps three mall API calls. Each call serialises a parameter map to JSON with Gson and sends it
 * as an application/json UTF-8 body. It then passes the response through the network layer's
 * applyHttpDataCompose to get the typed data. The activity list call also tags every returned row
 * with an item type, so HomeAdapter can pick a layout for it. Callers choose schedulers and
 * subscribe themselves.
 */
package com.renneren.module.mall.model

import com.renneren.module.mall.api.network.mallApi
import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.bean.MallHomeBannerBean
import com.renneren.module.mall.home.adapter.ITEM_MALL_HOME_ACTIVITY
import com.renneren.module.mall.home.adapter.ITEM_MALL_HOME_NULL
import com.google.gson.Gson
import com.beltebex.common.bean.PagedBean
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MallModel {

    /**
     * 获取活动专区列表数据
     */
    fun getMallHomeActivityList(page: Int, size: Int): Single<PagedBean<MallHomeActivityBean>> {
        return mallApi.getMallHomeActivityList(
            Gson().toJson(
                hashMapOf<String, Any>(
                    Pair(
                        "page", page
                    ),
                    Pair(
                        "size", size
                    )
                )
            ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
            .map {
                // A row with a null or empty productList gets ITEM_MALL_HOME_NULL (-1), and any
                // other row gets ITEM_MALL_HOME_ACTIVITY (0); for example, a row with three
                // products becomes 0. If rows itself is null, nothing is tagged.
                it.rows?.forEach { item ->
                    item.itemType = if (item.productList.isNullOrEmpty()) ITEM_MALL_HOME_NULL else ITEM_MALL_HOME_ACTIVITY
                }
                return@map it
            }
    }

    /**
     * 商城首页banner
     */
    fun getMallHomeBannerConfig(): Single<MallHomeBannerBean> {
        // The body is an empty JSON object, {}, since the map has no entries.
        return mallApi.getMallHomeBannerConfig(
            Gson().toJson(hashMapOf<String, Any>())
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * 获取活动详情
     */
    fun getMallActivityInfo(activityId: String): Single<MallHomeActivityBean.ActivityVoBean> {
        // The body is a single-field JSON object holding activityId.
        return mallApi.getMallHomeActivityInfo(
            Gson().toJson(
                hashMapOf<String, Any>(
                    Pair(
                        "activityId",
                        activityId
                    )
                )
            ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }
}
