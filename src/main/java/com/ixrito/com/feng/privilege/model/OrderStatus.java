package com.ixrito.com.feng.privilege.model;

/**
 * Order status codes; values go up in steps of three.
 */
public interface OrderStatus {
    //订单状态
    int PAY_WAIT = 0;//待支付
    int PAY_SUCCESS = 3;//支付完成
    int COMPLETE = 6;//订单完成
    int REFUND_ING = 9;//退款中
    int REFUND_END = 12;//退款完成
    int CLOSE_HAND = 15;//手动关闭
    int CLOSE_TIMEOUT = 18;//超时关闭
}
