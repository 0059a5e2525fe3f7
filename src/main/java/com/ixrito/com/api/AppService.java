/*
 * Service contract, looked up through ARouter as a provider, for opening the main screen, any
 * route, or customer service.
 */
package com.ixrito.com.api;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppService extends IProvider {


    void toMain(String toIndex);

    /**
     * 跳转 - 路由
     */
    void toRouter(String router);

    /**
     * 跳转 - 客服
     */
    void toCustomer(Activity activity);
}
