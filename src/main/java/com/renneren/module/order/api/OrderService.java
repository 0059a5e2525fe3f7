/*
 * Order feature that other modules call, provided through ARouter as an IProvider.
 */
package com.renneren.module.order.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OrderService extends IProvider {
    /**
     * 跳转到商城订单列表
     */
    void toMallOrderList(String type);
}
