/*
 * Gives out one shared AppService, created lazily through a holder class on the first getService
 * call; the JVM initializes that class once. The lookup first tries the route path and, if that
 * throws or yields null, falls back to the interface type, so the result can still be null.
 */
package com.ixrito.com.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppHelper {
    public static AppService getService() {
        return ServiceHelper.INSTANCE;
    }

    private static class ServiceHelper {
        private static final AppService INSTANCE = getInstance();

        private static AppService getInstance() {
            AppService service = null;
            try {
                service = (AppService) ARouter.getInstance().build(AppRouterTable.SERVICE)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (service == null) {
                service = ARouter.getInstance().navigation(AppService.class);
            }
            return service;
        }
    }
}
