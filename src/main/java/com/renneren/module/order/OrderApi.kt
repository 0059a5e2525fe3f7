package com.renneren.module.order

/**
 * 订单接口地址
 */
object OrderApi {
    //获取商城订单列表
    const val GET_MALL_ORDER_LIST = "/api/ecorderserver/api/order/getOrderList"

    //获取商城子订单列表
    const val GET_MALL_CHILD_ORDER_LIST = "/api/ecorderserver/api/order/getSubOrderList"

    //确认收货
    const val ORDER_CONFIRM_RECEIPT = "/api/ecorderserver/api/order/receipt"

    //子订单确认收货
    const val ORDER_CHILD_CONFIRM_RECEIPT = "/api/ecorderserver/api/order/subOrderReceipt"

    //获取商城订单详情
    const val GET_MALL_ORDER_DETAIL = "/api/ecorderserver/api/order/getOrderDetail"

    //获取商城订单确认信息
    const val GET_MALL_CONFIRM_ORDER_INFO = "/api/ecproductserver/api/pay/getProductInfo"

    //创建商城订单
    const val CREATE_MALL_ORDER = "/api/ecproductserver/api/pay/createOrder"

    //取消订单
    const val CANCEL_ORDER = "/api/ecorderserver/api/order/cancelOrder"

    //请求函数为 getDateTypeParams
    //订单时间类型接口
    const val GET_DATE_TYPE_PARAMS = "/api/orderserver/app/order/getDateTypeParams"

}
