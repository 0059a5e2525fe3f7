/*
 * Holds string keys that name cached data sets; each value must stay distinct, or two data sets
 * would share one cache entry.
 */
package com.ixrito.common.api.constants;

public interface StoreCacheConstants {
    // 首页数据
    String HOME_CLASSIFY = "store_e";
    String HOME_RECOMMEND = "store_d";
    String HOME_HOT = "store_c";
    String HOME_GV = "store_b";
    String BANNER = "store_a";
    String SUBJECT = "store_f";
    String SEARCH_RECORD = "store_g";
    String ITEM_DETAIL = "store_h";
    // 超级分类
    String SUPER_CLASSIFY = "store_i";
    // 推荐分类
    String RECOMMEND_CLASSIFY = "store_j";

    /**
     * These keys use readable names, not the store_ letter pattern.
     */
    String FN_CLASSIFY = "fn_classify";
    String FN_HOME_DATA = "fn_home";
    String FN_HOME_GOODS = "fn_goods";

}
