/*
 * Gives one lazily created GoodsService to any caller.
 */
package com.renneren.module.goods.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsHelper {
    public static GoodsService getGoodsService(){
        return ServiceHelper.INSTANCE;
    }

    private static class ServiceHelper{
        /**
         * Set when the holder class is first initialized, which happens on the first
         * getGoodsService call. The ARouter navigation result is cast to GoodsService.
         */
        private static final GoodsService INSTANCE = (GoodsService) ARouter.getInstance().build(GoodsConstants.Router.SERVICE).navigation();
    }
}
