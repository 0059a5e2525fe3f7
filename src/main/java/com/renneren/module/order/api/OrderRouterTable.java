/*
 * Route path strings for ARouter: five screen paths for mall orders, and one for the cross-module
 * service that OrderHelper looks up.
 */
package com.renneren.module.order.api;

public class OrderRouterTable {

    /*  商城订单相关  */
    public static final String ORDER_MALL_CONFIRM = "/order/mallConfirm";// 确认订单
    public static final String ORDER_MALL_LIST = "/order/mallList"; //订单列表
    public static final String ORDER_MALL_DETAIL = "/order/mallDetail"; //订单详情
    public static final String ORDER_MALL_PAY_RESULT = "/order/mallPayResult"; //支付结果
    public static final String ORDER_MALL_TRADE_SUCCESS = "/order/tradeSuccess"; //详情-交易成功


    /*  模块间服务   */
    public static final String SERVICE = "/order/service";
}
