/*
 * Groups string constants. Router holds route paths, such as SERVICE, which MallHelper passes to
 * ARouter's build. KEY holds argument key names.
 */
package com.renneren.module.mall.api;

public class MallConstants {
    public static class Router{
        public static final String MALL_HOME = "/mall/home";
        public static final String MALL_VENUE = "/mall/venue";
        public static final String SERVICE = "/mall/service";
        public static final String MALL_SEARCH = "/mall/search";
    }
    public static class KEY{
        public static final String ACTIVITY_ID = "activityId";
    }
}
