/*
 * Hands out one UserService, found through ARouter under the "/user/service" path.
 */
package com.renneren.module.user.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserHelper {

    public static UserService getUserService(){
     return ServiceHelper.INSTANCE;
    }

    /**
     * Holder class: the JVM runs this lookup once, on the first getUserService call, and each
     * later call reuses the same result.
     */
    private static class ServiceHelper{
        private static final UserService INSTANCE = (UserService) ARouter.getInstance().build(UserRouterTable.SERVICE).navigation();
    }
}
