/*
 * Route path strings for ARouter navigation to the main screen and to the service.
 */
package com.ixrito.com.api;

public class AppRouterTable {

    public static final String APP_MAIN = "/app/main";

    /**
     * 服务
     */
    public static final String SERVICE = "/app/service";
}
