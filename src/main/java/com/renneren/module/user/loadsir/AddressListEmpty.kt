/*
 * A LoadSir callback whose view is the empty-address-list layout.
 */
package com.renneren.module.user.loadsir

import com.renneren.module.user.R
import com.kingja.loadsir.callback.Callback

class AddressListEmpty : Callback() {
    override fun onCreateView() = R.layout.layout_address_list_empty
}
