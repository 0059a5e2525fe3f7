package com.renneren.module.pay.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renneren.module.pay.bean.AliPayResult;

import io.reactivex.Single;

/**
 * Found through ARouter as a provider at PayRouterTable.SERVICE. PayHelper casts the lookup result
 * to this type.
 */
public interface PayService extends IProvider {

    /**
     * 展示支付面板
     *
     * @param totalAmount 总金额
     * @param endTime 支付剩余时间（毫秒）
     * @param isPayAgain 是否为已有订单的再次支付
     * @param orderNo 待支付的订单
     * @return Single<AliPayResult>
     */
    Single<AliPayResult> selectMallPayType(Activity activity,
                               String orderNo,
                               @Nullable String totalAmount,
                               long endTime, boolean isPayAgain);
}
