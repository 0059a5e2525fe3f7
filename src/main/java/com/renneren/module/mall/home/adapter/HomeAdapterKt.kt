/*
 * Item-type ids shared by MallModel and HomeAdapter to pick row layouts.
 */
package com.renneren.module.mall.home.adapter

const val ITEM_MALL_HOME_ACTIVITY = 0

const val ITEM_MALL_HOME_NULL = -1
