/*
 * Holds the relative endpoint paths for the pay-info request and the mall order payment requests.
 */
package com.renneren.module.pay

object PayApi {
    /** 付款信息获取 */
    const val GET_FN_PAY_INFO = "api/operationserver/cardOpeningPage/payInfo"


    /** 商城-商品订单支付 */
    const val MALL_PRODUCT_PAY = "api/ecproductserver/api/pay/productPay"

    /** 商城-商品订单再次支付 */
    const val MALL_PAY_AGAIN = "/api/ecproductserver/api/pay/twicePay"
}
