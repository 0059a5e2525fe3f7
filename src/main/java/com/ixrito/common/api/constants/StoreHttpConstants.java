/*
 * Holds the absolute HTTPS endpoint URLs for the app's server calls, one String constant per
 * operation, grouped loosely by feature. Every value repeats the same host and /api/ prefix, then
 * a segment such as userserver, operationserver, orderserver, productserver, privilegeserver,
 * integralserver, payserver or thirdpart that picks the backend path. No base string is shared, so
 * changing the host means editing each entry. As interface fields these are implicitly public
 * static final compile-time constants, which Java inlines into the classes that reference them, so
 * those classes must be recompiled after a value changes.
 */
package com.ixrito.common.api.constants;

/**
 * Declares no methods, so a class can use a field as StoreHttpConstants.NAME or implement the
 * interface and use the bare name.
 */
public interface StoreHttpConstants {
    //登录注册
    //登录
    String FN_LOGIN = "https://api.store.example/api/userserver/user/loginPhone";
    //注册
    String FN_REGIST = "https://api.store.example/api/userserver/user/phoneRegister";
    //用户注册
    String FN_USER_REGIST = "https://api.store.example/api/userserver/user/userRegister/v2";
    //绑定手机号
    String FN_BIND_PHONE = "https://api.store.example/api/userserver/user/verificationCode";
    //banner
    String FN_START_PAGE = "https://api.store.example/api/operationserver/guide/init";
    /**
     * Belongs to the operationserver appMine group with GET_APP_TAB_BAR and MINE_FLOATING_WINDOW
     * further down, not to the guide routes around it.
     */
    String APP_MINE_CAPSULE = "https://api.store.example/api/operationserver/appMine/capsule";
    //绑定支付宝
    String FN_BIND_ALIPAY = "https://api.store.example/api/userserver/user/updateUserAliPayNo";
    //引导
    String FN_GUIDE = "https://api.store.example/api/operationserver/guide/guide";
    //根据id批量获取商品信息
    String FN_GOODS_LIST_BY_ID = "https://api.store.example/api/productserver/product/searchOptimusMaterial";
    /**
     * Routed under /api/thirdpart/ rather than a product path, like FN_TUAN_YOU below; the
     * taoke365 segment is part of the server route and must stay as written.
     */
    String FN_GETURL = "https://api.store.example/api/thirdpart/taoke365/getUrl";
    //一码推变形链接
    String FN_CHANGE_LINK = "https://api.store.example/api/operationserver/turnChain/turnChainLink";
    //商品搜索
    String FN_GOODS_SEARCH = "https://api.store.example/api/productserver/product/searchProduct";
    //获取淘口令
    String FN_TAO_CODE_CREATE = "https://api.store.example/api/productserver/product/tpwdCreate";
    //获取分享H5
    String FN_SHOP_H5 = "https://api.store.example/api/productserver/product/getShopH5";
    /**
     * Shares the app/msg prefix with FN_SYS_MSG and FN_CHANGE_SYSTEM_STATUS; FN_HAS_OFFICAL_MSG is
     * the matching entry under app/notice.
     */
    String FN_HAS_SYSTEM_MSG = "https://api.store.example/api/operationserver/app/msg/hasNoReadMsg";
    //获取我的收益
    String FN_INCOME_ALL = "https://api.store.example/api/orderserver/app/order/findMyEarnings";

    //获取服务消息
    String FN_SYS_MSG = "https://api.store.example/api/operationserver/app/msg/getMsgByUserId";

