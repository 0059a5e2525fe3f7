/*
 * Builds web page addresses by appending fixed paths to Config.WEB_BASE_URL. Interface fields are
 * implicitly public static final, so each address is fixed once, from whatever base URL Config
 * holds at that point.
 */
package com.ixrito.common.api.constants;

import com.ixrito.common.base.Config;

public interface LocalUrlConstants {
    String HONG_BAO_SIT = Config.WEB_BASE_URL + "/grabred";
    /**
     * This address already carries a query string, so any extra parameter added to it must start
     * with "&", not "?".
     */
    String INVITE_NEW_SIT = Config.WEB_BASE_URL + "/rankList?fnLogin=1";

    String GOODS_FREE_BUY = Config.WEB_BASE_URL + "/free-buy-card";
    /**
     * 外卖返返
     */
    String FAN_XIAN_SIT = Config.WEB_BASE_URL + "/takeout";
    /**
     * 睡出钱来
     */
    String SLEEP_ZUAN_SIT = Config.WEB_BASE_URL + "/sleepMoney";
    /**
     * 优惠券
     */
    String QUAN_SIT = Config.WEB_BASE_URL + "/myCoupons";
    /**
     * 电话充值
     */
    String FN_TELEPHONE_SIT = Config.WEB_BASE_URL + "/call";

    String FN_INCOME_EXPLAIN = Config.WEB_BASE_URL + "/earningsInstructions";

    String FN_INVITE_FRIENDS = Config.WEB_BASE_URL + "/inviteFriend";

    // 升级说明页
    String FN_UPGRADE = Config.WEB_BASE_URL + "/upgrade";
    String FN_PDDBJ = Config.WEB_BASE_URL + "/pddbj";

    // 充值页面
    String FN_RECHARGE = Config.WEB_BASE_URL + "/recharge";

    // 提现说明
    String FN_CASH_STRATEGY = Config.WEB_BASE_URL + "/withdraw/instructions";


}
