package com.ixrito.common.listener;

public interface OnPayChannelSwitchListener {

    /**
     * 开关的状态
     *
     * @param isAli  阿里支付开关状态
     * @param isWeChat 微信支付开关状态
     */
    void onSwitchStatus(boolean isAli, boolean isWeChat);
}