    //获取最新的官方通知
    String FN_OFFICAL_MSG = "https://api.store.example/api/operationserver/app/notice/getAllSysNotice";
    //已读取最新的系统消息
    String FN_CHANGE_SYSTEM_STATUS = "https://api.store.example/api/operationserver/app/msg/readAllMsg";
    /**
     * Notice-side twin of FN_CHANGE_SYSTEM_STATUS: that one ends in msg/readAllMsg and this one in
     * notice/readAllNotice, so swapping them sends the request to the other resource.
     */
    String FN_CHANGE_OFFICAL_STATUS = "https://api.store.example/api/operationserver/app/notice/readAllNotice";
    //是否有未读的官方通知
    String FN_HAS_OFFICAL_MSG = "https://api.store.example/api/operationserver/app/notice/hasNoReadNoticeOrMsg";
    //根据KEY获取配置值
    String FN_MATCH_DATA = "https://api.store.example/api/operationserver/app/config/getValueByKey";

    //获取签名链接
    String FN_GETSIGNURL = "https://api.store.example/api/operationserver/appIndex/getSignUrl";
    //换绑手机号
    String FN_CHANGE_PHONE = "https://api.store.example/api/userserver/user/updatePhone";
    //获取验证码
    String FN_GET_YAN_ZHENG_MA = "https://api.store.example/api/userserver/user/findVcode";
    //微信登录获取用户信息
    String FN_GET_WX_USER_INFO = "https://api.store.example/api/userserver/user/findUserByCode";
    //绑定微信
    String FN_BIND_WX_BY_ID = "https://api.store.example/api/userserver/user/bindingWxByUserId";
    //钱包余额
    String FN_ACCOUNT_BALANCE = "https://api.store.example/api/orderserver/app/order/getWalletBalance";
    //申请提现
    String FN_APPLY_TX = "https://api.store.example/api/orderserver/app/order/applyWithdrawal";

    //订单列表
    String FN_ORDER = "https://api.store.example/api/orderserver/app/order/findOrderCommissionList";
    //地址解析
    String FN_THIRD_ROUTING = "https://api.store.example/api/operationserver/app/routing/thirdRouting";
    //微信手机号登录没有绑定的进行绑定
    String FN_OKEY_BIND = "https://api.store.example/api/userserver/user/wxOauthBindingPhone";
    //一键取号登录
    String FN_OKEY_LOGIN = "https://api.store.example/api/userserver/user/phoneNumberOauth";
    //微信绑定手机号
    String FN_WX_BINDING_PHONE = "https://api.store.example/api/userserver/user/wxBindingPhone";
    //微信注册
    String FN_WX_PHONE_REGISTER = "https://api.store.example/api/userserver/user/wxPhoneRegister";
    //退出登录
    String FN_USER_LOGOUT="https://api.store.example/api/userserver/user/app/logout";
    //用户通知
    String FN_USER_NOTICE = "https://api.store.example/api/userserver/user/notice";
    /**
     * Cannot be built by appending /change to FN_USER_NOTICE: this path is
     * userserver/app/user/notice/change, with app before user, while FN_USER_NOTICE is
     * userserver/user/notice.
     */
    String FN_USER_NOTICE_CHANGE = "https://api.store.example/api/userserver/app/user/notice/change";
    //用户信息
    String FN_MY_INFO = "https://api.store.example/api/userserver/user/myAccountInfo";
    //特权信息
    String FN_PRIVILEGEINFO = "https://api.store.example/api/userserver/user/app/privilegeInfo";
    //查询特权
    String FN_FIND_PEIVILEGE = "https://api.store.example/api/userserver/user/app/findPrivilege";
    //解除绑定
    String FN_USER_UNBUNDLING= "https://api.store.example/api/userserver/user/app/unbundling";
    //获取我的佣金统计数据
    String FN_FIND_COMMISSION_STATISTICS = "https://api.store.example/api/orderserver/app/order/getDateTypeParams";
    /**
     * This and FN_ORDER_HOME_TOP both point at orderserver/app/order; this one ends in
     * findOrderCommissionStatistics, the other in getProfitReport.
     */
    String FN_ORDER_HOME = "https://api.store.example/api/orderserver/app/order/findOrderCommissionStatistics";
    //首页信息
    String FN_HOME_INDEX_URL = "https://api.store.example/api/operationserver/appIndex/getAppIndexInfo";
    //我的团队
    String FN_MY_TEAM = "https://api.store.example/api/userserver/user/myTeam";

