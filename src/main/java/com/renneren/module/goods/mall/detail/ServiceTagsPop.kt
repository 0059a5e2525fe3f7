/*
 * Shows a bottom sheet that lists a product's service tags. onCreate binds the inflated popup
 * content and fills its list with a data binding adapter over the list given to the constructor.
 * The close button dismisses the sheet and then reports the click to analytics.
 */
package com.renneren.module.goods.mall.detail

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.databinding.LayoutGoodsServiceTagPopItemBinding
import com.renneren.module.goods.databinding.LayoutGoodsServiceTagsPopBinding
import com.beltebex.core.adapter.BaseDataBindingAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.chad.library.adapter.base.BaseViewHolder

class ServiceTagsPop(context: Context, val data: List<MallGoodsDetailBean.ServiceTagsBean>) :
    BottomPopupView(context) {

    /**
     * Null until onCreate binds the popup content.
     */
    private var mBinding: LayoutGoodsServiceTagsPopBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_goods_service_tags_pop
    }

    override fun onCreate() {
        super.onCreate()
        // If binding yields null, mBinding stays null and neither the list nor the close handler
        // is set.
        mBinding = DataBindingUtil.bind(popupImplView)
        mBinding?.let {
            it.rvService.adapter = object : BaseDataBindingAdapter<MallGoodsDetailBean.ServiceTagsBean,
                    LayoutGoodsServiceTagPopItemBinding>(R.layout.layout_goods_service_tag_pop_item, data) {
                override fun convert(
                    holder: BaseViewHolder, binding: LayoutGoodsServiceTagPopItemBinding?,
                    item: MallGoodsDetailBean.ServiceTagsBean
                ) {
                    // Each row hands its tag to the item layout's data variable.
                    binding?.let { b ->
                        b.data = item
                    }
                }
            }
            // The sheet is dismissed first and the click is tracked afterwards.
            it.btnClear.setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }


}
