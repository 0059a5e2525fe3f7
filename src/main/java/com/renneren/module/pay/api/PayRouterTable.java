/*
 * Holds the route path that PayHelper uses to find PayService.
 */
package com.renneren.module.pay.api;

public class PayRouterTable {

  /**
   * 支付服务
   */
  public static final String SERVICE = "/pay/service";
}