    /**
     * Lives under userserver/userCash, unlike GET_CASH_DETAIL, FN_ACCOUNT_BALANCE and FN_TX_LIST,
     * which sit under orderserver/app/order.
     */
    String MY_CASH = "https://api.store.example/api/userserver/userCash/myCash";
    //获取收益详情
    String GET_CASH_DETAIL = "https://api.store.example/api/orderserver/app/order/findUserAppDetail";

    /**
     * Shares the orderserver/app/order prefix with FN_APPLY_TX; this one ends in
     * getWithdrawalInfo, that one in applyWithdrawal.
     */
    String FN_MY_PURSE_RULE = "https://api.store.example/api/orderserver/app/order/getWithdrawalInfo";
    String FN_TX_LIST = "https://api.store.example/api/orderserver/app/order/findUserApplyList";
    /**
     * The route is findSettlementList, separate from FN_INCOME_ALL, which ends in findMyEarnings.
     */
    String FN_TOTAL_INCOME = "https://api.store.example/api/orderserver/app/order/findSettlementList";
    //首页弹框
    String FN_HOME_DIALOG = "https://api.store.example/api/operationserver/dialog/getDialog";

    /**
     * The version exists only in the path (/v3) and not in the constant name, so moving to another
     * version means editing this string.
     */
    String FN_SMART_SEARCH = "https://api.store.example/api/operationserver/search/smartSearch/v3";

    /**
     * The server route is spelled getAllHostSearchKeyword and has to match the backend character
     * for character, so keep it as is even though the constant says HOT.
     */
    String FN_HOT_SEARCH = "https://api.store.example/api/operationserver/hotSearch/getAllHostSearchKeyword";

    /**
     * Pinned to /v1; the other shareProduct routes after it carry no version suffix.
     */
    String FN_SHARE_PRODUCT_LIST = "https://api.store.example/api/productserver/shareProduct/findShareProductList/v1";

    /**
     * Routed to productserver/shareProduct/createTwd, not to the operationserver/turnChain routes
     * used by FN_CHANGE_LINK and the CHANGE_LINK_V* entries.
     */
    String FN_SHARE_CHANGE_LINK = "https://api.store.example/api/productserver/shareProduct/createTwd";

    String FN_SHARE_COUNT = "https://api.store.example/api/productserver/shareProduct/shareAdd";

    String FN_SHARE_PRODUCT_CHECK_COUPON = "https://api.store.example/api/productserver/shareProduct/checkCoupon";

    /**
     * The privilegeserver/app/index group starts here; FN_PRIVILEGE_SEARCH,
     * FN_PRIVILEGE_SEARCH_RECOMMEND, FN_PRIVILEGE_CATEGORY_INFO, FN_PRIVILEGE_ORDER_ROUTER and
     * FN_PRIVILEGE_CARD_INFO all extend the same prefix.
     */
    String FN_PRIVILEGE_INDEX = "https://api.store.example/api/privilegeserver/app/index/getAppIndex";

    /**
     * Unversioned search; FN365_V2_SEARCH targets index/v2/search on the same prefix, so the two
     * are different routes.
     */
    String FN_PRIVILEGE_SEARCH = "https://api.store.example/api/privilegeserver/app/index/search";

    /**
     * Here the version sits before the action (index/v2/recommend) rather than as a trailing /v2
     * as in FN_USER_REGIST, so a version change edits the middle of the path.
     */
    String FN_PRIVILEGE_SEARCH_RECOMMEND = "https://api.store.example/api/privilegeserver/app/index/v2/recommend";

    String FN_PRIVILEGE_CATEGORY_INFO = "https://api.store.example/api/privilegeserver/app/index/getCategoryInfo";

    String FN_PRIVILEGE_ORDER_ROUTER = "https://api.store.example/api/privilegeserver/app/index/router";

    String FN_PRIVILEGE_CARD_INFO = "https://api.store.example/api/privilegeserver/app/index/getCardInfo";

