/*
 * Renders the mall home activity list as two row kinds, chosen by each bean's item type. Activity
 * rows (type 0) bind the activity and fill a nested goods list, and null rows (type -1) get their
 * own layout with nothing bound here. getItemView inflates every row through data binding and
 * stores the binding on the root view under a tag id. convert then reads helper.binding and checks
 * its class before using it.
 */
package com.renneren.module.mall.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.mall.R
import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.databinding.LayoutMallHomeActivityItemBinding
import com.beltebex.common.binding.adapter.BindingViewHolder

class HomeAdapter : BaseMultiItemQuickAdapter<MallHomeActivityBean, BindingViewHolder>(null) {

    init {
        // The item type comes from MallHomeActivityBean.itemType, which MallModel sets from
        // whether productList is empty.
        addItemType(ITEM_MALL_HOME_ACTIVITY, R.layout.layout_mall_home_activity_item)
        addItemType(ITEM_MALL_HOME_NULL, R.layout.layout_mall_home_null_item)
    }

    override fun convert(helper: BindingViewHolder, item: MallHomeActivityBean?) {
        if (helper.itemViewType == ITEM_MALL_HOME_ACTIVITY) {
            val binding = helper.binding
            if (binding is LayoutMallHomeActivityItemBinding) {
                binding.run {
                    data = item
                    // A new nested adapter is created on every bind, so a recycled row always gets
                    // the current item's goods; a null productList is passed on as is.
                    val adapter = HomeActivityGoodsAdapter(item?.productList)
                    // A click looks the goods up by position and opens the goods detail route with
                    // its spuId. A null item is ignored, and routing exceptions are caught and
                    // printed so they do not crash the list.
                    adapter.setOnItemClickListener { _, _, position ->
                        val goods: MallGoodsListBean? = adapter.getItem(position)
                        goods?.run {
                            try {
                                ARouter.getInstance()
                                    .build("/goods/mallDetail")
                                    .withString("spuId", spuId)
                                    .navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    rvActGoods.adapter = adapter
                }
            }
        }
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        // The view is inflated with attachToRoot false. If the layout is not a data-binding
        // layout, inflate returns null and the base inflation is used; that row then has no tagged
        // binding and convert's class check skips it.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            mLayoutInflater,
            layoutResId,
            parent,
            false
        ) ?: return super.getItemView(layoutResId, parent)
        val root = binding.root
        root.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return root
    }
}
