/*
 * Implements OrderService by routing to the mall order list; init does nothing.
 */
package com.renneren.module.order.api

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

class OrderServiceImpl : OrderService {

    override fun init(context: Context) {

    }

    override fun toMallOrderList(id: String?) {
        // Routing errors are caught and printed, so callers do not receive them.
        try {
            ARouter.getInstance().build("/order/mallList")
                    .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
