/*
 * Holds the relative request paths for the user service's shipping-address and region lookup
 * endpoints as compile-time constants. Every path shares the same address prefix, so changing that
 * prefix means editing each constant.
 */
package com.renneren.module.user

object UserApiUrl {

    //获取用户收货地址列表
    const val GET_ADDRESS_LIST = "/api/userserver/api/address/getUserAddressList"

    //获取指定的用户地址
    const val GET_ADDRESS_INFO = "/api/userserver/api/address/getAddressInfo"

    //设置默认地址
    const val SET_ADDRESS_DEFAULT = "/api/userserver/api/address/setAddressDefault"

    //获取默认收货地址
    const val GET_DEFAULT_ADDRESS = "/api/userserver/api/address/getDefaultAddress"

    //新增收货地址
    const val ADD_USER_ADDRESS = "/api/userserver/api/address/addUserAddress"

    //修改收货地址
    const val MODIFY_USER_ADDRESS = "/api/userserver/api/address/modifyUserAddress"

    //删除收货地址
    const val DEL_USER_ADDRESS = "/api/userserver/api/address/delUserAddress"

    //获取地区列表
    const val GET_DISTRICT_LIST = "/api/userserver/api/address/getDistrictList"

    //获取热门城市
    const val GET_HOT_CITY_LIST = "/api/userserver/api/address/getHotCity"
}