    /**
     * Despite PRIVILEGE in the names, both order-list routes sit under operationserver/app/rights,
     * not privilegeserver.
     */
    String FN_PRIVILEGE_ORDER_LIST = "https://api.store.example/api/operationserver/app/rights/order";

    /**
     * The route differs by action name (getCommonOrderList), not by a /v2 segment; the _V2 appears
     * only in the constant name.
     */
    String FN_PRIVILEGE_ORDER_LIST_V2 = "https://api.store.example/api/operationserver/app/rights/getCommonOrderList";

    String FN_PRIVILEGE_AMAP_AUTH_DATA = "https://api.store.example/api/privilegeserver/app/amap/getAuthData";

    /**
     * Authorization for this group goes through userserver, while the next two routes use
     * productserver/common/cps, the same prefix as FN_GOOD_LIST, FN_GOODS_DETAIL and
     * GET_SEARCH_SUGGEST.
     */
    String FN_PDD_AUTH = "https://api.store.example/api/userserver/user/app/pddAuthorization";
    /**
     * Ends in common/cps/turnChain on productserver, a separate route from the operationserver
     * turnChain links.
     */
    String FN_PDD_GENERATE_URL = "https://api.store.example/api/productserver/common/cps/turnChain";
    String FN_PDD_GUESS_LIKE = "https://api.store.example/api/productserver/common/cps/pageGetRecommendProductList";

    /**
     * Holds the same URL as PRIVILEGE_ORDER_DETAIL further down, so both names reach
     * privilegeserver/app/order/getOrderDetail, and editing one leaves the other unchanged.
     */
    String FN365_ORDER_DETAIL = "https://api.store.example/api/privilegeserver/app/order/getOrderDetail";

    //获取邀请好友页面
    String FN_INVITE_FRIEND = "https://api.store.example/api/operationserver/app/shareInfo/getAllShareInfo";
    //找回订单
    String FN_RECOVERY_ORDER = "https://api.store.example/api/orderserver/app/order/recoveryOrder";
    //获取团油地址
    String FN_TUAN_YOU = "https://api.store.example/api/thirdpart/tuanyou/getTuanYouUrl";
    //游戏赚
    String FN_GAME_ZUAN = "https://api.store.example/api/operationserver/profile/icon/gaming";
    //活动渠道
    String FN_ACT_URL = "https://api.store.example/api/operationserver/sysTbk/getActivityUrl";
    //每日签到
    String FN_INTEGRAL_SIGNIN = "https://api.store.example/api/integralserver/integral/app/signin";
    /**
     * Shares integralserver/integral/app with FN_INTEGRAL_SIGNIN above and with the detail,
     * exchange and reward routes below.
     */
    String FN_INTEGRAL_COUNT = "https://api.store.example/api/integralserver/integral/app/getUserIntegralCount";
    String FN_INTEGRAL_CONFIG = "https://api.store.example/api/integralserver/integral/app/getIntegralConfig";
    String FN_INTEGRAL_NEWBIE_TASKS = "https://api.store.example/api/integralserver/integral/app/getUserNewbieTasks";
    String FN_INTEGRAL_DAILY_TASKS = "https://api.store.example/api/integralserver/integral/app/getUserDailyTasks";
    String FN_INTEGRAL_TASK_PROFIT = "https://api.store.example/api/integralserver/integral/app/finishTaskProfit";
    /**
     * The route segment is integrMain, not integralMain; it must match the server as written.
     */
    String FN_INTEGRAL_MAIN = "https://api.store.example/api/integralserver/integral/app/integrMain";

