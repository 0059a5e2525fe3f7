/*
 * Intent extra key for passing an order number.
 */
package com.renneren.module.order

object IntentKey {
    const val ORDER_NO = "ORDER_NO"
}
