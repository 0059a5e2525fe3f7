/*
 * Binds each address row through data binding and shows one text line built from the province,
 * city, area and street address joined by single spaces, for example "A B C 12 Road". It also
 * registers the row's edit, unchecked and delete views for child clicks.
 */
package com.renneren.module.user.address.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.user.R
import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.databinding.LayoutAddressItemBinding
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.adapter.BaseDataBindingAdapter

class AddressAdapter : BaseDataBindingAdapter<AddressBean, LayoutAddressItemBinding>(R.layout.layout_address_item, null) {
    override fun convert(helper: BaseViewHolder?, binding: LayoutAddressItemBinding?, item: AddressBean?) {
        binding?.let {
            it.data = item
            // The item is force-unwrapped here, so convert must not be given a null item when a
            // binding exists.
            val builder = TextUtils.getBuilder("${item!!.provinceName} ${item.cityName} ${item.areaName} ${item.address}")
            it.tvAddressInfo.text = builder.create()
        }
        // These views go to the adapter's item child click listener instead of the row click.
        helper!!.addOnClickListener(R.id.tv_edit, R.id.tv_unchecked, R.id.tv_delete)
    }
}