    /**
     * Sits under operationserver/manor/gaming with FN_MANOR_TASK_COMPLETED, which extends the same
     * prefix with task/record.
     */
    String FN_MANOR_AUTOLOGIN = "https://api.store.example/api/operationserver/manor/gaming/autologin";
    //积分收入明细
    String FN_IN_DETAIL = "https://api.store.example/api/integralserver/integral/app/getIntegIncomeDetails";
    //积分支出明细
    String FN_OUT_DETAIL = "https://api.store.example/api/integralserver/integral/app/getUserExpendDetails";
    //查询用户支付状态
    String FN_PAY_CHECK = "https://api.store.example/api/payserver/fn/findUserPayStatus";
    //收银台支付
    String FN_PAY = "https://api.store.example/api/payserver/cashier/pay";
    //积分兑换
    String FN_EXCHANGE = "https://api.store.example/api/integralserver/integral/app/integralExchange";

    /**
     * Same integral prefix; profitMonghe is the server's route name and is kept as written.
     */
    String FN_PROFIT_MONGHE = "https://api.store.example/api/integralserver/integral/app/profitMonghe";
    //手动领取奖励
    String RECEIVE_AWARD = "https://api.store.example/api/integralserver/integral/app/handObtain";

    /**
     * Ends in cancelOrder under privilegeserver/app/order; PHONE_CHARGE_CANCLE also ends in
     * cancelOrder but under operationserver/app/recharge, so the two are not interchangeable.
     */
    String CANCEL_PRIVILEGE_ORDER = "https://api.store.example/api/privilegeserver/app/order/cancelOrder";

    /* 领品中心 */
    //领品中心商品列表
    String FN_GOOD_LIST = "https://api.store.example/api/productserver/common/cps/getProductList";
    //领品中心分类
    String FN_THIRD_CATEGORY = "https://api.store.example/api/operationserver/cat/findCategoryList";

    /**
     * The seckill routes live under operationserver/seckill and are split by resource: activity,
     * user, sessions and product.
     */
    String FN_SECKILL_ACTIVITY_INFO = "https://api.store.example/api/operationserver/seckill/activity/info";

    /**
     * Placed among the seckill entries but routed to productserver/zeroPurchaseProduct.
     */
    String FN_ZERO_PURCHASE_PRODUCT_TAG = "https://api.store.example/api/productserver/zeroPurchaseProduct/orderProduct";

    /**
     * seckill/user/add and FN_GET_SECKILL_WINNER_LIST's seckill/user/page share the user resource
     * and differ only in the last segment.
     */
    String FN_SECKILL_USER_SUBSCRIBE = "https://api.store.example/api/operationserver/seckill/user/add";

    /**
     * Session, winner and product lists use routes ending in /page, while the product detail route
     * ends in /details.
     */
    String FN_GET_SECKILL_SESSIONS = "https://api.store.example/api/operationserver/seckill/sessions/page";

    String FN_GET_SECKILL_WINNER_LIST = "https://api.store.example/api/operationserver/seckill/user/page";

    String FN_GET_SECKILL_PRODUCT_LIST = "https://api.store.example/api/operationserver/seckill/product/page";

    String FN_GET_SECKILL_PRODUCT_DETAIL = "https://api.store.example/api/operationserver/seckill/product/details";

    /**
     * The V2 exists only in these names; the routes carry no version and share
     * operationserver/appIndex with FN_HOME_INDEX_URL, FN_GETSIGNURL and FN_CHECK_UPDATE.
     */
    String HOME_V2_CONFIG = "https://api.store.example/api/operationserver/appIndex/getAppIndexConfig";

    String HOME_V2_ACTIVITY_CONFIG = "https://api.store.example/api/operationserver/appIndex/getAppActivityConfig";

    /**
     * Pairs with HOME_V2_GET_COMMONLY_USE: this path is appIndex/sync/indexCommonlyUse and the
     * other is appIndex/getIndexCommonlyUse, so only the sync segment tells them apart.
     */
    String HOME_V2_COMMONLY_USE = "https://api.store.example/api/operationserver/appIndex/sync/indexCommonlyUse";

