package com.renneren.module.user

/**
 * 用户收货地址相关的通知事件
 */
object UserEvent{

    //刷新收货地址
    const val USER_REFRESH_ADDRESS = "USER_REFRESH_ADDRESS"

    //选择收货地址
    const val USER_ADDRESS_SELECT = "USER_ADDRESS_SELECT"
}
