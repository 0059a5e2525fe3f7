/*
 * Loads pages of the user's addresses from AddressModel and sends set-default and delete requests.
 * Each request is composed with RxUtils.rxSchedulerHelper() before subscribing. A successful
 * change, or any "USER_REFRESH_ADDRESS" event, calls refresh().
 */
package com.renneren.module.user.address

import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.model.AddressModel
import com.beltebex.core.event.RxBus
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseListViewModel

class AddressViewModel : BaseListViewModel<AddressBean>() {

    private val addressModel = AddressModel()

    override fun onCreate() {
        super.onCreate()
        RxBus.getInstance().getDefaultEvent("USER_REFRESH_ADDRESS") {
            refresh()
        }
    }

    override fun load() {
        // page and pageSize come from BaseListViewModel, and each result is handed to complete().
        addressModel.getAddressList(page, pageSize)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver(false, true, false, true) { complete(it) })
    }

    fun setAddressDefault(addressId: Long) {
        addressModel.setAddressDefault(addressId)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver { refresh() })
    }

    fun delUserAddress(addressId: Long) {
        addressModel.delUserAddress(addressId)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver { refresh() })
    }

    override val isAutoLoad: Boolean
        get() = true
}