    String HOME_V2_GET_COMMONLY_USE = "https://api.store.example/api/operationserver/appIndex/getIndexCommonlyUse";
    /**
     * GET_TAB_BAR_URL is under appIndex while GET_APP_TAB_BAR is under appMine, so the two tab bar
     * routes belong to different resources.
     */
    String GET_TAB_BAR_URL = "https://api.store.example/api/operationserver/appIndex/getTabBarUrl";
    String GET_APP_TAB_BAR = "https://api.store.example/api/operationserver/appMine/tabBar";
    String MINE_FLOATING_WINDOW = "https://api.store.example/api/operationserver/appMine/getMineFloatingWindow";
    String HOME_SEARCH = "https://api.store.example/api/operationserver/appIndex/getIndexSearch";
    //升级页面
    String FN_FIND_UPGRADEINFO = "https://api.store.example/api/userserver/user/app/findUpgradeInfo";
    //获取商品详情
    String FN_GOODS_DETAIL = "https://api.store.example/api/productserver/common/cps/getProductDetails";
    /**
     * Uses productserver/product/getProductInfoBySearch, whereas FN_GOODS_DETAIL uses the
     * common/cps route.
     */
    String FN_GOODS_DETAIL_TB = "https://api.store.example/api/productserver/product/getProductInfoBySearch";
    //读取固定类型消息
    String RECEIPT_READ_MSG = "https://api.store.example/api/operationserver/app/msg/read";
    //应用弹框
    String GET_APP_POPUP_INFO = "https://api.store.example/api/operationserver/noLogin/getAppPopupInfo";
    //社区配置
    String COMMUNITY_SETTING = "https://api.store.example/api/operationserver/config/getCommunitySetting";
    /**
     * Not a versioned form of COMMUNITY_SETTING: the path changes from config/getCommunitySetting
     * to community/getAppCommunitySetting, so both remain distinct endpoints.
     */
    String COMMUNITY_SETTING_V2 = "https://api.store.example/api/operationserver/community/getAppCommunitySetting";
    String CHECK_ALIPAY_INFO = "https://api.store.example/api/userserver/user/checkAliPayInfo";

/**
     *权益相关接口
     */

    //权益确认支付信息
    String FN365_PAY_INFO = "https://api.store.example/api/privilegeserver/pay/getPayInfo";
    //权益支付流程
    String FN365_PAY = "https://api.store.example/api/privilegeserver/pay";
    //查询权益支付结果
    String FN365_PAY_RESULT = "https://api.store.example/api/privilegeserver/pay/getPayResult";
    //获取权益产品详情
    String FN365_PROUDCT_DETAIL = "https://api.store.example/api/privilegeserver/app/product/getProductInfo";
    //获取权益产品列表
    String FN365_PROUDCT_LIST = "https://api.store.example/api/privilegeserver/app/product/getProductList";
    //权益搜索
    String FN365_V2_SEARCH = "https://api.store.example/api/privilegeserver/app/index/v2/search";

    /**
     * Shares operationserver/cardOpeningPage with GET_PAY_INFO; the V2 appears only in the name.
     */
    String OPEN_CARD_V2 = "https://api.store.example/api/operationserver/cardOpeningPage/search";

    /**
     * 获取权益订单详情
     */
    String GET_PRIVILEGE_DETAIL = "https://api.store.example/api/privilegeserver/app/order/getPrivilegeOrderDetail";
    /**
     * 获取当前充值项信息
     */
    String GET_PAY_INFO = "https://api.store.example/api/operationserver/cardOpeningPage/payInfo";
    /**
     * 重新支付接口
     */
    String RESTART_PAY
            = "https://api.store.example/api/privilegeserver/anewPay";
    /**
     * 获取升级提示页的文案
     */
    String GET_USER_VIEW_TYPE = "https://api.store.example/api/operationserver/bus/reslove";

    /**
     * Same operationserver/bus prefix as GET_USER_VIEW_TYPE, whose route segment is spelled
     * reslove; this one ends in getByCode.
     */
    String GET_USER_VIEW_TYPE_BY_CODE = "https://api.store.example/api/operationserver/bus/getByCode";

