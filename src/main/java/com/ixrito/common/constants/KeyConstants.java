package com.ixrito.common.constants;

/**
 * Texts of the earnings explanations: TIP_TITLE[i] and TIP_CONTENT[i] belong together, in the
 * order of the three earnings boxes (this month's, last month's, pending).
 */
public interface KeyConstants {
    String[] TIP_TITLE = {"本月预估收益", "上月预估收益", "待结算收益"};

    String[] TIP_CONTENT = {
            "本月内付款的订单预估可得的收益。订单确认收货后进入结算，退款或售后的订单不计入。",
            "上月内付款的订单预估可得的收益，已确认收货的部分将在本月结算到余额。",
            "已付款、尚未确认收货的订单的预估收益，确认收货后的次月结算到余额。"
    };
}
