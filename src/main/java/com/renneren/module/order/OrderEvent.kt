/*
 * Event name constant for asking the mall order list to refresh.
 */
package com.renneren.module.order

object OrderEvent {

    const val ORDER_MALL_REFRESH_LIST = "ORDER_MALL_REFRESH_LIST"

}