    String GET_CARD_HOME_INFO = "https://api.store.example/api/operationserver/card/getCardHomeInfo";

    /**
     * Reads from app/config like FN_MATCH_DATA and GET_APP_SHARE_URL, each with its own action
     * name.
     */
    String GET_SA_REPORT_ADDRESS = "https://api.store.example/api/operationserver/app/config/findBuriedPoint";

    String BIND_INVITE_PEOPLE = "https://api.store.example/api/userserver/user/invitePeople";
    /**
     * 获取未支付订单
     */
    String GET_UPAY_ORDER = "https://api.store.example/api/operationserver/orderCorrelation/getUnpaidOrder";
    /**
     * 获取提现列表
     */
    String GET_WITHDRAW_LIST = "https://api.store.example/api/orderserver/app/order/getWithdrawTagList";
    /**
     * Sits beside GET_WITHDRAW_LIST under orderserver/app/order; that one ends in
     * getWithdrawTagList, this one in getWithdrawDicConfigTip.
     */
    String GET_WITHDRAW_DIC_CONFIG_TIP = "https://api.store.example/api/orderserver/app/order/getWithdrawDicConfigTip";
    /**
     * taoCash is split across services: the activity and receiveCash routes are on
     * operationserver/activity, while products, detail and exchange are on productserver/taoCash.
     */
    String TAO_CASH_ACTIVITY = "https://api.store.example/api/operationserver/activity/taoCashActivity";
    String TAO_CASH_ACTIVITY_RECEIVE = "https://api.store.example/api/operationserver/activity/receiveCash";
    String TAO_CASH_PRODUCTS = "https://api.store.example/api/productserver/taoCash/products";
    String TAO_CASH_PRODUCT_DETAIL = "https://api.store.example/api/productserver/taoCash/detail";
    String TAO_CASH_PRODUCT_EXCHANGE = "https://api.store.example/api/productserver/taoCash/exchange";

    /**
     * Count and list routes share operationserver/app/msg with FN_SYS_MSG and RECEIPT_READ_MSG.
     */
    String GET_MESSAGE_COUNT = "https://api.store.example/api/operationserver/app/msg/amount";
    String GET_MESSAGE_LIST = "https://api.store.example/api/operationserver/app/msg/list";
    /**
     * Versions here live inside the action name (getRedPacketPageV3, obtainV2) rather than in a
     * path segment, so a version change renames the segment itself.
     */
    String GET_RED_PACKET = "https://api.store.example/api/operationserver/redPacketManager/getRedPacketPageV3";
    String RECEIVE_RED_ENVELOPE = "https://api.store.example/api/operationserver/redPacketManager/obtainV2";

    String FN_MANOR_TASK_COMPLETED = "https://api.store.example/api/operationserver/manor/gaming/task/record";
    String PRIVILEGE_ORDER_DETAIL = "https://api.store.example/api/privilegeserver/app/order/getOrderDetail";
    String FN_TB_EVALUATION = "https://api.store.example/api/productserver/product/getComment";
    /**
     * The turnChain link routes differ in how their versions appear: CHANGE_LINK_V2 ends in /v2,
     * CHANGE_LINK_V3 in /my/v6 and CHANGE_LINK_V4 in /v5, so the number in each name does not give
     * the path version.
     */
    String CHANGE_LINK_V2 = "https://api.store.example/api/operationserver/turnChain/turnChainLink/v2";
    String CHANGE_LINK_V3 = "https://api.store.example/api/operationserver/turnChain/turnChainLink/my/v6";
    String CHANGE_LINK_V4 = "https://api.store.example/api/operationserver/turnChain/turnChainLink/v5";
    String FN_ORDER_HOME_TOP = "https://api.store.example/api/orderserver/app/order/getProfitReport";
    /**
     * Lives under userserver/newuser/package, outside the user/ resource used by most userserver
     * routes.
     */
    String GET_NEW_USER_PACKAGE ="https://api.store.example/api/userserver/newuser/package/getNewUserPackage";
    /**
     * Routes to goodsBurialPoint/addGoodsBurialPoint; GET_SA_REPORT_ADDRESS is a separate
     * app/config route with BuriedPoint in its name.
     */
    String BURIAL_POINT ="https://api.store.example/api/operationserver/goodsBurialPoint/addGoodsBurialPoint";

