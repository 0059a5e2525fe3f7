package com.ixrito.com.feng.privilege.model;

/**
 * Order type codes; the numbers are fixed and not sequential.
 */
public interface OrderType {

    int GAODE = 5; //高德
    int PRIVILEGE_CARD = 2;  //权益卡订单
    int PRIVILEGE_RECHARGE = 3;  //权益充值订单
    int MEITUAN = 4;//美团
    int XIAO_JU = 7; //生活缴费
    int MOVICE_TICKET = 8; //电影票
    int PHONE_RECHARGE = 20; //手机话费
}
