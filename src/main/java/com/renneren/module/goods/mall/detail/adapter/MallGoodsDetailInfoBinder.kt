/*
 * Binds the product info row of the mall goods detail page: the data binding fields, an image
 * banner with a number indicator and a full-screen viewer, and the rebate and discount tags.
 * bindData sets the binding data, then runs initBanner, then works out the tags. initBanner stores
 * the banner in mGoodsMallBanner. The lifecycle and attach overrides start and stop that stored
 * banner, and onDestroy drops it, so only the most recently bound banner is controlled.
 */
package com.renneren.module.goods.mall.detail.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailInfoItemBinding
import com.ixrito.common.view.banner.NumIndicator
import com.beltebex.common.binding.adapter.BindingViewHolder
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.isDoubleBetweenRanges
import com.beltebex.common.glide.GlideApp
import com.beltebex.common.glide.getOssThumbUrl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.util.BannerUtils

class MallGoodsDetailInfoBinder(context: Context) : GoodsDetailBinder<MallGoodsDetailBean>(context) {

    override fun bindData(helper: BaseViewHolder?, data: MallGoodsDetailBean) {
        // Nothing is bound unless the holder is a BindingViewHolder that holds this row's layout
        // binding.
        if (helper is BindingViewHolder) {
            val bindingHelper = helper.binding
            if (bindingHelper is LayoutGoodsMallDetailInfoItemBinding) {

                bindingHelper.data = data

                initBanner(bindingHelper, data)

                bindingHelper.apply {
                    var isVis = false
                    try {
                        // An earn of "12.5" shows the rebate tag with its formatted value. Zero, a
                        // negative value, or any exception while reading it hides the tag.
                        isVis = if (data.earn.toDouble() > 0) {
                            goodsTvTagEarn.text = "下单返¥${data.earn.doubleFormatFn()}"
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isVis = false
                    }

                    goodsTvTagEarn.visibility = if (isVis) View.VISIBLE else View.GONE


                    // The discount tag shows only when isDoubleBetweenRanges accepts the value for
                    // the 0.0 to 10.0 range.
                    val isVisDiscount = data.discount.isDoubleBetweenRanges(0.0, 10.0)

                    if (isVisDiscount) {

                        (data.discount.doubleFormatFn() + "折").also { goodsTvTag.text = it }

                        goodsTvTag.visibility = View.VISIBLE
                    } else {
                        goodsTvTag.visibility = View.GONE
                    }

                    // 设置bloc visibility
                    goodsLlTags.visibility = if (isVis || isVisDiscount) View.VISIBLE
                    else View.GONE
                }
            }
        }
    }

    /**
     * The last banner bound by initBanner, read by the lifecycle overrides. It is null before the
     * first bind and after onDestroy.
     */
    var mGoodsMallBanner: Banner<*, *>? = null

    private fun initBanner(
        holder: LayoutGoodsMallDetailInfoItemBinding,
        data: MallGoodsDetailBean
    ) {

        mGoodsMallBanner = holder.goodsMallBanner

        // The same thumbnail list feeds both the banner and the viewer, so a clicked position
        // opens the matching image.
        val list = mutableListOf<String>()
        data.mainUrl.forEach { imgHWBean ->
            list.add(imgHWBean.imgUrl.getOssThumbUrl())
        }

        setIndicatorView(holder)

        holder.goodsMallBanner.setAdapter(object : BannerImageAdapter<String>(list) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: String,
                position: Int,
                size: Int
            ) {
                GlideApp.with(context)
                    .load(data)
                    .placeholder(R.drawable.goods_placeholder)
                    .error(R.drawable.goods_placeholder)
                    .into(holder.imageView)
            }
        })
            .setOnBannerListener { _, position ->
                //查看大图
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asImageViewer(
                        null, position, list, true, false,
                        -1, -1, -1, true,
                        -1291845632, null,
                        SmartGlideImageLoader(R.drawable.goods_placeholder),
                        null
                    )
                    .show()

            }
            .start()
    }

    /**
     * Sizes are given in dp and converted to pixels by BannerUtils, and the indicator is placed on
     * the right side of the banner.
     */
    private fun setIndicatorView(holder: LayoutGoodsMallDetailInfoItemBinding) {
        val indicator = NumIndicator(context)
        indicator.setSize(
            BannerUtils.dp2px(38f),
            BannerUtils.dp2px(21f),
            BannerUtils.dp2px(12f)
        )
        indicator.setColor(Color.parseColor("#30242424"), Color.WHITE)

        holder.goodsMallBanner.setIndicator(indicator)
        holder.goodsMallBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
    }

    /**
     * Starting on resume and on attach, and stopping on stop and on detach, keeps the banner
     * looping only while the page is active and the row is on screen.
     */
    override fun onResume() {
        super.onResume()
        mGoodsMallBanner?.start()
    }

    override fun onStop() {
        super.onStop()
        mGoodsMallBanner?.stop()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        mGoodsMallBanner?.start()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        mGoodsMallBanner?.stop()
    }

    /**
     * Stops the banner and then clears the reference, so later lifecycle calls do nothing until
     * the row is bound again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGoodsMallBanner?.stop()
        mGoodsMallBanner = null
    }
}
