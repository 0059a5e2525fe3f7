/*
 * Hands out one PayService looked up through ARouter; the holder class creates it on the first
 * getOrderService call.
 */
package com.renneren.module.pay.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class PayHelper {

  private static class ServiceHelper {
    private static final PayService INSTANCE = (PayService) ARouter.getInstance()
        .build(PayRouterTable.SERVICE).navigation();
  }

  public static PayService getOrderService() {
    return ServiceHelper.INSTANCE;
  }

}