    /* 淘宝推荐 */
    String FN_THEME_PRODUCT_LIST = "https://api.store.example/api/productserver/app/productTheme/getThemeProductListByThemeId";
    String GET_THEME_BANNER = "https://api.store.example/api/productserver/app/productTheme/getThemeBanner";


    /* cps搜索推荐*/
    String GET_SEARCH_SUGGEST = "https://api.store.example/api/productserver/common/cps/searchSuggest";
    // 获取券商品品牌
    String GET_COUPON_BRANDS = "https://api.store.example/api/privilegeserver/app/coupon/brand";
    // 获取券商品列表
    String GET_COUPON_PRODUCTS = "https://api.store.example/api/privilegeserver/app/coupon/product";

    /**
     * 首页tab banner图
     */
    String GET_ORDER_BANNER ="https://api.store.example/api/operationserver/appBanner";

    /**
     * receiveCoupon and receiveCouponBatch share operationserver/app/coupon and differ only in the
     * last segment.
     */
    String RECEIVE_COUPON ="https://api.store.example/api/operationserver/app/coupon/receiveCoupon";

    String RECEIVE_COUPON_BATCH = "https://api.store.example/api/operationserver/app/coupon/receiveCouponBatch";

    /**
     * The user's coupon routes are split: GET_MY_COUPONS and GET_COUPON_DETAIL go to
     * app/operation/userCoupon, while GET_MY_GOOD_COUPONS goes to app/coupon.
     */
    String GET_MY_COUPONS = "https://api.store.example/api/operationserver/app/operation/userCoupon/coupons";

    String GET_MY_GOOD_COUPONS = "https://api.store.example/api/operationserver/app/coupon/myGoodCoupons";

    String GET_COUPON_DETAIL = "https://api.store.example/api/operationserver/app/operation/userCoupon/couponDetail";

    /**
     * sysCoupon/getSettings has no /app/ segment, unlike the other coupon routes in this block.
     */
    String GET_COUPON_SETTINGS = "https://api.store.example/api/operationserver/sysCoupon/getSettings";

    /**
     * The recharge routes all extend operationserver/app/recharge, ending in pay, orderDetail,
     * cancelOrder and rechargeNotice.
     */
    String RECHARGE_PAY = "https://api.store.example/api/operationserver/app/recharge/pay";
    String PHONE_CHARGE_DETAIL = "https://api.store.example/api/operationserver/app/recharge/orderDetail";
    String PHONE_CHARGE_CANCLE = "https://api.store.example/api/operationserver/app/recharge/cancelOrder";
    String RECHARGE_NOTICE = "https://api.store.example/api/operationserver/app/recharge/rechargeNotice";
    String GET_APP_SHARE_URL = "https://api.store.example/api/operationserver/app/config/getAppShareUrl";

    String GET_CPS_TIP = "https://api.store.example/api/orderserver/app/order/getWalletTip";
    //淘宝直播
    String FN_TB_LIVING_LIST = "https://api.store.example/api/operationserver/broadcast/taobaoBroadcast";
    //检查更新
    String FN_CHECK_UPDATE = "https://api.store.example/api/operationserver/appIndex/checkUpdate";
    //走路赚步数
    String FN_WALK_EARN_FIND_STEPS = "https://api.store.example/api/operationserver/app/onlineEarning/walk/findSteps";
    /**
     * Pairs with FN_WALK_EARN_FIND_STEPS; both extend app/onlineEarning/walk and differ only in
     * findSteps versus updateSteps.
     */
    String FN_WALK_EARN_UPDATE_STEPS = "https://api.store.example/api/operationserver/app/onlineEarning/walk/updateSteps";

}
