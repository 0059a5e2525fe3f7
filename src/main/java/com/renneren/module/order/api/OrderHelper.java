/*
 * Gives access to the OrderService found through ARouter at the SERVICE path, looked up once when
 * getOrderService is first called.
 */
package com.renneren.module.order.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderHelper {
    public static OrderService getOrderService(){
        return ServiceHelper.INSTANCE;
    }

    private static class ServiceHelper{
        private static final OrderService INSTANCE = (OrderService) ARouter.getInstance().build(OrderRouterTable.SERVICE).navigation();
    }
}
