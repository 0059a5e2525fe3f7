/*
 * Binds MallGoodsListBean items to one of two data-binding layouts: a grid card (type 0) or a
 * full-width row (type 1). All items share one view type held in mViewType, so toggling it
 * switches the whole list at once. convert fills the discount tag, the earn tag, the title and a
 * styled price line in either layout. getItemView stores each binding on its root view under the
 * adapter's binding tag id. Tapping an item routes to the detail screen with its spuId.
 */
package com.renneren.module.goods.mall.list

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.databinding.LayoutGoodsMallLinearItemBinding
import com.renneren.module.goods.databinding.LayoutGoodsMallStaggeredGridItemBinding
import com.beltebex.common.binding.adapter.BindingViewHolder
import com.beltebex.common.extension.doubleFormat
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils

class MallGoodsStaggeredGridAdapter(data: List<MallGoodsListBean>?) :
    BaseMultiItemQuickAdapter<MallGoodsListBean, BindingViewHolder>(data),
    IMallGoodsAdapter {

    init {
        addItemType(0, R.layout.layout_goods_mall_staggered_grid_item)
        addItemType(1, R.layout.layout_goods_mall_linear_item)
        // Navigation failures are caught and printed so a tap cannot crash the list. A missing
        // item passes a null spuId.
        setOnItemClickListener { _, _, position ->
            try {
                ARouter.getInstance()
                    .build("/goods/mallDetail")
                    .withString("spuId", getItem(position)?.spuId)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Starts at 0, the grid layout. The values match the ids registered with addItemType.
     */
    private var mViewType: Int = 0


    /**
     * Flips 0 to 1 or 1 to 0. notifyDataSetChanged rebinds every row, so getDefItemViewType hands
     * each one the new layout.
     */
    override fun changeViewType(): Int {
        mViewType = if (mViewType == 0) {
            1
        } else {
            0
        }
        notifyDataSetChanged()
        return mViewType
    }

    override fun getAdapterViewType(): Int {
        return mViewType
    }

    /**
     * The position is ignored, so every item gets the current shared type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return mViewType
    }


    override fun convert(helper: BindingViewHolder, item: MallGoodsListBean) {
        // The safe cast binds nothing if the holder's binding is not the expected layout.
        if (helper.itemViewType == 1) {
            (helper.binding as? LayoutGoodsMallLinearItemBinding)?.run {
                data = item
                // The tag shows only for a non-empty discount that isDoubleBetweenRanges accepts
                // for 0 to 10. Otherwise it is hidden, so a recycled view does not keep an old
                // tag.
                if (item.discount.isNullOrEmpty().not() && item.discount.isDoubleBetweenRanges(
                        0.0,
                        10.0
                    )
                ) {
                    tvGoodsTag.text = "${item.discount.doubleFormatFn()}折"
                    tvGoodsTag.visibility = View.VISIBLE
                } else {
                    tvGoodsTag.visibility = View.GONE
                }
                tvGoodsEarnTag.visibility = try {
                    if (item.earn.toDouble() > 0.0) {
                        tvGoodsEarnTag.text = "下单返¥${item.earn.doubleFormatFn()}"
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    View.GONE
                }
                tvGoodsTitle.text = item.productName
                // Price line: a currency sign, the sell price, two spaces, then the original price
                // with its own sign, struck through and grey. A null price leaves its part empty.
                // 0xFF999999 is a Long literal, so toInt turns it into an ARGB colour int.
                TextUtils.getBuilder("¥").setFontSize(14)
                    .setTypeFace(FontUtils.getDINProBoldFontType())
                    .append(item.sellPrice?.doubleFormat(0, "###.##") ?: "")
                    .setFontSize(20)
                    .setTypeFace(FontUtils.getDINProBoldFontType())
                    .append("  ")
                    .append(item.originPrice?.let { "¥${it.doubleFormat(0, "###.##")}" } ?: "").setFontSize(12)
                    .setStrikethrough().setForegroundColor(0xFF999999.toInt())
                    .into(tvMallListPrice)
            }
        } else {
            (helper.binding as? LayoutGoodsMallStaggeredGridItemBinding)?.run {
                data = item
                // Same discount and earn rules as the full-width row. Only the price styling below
                // differs.
                if (item.discount.isNullOrEmpty().not() && item.discount.isDoubleBetweenRanges(
                        0.0,
                        10.0
                    )
                ) {
                    tvGoodsTag.text = "${item.discount.doubleFormatFn()}折"
                    tvGoodsTag.visibility = View.VISIBLE
                } else {
                    tvGoodsTag.visibility = View.GONE
                }
                tvGoodsEarnTag.visibility = try {
                    if (item.earn.toDouble() > 0.0) {
                        tvGoodsEarnTag.text = "下单返¥${item.earn.doubleFormatFn()}"
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    View.GONE
                }
                tvGoodsTitle.text = item.productName
                // Uses size proportions instead of the fixed font sizes of the full-width row.
                TextUtils.getBuilder("¥").setProportion(1.2f)
                    .setTypeFace(FontUtils.getDINProBoldFontType())
                    .append(item.sellPrice?.doubleFormat(0, "###.##") ?: "")
                    .setProportion(1.8f)
                    .setTypeFace(FontUtils.getDINProBoldFontType())
                    .append("  ")
                    .append(item.originPrice?.let { "¥${it.doubleFormat(0, "###.##")}" } ?: "").setProportion(1.2f)
                    .setStrikethrough().setForegroundColor(0xFF999999.toInt())
                    .into(tvMallListPrice)
            }
        }
    }


    /**
     * DataBindingUtil.inflate returns null for a layout without data binding. Then the base
     * inflation is used and no binding is tagged.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding?>(
            mLayoutInflater,
            layoutResId,
            parent,
            false
        )
            ?: return super.getItemView(layoutResId, parent)
        val view = binding.root
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return view
    }


}
