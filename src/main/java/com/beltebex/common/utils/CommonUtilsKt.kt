/*
 * Extension functions that turn a numeric string into styled text built with TextUtils. The text
 * is the integer part, a dot, and a fractional part that is cut or zero-padded to a fixed number
 * of places. One overload scales the text by a ratio. The other sets separate font sizes for the
 * integer and fractional parts.
 */
@file:JvmName("CommonUtilsKt")

package com.beltebex.common.utils

import android.text.SpannableStringBuilder
import com.beltebex.common.utils.text.TextUtils

/**
 * 约定 String 里面的值
 * 1.必须为十进制的数字 比如 1.01f、1.02f、1.03f、1.3223f
 * 2.必须为字符串 注意别掉了引号
 * 返回 SpannableStringBuilder
 */
fun String?.decimalRatio(
    ratio: Float = 0.8f,
    places: Int = 2
): CharSequence {
    // Null or empty input is formatted as "0.00" with the default ratio and places.
    if (isNullOrEmpty()){
        return "0.00".decimalRatio()
    }
    var result: String
    var decimalPlaces: String = ""
    if(contains(".")){
        val split = split(".")
        result = split[0]
        // With places 2, "3.1" gives "10" and "3.14159" gives "14". Digits are truncated, never
        // rounded.
        decimalPlaces =split[1].padEnd(places, '0').substring(0,places)
    }else {
        result = this
        // Without a dot, places zeros are added, so "5" becomes "5.00".
        for (i in 1..places) {
            decimalPlaces += "0"
        }
    }

    var spannableBuilder = TextUtils.getBuilder(result)
            .append(".")
            .append(decimalPlaces)
            .setProportion(ratio)
    return spannableBuilder.create()
}

// 整数部分（含小数点）使用 size1 字号，小数部分使用 size2 字号
fun String?.decimalRatio(size1: Int,size2:Int,isDip:Boolean=true,places: Int = 2): CharSequence {
    // Null or empty input falls back to "0.00" and keeps the caller's sizes and places.
    if (isNullOrEmpty()){
        return "0.00".decimalRatio(size1,size2,isDip,places)
    }
    var result: String
    var decimalPlaces =""
    if(contains(".")){
        val split = split(".")
        result = split[0]
        decimalPlaces =split[1].padEnd(places, '0').substring(0,places)
    }else {
        result = this
        for (i in 1..places) {
            decimalPlaces += "0"
        }
    }

    val spannableBuilder = TextUtils.getBuilder(result+".")
            .setFontSize(size1,isDip)
            .append(decimalPlaces)
            .setFontSize(size2,isDip)
    return spannableBuilder.create()
}
