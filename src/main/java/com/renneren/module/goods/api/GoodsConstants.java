/*
 * Holds the route paths and extra keys that the goods module shares with its callers.
 */
package com.renneren.module.goods.api;

public class GoodsConstants {

    public static class Router{
        /**
         * Paths for ARouter navigation. SERVICE is the path that GoodsHelper looks up to get the
         * GoodsService provider.
         */
        public static final String GOODS_MALL_LIST = "/goods/mallBrandList";
        public static final String GOODS_MALL_DETAIL = "/goods/mallDetail";
        public static final String SERVICE = "/goods/service";
    }

    public static class KEY{
        public static final String SPU_ID = "spuId";

        public static final String ACTIVITY_ID = "activityId";
    }
}
