/*
 * Fills each row of the province, city and district list with the entry's name and pinyin.
 */
package com.renneren.module.user.address.pop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.user.R
import com.renneren.module.user.bean.DistrictsBean

class DistrictAdapter : BaseQuickAdapter<DistrictsBean, BaseViewHolder>(R.layout.layout_select_address_distric_item, null) {
    override fun convert(helper: BaseViewHolder, item: DistrictsBean?) {
        // A null item sets both texts to null and does not skip the row.
        helper.setText(R.id.tv_district, item?.name)
            .setText(R.id.tv_pinyin, item?.pinyin)
    }
}
