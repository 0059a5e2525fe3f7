/*
 * Holds the relative endpoint paths of the mall product service (detail, list, freight and
 * search), which MallGoodsApi uses in its POST annotations.
 */
package com.renneren.module.goods

object MallApi {

    /**
     * 获取商品详情
     */
    const val GET_MALL_PRODUCT_DETAIL = "api/ecproductserver/api/product/getProductDetail"

    /**
     * 商品列表
     */
    const val GET_MALL_PRODUCT_LIST = "api/ecproductserver/api/product/getProductList"

    /**
     * 获取运费信息
     */
    const val CALCULATE_FREIGHT_AMOUNT = "api/ecproductserver/api/pay/calculateFreightAmount"

    const val SEARCH_MALL_GOODS_LIST = "/api/ecproductserver/api/product/search"

}
