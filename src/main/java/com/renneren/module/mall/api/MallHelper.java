package com.renneren.module.mall.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class MallHelper {
    /**
     * Each call returns the single instance held by ServiceHelper.
     */
    public static MallService getMallService(){
        return ServiceHelper.INSTANCE;
    }

    // Lazily resolved once through the router on first access
    private static class ServiceHelper {
        /**
         * The holder runs its initialiser only once, so whatever the first lookup yields, even a
         * failed one, is kept for the life of the class.
         */
        private static final MallService INSTANCE = (MallService) ARouter.getInstance().build(MallConstants.Router.SERVICE)
                .navigation();
    }
}
