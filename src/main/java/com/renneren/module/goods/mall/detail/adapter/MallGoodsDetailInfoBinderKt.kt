/*
 * Builds the styled price text and countdown text for the goods detail page with the shared
 * TextUtils builder.
 */
@file:JvmName("MallGoodsDetailInfoBinderKt")

package com.renneren.module.goods.mall.detail.adapter

import android.text.SpannableStringBuilder

import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils

/**
 * 获取商品价格信息
 */
fun getPriceInfo(
    skuData: MallGoodsDetailBean.ProductSkuListBean?,
    data: MallGoodsDetailBean?
): SpannableStringBuilder {

    // Each price comes from the SKU when it has one, otherwise from the goods. When both are null
    // the price becomes an empty string, so a null SKU shows the goods prices after the two ¥
    // signs.
    return TextUtils.getBuilder("¥")
        .setTypeFace(FontUtils.getDINProMediumFontType())
        .append((skuData?.sellPrice ?: data?.sellPrice)?.doubleFormatFn() ?: "")
        .setFontSize(26)
        .setTypeFace(FontUtils.getDINProBoldFontType())
        .append(" ")
        .append(
            "¥" + ((skuData?.originPrice
                ?: data?.originPrice)?.doubleFormatFn() ?: "")
        )
        .setForegroundColor(0x80FFFFFF.toInt())
        .setStrikethrough()
        .create()
}

/**
 * 距离活动结束时间信息
 */
fun getEntTime(timeLeft: String?): SpannableStringBuilder {
    // A null time left leaves only the label line.
    return TextUtils.getBuilder("距离活动结束\n")
        .append(timeLeft ?: "")
        .setFontSize(14)
        .setTypeFace(FontUtils.getDINProMediumFontType())
        .create()
}
