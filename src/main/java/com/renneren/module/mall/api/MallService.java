/*
 * Provider interface, obtained through MallHelper's router lookup, with a single toMall action.
 */
package com.renneren.module.mall.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MallService extends IProvider {

    void toMall();
}
