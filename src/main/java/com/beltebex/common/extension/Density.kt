/*
 * Converts between px and dp using the system display density; Int versions truncate, so 3px at
 * density 2.0 gives 1dp.
 */
package com.beltebex.common.extension

import android.content.res.Resources

/**
 * 屏幕密度，px和dp的转换
 */

val Int.px2dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.dp2px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.px2dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.dp2px: Float
    get() = this * Resources.getSystem().displayMetrics.density
