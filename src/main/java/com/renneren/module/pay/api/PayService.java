package com.renneren.module.pay.api;

import android.app.Activity;

import androidx.annotation.NonNull;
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
     * @param showCloseButton 是否显示关闭按钮
     * @param orderNo 待支付的订单
     * @return Single<AliPayResult>
     */
    Single<AliPayResult> selectMallPayType(@NonNull Activity activity,
                               @NonNull String orderNo,
                               @Nullable String totalAmount,
                               long endTime, boolean showCloseButton);
}
