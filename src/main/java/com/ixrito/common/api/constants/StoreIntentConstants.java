package com.ixrito.common.api.constants;

/**
 * Its fields are implicitly public static final compile-time constants, which Java inlines into
 * the classes that use them.
 */
public interface StoreIntentConstants {
    /**
     * 热卖
     */
    String HOT = "red://store/hot";
    /**
     * 订单
     */
    String URI_ORDER = "red://store/order";
    /**
     * 分类商品详情界面
     */
    String URI_CLASSIFY_DETAIL = "red://store/classifyDetail";
    /**
     * 商品详情界面
     */
    String URI_GOOD_DETAIL = "red://store/goodDetail";
    /**
     * 关于我们
     */
    String URI_ABOUTUS = "red://mine/about";
    /**
     * 平台规则
     */
    String URI_MANAGE = "red://manage/open";
    /**
     * 订单
     */
    String URI_MANAGE_ORDER = "red://manage/order";
    /**
     * 淘口令
     */
    String URI_CODE = "red://user/code";
    /**
     * 扫一扫
     */
    String URI_ERCODE = "red://zxing/capture";
    /**
     * 网页
     */
    String URI_WEB = "red://store/web";
    /**
     * 财富
     */
    String URI_GLOD = "red://user/glod";
    /**
     * 消息
     */
    String URI_MESSAGE = "red://user/msg";
    /**
     * 帮我
     */
    String URI_HELP = "red://user/help";
    /**
     * 帮我页面
     */
    String URI_HELP_DETAIL = "red://user/helpDetail";
    /**
     * 帮我赚
     */
    String URI_FRIENDS = "red://user/friends";
    /**
     * 帮我赚页面
     */
    String URI_FRIENDS_DETAIL = "red://user/friendsdetail";
    /**
     * 用户
     */
    String URI_USER_INFO = "red://user/info";
    /**
     * 订单查询
     */
    String URI_MANAGE_ORDER_FIND = "red://manage/findOrder";
}
