/*
 * Holds the POST paths that MallHomeApi uses for the activity list, activity detail and banner
 * endpoints, as const values so annotations can use them.
 */
package com.renneren.module.mall.api.network

object MallApi {
    /**
     * 获取商城菜单配置
     */
    const val GET_MALL_HOME_ACTIVITY_LIST = "/api/ecproductserver/api/activity/getActivityList"

    /**
     * 获取商城菜单活动配置详情
     */
    const val GET_MALL_HOME_ACTIVITY_INFO = "/api/ecproductserver/api/activity/getActivityInfo"

    /**
     * 获取商城活动页Banner
     */
    const val GET_MALL_HOME_BANNER_CONFIG = "/api/ecoperationserver/api/getBannerConfig"
}
