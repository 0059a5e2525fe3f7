/*
 * Declares the view type constants that tie each mall goods detail row bean to its layout and its
 * binding branch in the adapter.
 */
@file:JvmName("MallGoodsDetailAdapterKt")

package com.renneren.module.goods.mall.detail.adapter

/**
 * description: 商城商品详情的类型声明
 */
const val GOODS_MALL_DETAIL_INFO = 1001
const val GOODS_MALL_DETAIL_RICH_TEXT = 1003
const val GOODS_MALL_DETAIL_IMAGE = 1005
const val GOODS_MALL_DETAIL_TYPE_TITLE = 1004

const val GOODS_MALL_DETAIL_RECOMMEND_TITLE = 1006
const val GOODS_MALL_DETAIL_RECOMMEND = 1007

const val GOODS_MALL_DETAIL_SKU_ADDRESS = 1002
