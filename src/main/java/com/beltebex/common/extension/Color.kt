package com.beltebex.common.extension

import android.graphics.Color

/**
 * 将颜色加深(乘以0.8即可。这里在外层封装了个函数 支持自定义比例)
 *ratio 0~1之间，该比例相乘
 * */

fun Int.colorDeep(ratio: Float = 0.8f): Int =
    Color.argb(Color.alpha(this),
            (Color.red(this) * ratio).toInt(),
            (Color.green(this) * ratio).toInt(),
            (Color.blue(this) * ratio).toInt())
