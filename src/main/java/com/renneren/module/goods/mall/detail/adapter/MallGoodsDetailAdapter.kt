/*
 * Shows the mall goods detail page as one RecyclerView list of mixed rows, each bean carrying a
 * type constant and a payload. The init block maps each type to a layout, and getItemView inflates
 * that layout through DataBinding when it can. convert then routes each row by view type to a
 * binder, to an inline setText or to the image loader. The info and SKU address binders are reused
 * across binds, while the rich text and recommend binders are created anew on every bind.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.ImageHWBean
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.bean.MallGoodsListBean
import com.beltebex.common.binding.adapter.BindingViewHolder
import com.beltebex.common.glide.GlideApp
import com.beltebex.common.glide.getOssThumbUrl
import com.beltebex.common.utils.LogUtils
import com.ixrito.common.view.DynamicHeightImageView

import android.graphics.drawable.Drawable

class MallGoodsDetailAdapter : BaseMultiItemQuickAdapter<MallGoodsDetailAdapterBean, BindingViewHolder>(null) {

    /**
     * The layout for each view type is looked up from these registrations, so a new type constant
     * needs its own entry here.
     */
    init {
        addItemType(
            GOODS_MALL_DETAIL_INFO,
            R.layout.layout_goods_mall_detail_info_item
        )
        addItemType(
            GOODS_MALL_DETAIL_SKU_ADDRESS,
            R.layout.layout_goods_mall_detail_sku_address_item
        )
        addItemType(
            GOODS_MALL_DETAIL_RICH_TEXT,
            R.layout.layout_goods_mall_detail_rich_text_item
        )
        addItemType(
            GOODS_MALL_DETAIL_TYPE_TITLE,
            R.layout.layout_goods_mall_detail_type_title_item
        )
        addItemType(
            GOODS_MALL_DETAIL_IMAGE,
            R.layout.layout_goods_mall_detail_img_item
        )
        addItemType(
            GOODS_MALL_DETAIL_RECOMMEND_TITLE,
            R.layout.layout_goods_mall_detail_recommend_title_item
        )
        addItemType(
            GOODS_MALL_DETAIL_RECOMMEND,
            R.layout.layout_goods_mall_staggered_grid_item
        )
    }

    /**
     * The payload cast must match the row type: for example, an info row whose data is not a
     * MallGoodsDetailBean throws ClassCastException here. Binders get bindData directly, so the
     * refresh-count check in the base init does not run on this path.
     */
    override fun convert(helper: BindingViewHolder, item: MallGoodsDetailAdapterBean) {
        when (helper.itemViewType) {
            GOODS_MALL_DETAIL_INFO -> {
                if (infoBinder == null) {
                    infoBinder = MallGoodsDetailInfoBinder(mContext)
                }
                infoBinder?.bindData(helper, item.data as MallGoodsDetailBean)
            }
            GOODS_MALL_DETAIL_SKU_ADDRESS -> {
                if (skuAddressBinder == null) {
                    skuAddressBinder = MallGoodsDetailSkuAddressBinder(mContext)
                }
                skuAddressBinder?.bindData(helper, item.data as MallGoodsDetailBean)
            }
            GOODS_MALL_DETAIL_RICH_TEXT -> {
                MallGoodsDetailRichTextBinder(mContext)
                    .bindData(helper, item.data as String)
            }
            GOODS_MALL_DETAIL_TYPE_TITLE -> {
                helper.setText(R.id.goods_tv_type_title, item.data as String)
            }
            GOODS_MALL_DETAIL_IMAGE -> {
                loadImage(item, helper)
            }
            GOODS_MALL_DETAIL_RECOMMEND -> {
                MallGoodsDetailRecommendBinder(mContext)
                    .bindData(helper, item.data as MallGoodsListBean)
            }
        }
    }

    /**
     * Sizes the view from the ratio stored in the bean, loads the thumbnail, then corrects the
     * ratio once the real drawable is known. A payload that is not an ImageHWBean is skipped.
     */
    private fun loadImage(
        item: MallGoodsDetailAdapterBean,
        helper: BindingViewHolder
    ) {
        val bean = item.data as? ImageHWBean
        bean?.let {
            val view = helper.getView<DynamicHeightImageView>(R.id.goods_iv_img)
            // Width over height, so 750 by 1000 gives 0.75. A ratio of zero or NaN, as from a zero
            // width, fails the check below, and the view keeps its current ratio.
            val i = bean.imgWidth.toFloat() / bean.imgHeight

            if (i > 0.0f) {
                view.aspectRatio = i
            }
            GlideApp.with(mContext)
                .load(bean.imgUrl.getOssThumbUrl())
                .placeholder(R.drawable.goods_placeholder)
                .error(R.drawable.goods_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Both callbacks return false, so Glide still applies the error drawable
                        // or the loaded drawable to the view itself.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Posted so the change runs on the view's thread after Glide's callback. A
                        // 400 by 200 drawable gives a scale of 2.0, which replaces any differing
                        // ratio. A drawable with no positive size only triggers a new layout pass.
                        view?.post {
                            if(resource?.intrinsicWidth!! > 0 && resource.intrinsicHeight>0){
                                val scale = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight
                                if (view.aspectRatio != scale) {
                                    LogUtils.w(" *** onResourceReady ",
                                        "${view.aspectRatio} > $scale")
                                    view.aspectRatio = scale
                                }
                            }else{
                                view.requestLayout()
                            }
                        }
                        return false;
                    }

                })
                .into(view);
        }
    }

    /**
     * 支持ViewBinding/DataBinding
     * @param layoutResId ViewHolder 对应的layout
     * @param parent RecyclerView
     */
    override fun getItemView(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup
    ): View {
        // DataBindingUtil.inflate returns null for a layout without a data binding root, and such
        // layouts fall back to the base adapter's plain inflation. Otherwise the binding is stored
        // on the root view under the BaseQuickAdapter_databinding_support tag, so it can be read
        // back from the view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        if (binding == null) {
            return super.getItemView(layoutResId, parent)
        }
        val view = binding.root
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return view
    }

    /**
     * Created on the first row of their type and then reused. They are public so the owning screen
     * can forward lifecycle calls to them, and they stay null until such a row is bound.
     */
    var infoBinder: MallGoodsDetailInfoBinder? = null
    var skuAddressBinder: MallGoodsDetailSkuAddressBinder? = null
}
