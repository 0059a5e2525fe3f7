/*
 * Contract of the user module's routed service: each method returns a Single that yields one
 * AddressBean.
 */
package com.renneren.module.user.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renneren.module.user.bean.AddressBean;

import io.reactivex.Single;

public interface UserService extends IProvider {

    Single<AddressBean> getDefAddressSingle();

    Single<AddressBean> getAddressInfoSingle(Long addressId);

}
