/*
 * Loads the bold and medium DIN Pro typefaces from the app's assets through the JUtils context.
 */
package com.beltebex.common.utils

import android.graphics.Typeface

/**
 * DIN Pro 字体
 */
object FontUtils {

    // 字体名称 DIN/DIN Pro
    fun getDINProBoldFontType(): Typeface? {
       // Creates a new Typeface on each call.
       return Typeface.createFromAsset(JUtils.getContext().assets, "fonts/DINPro-Bold.otf")
    }

    fun getDINProMediumFontType():Typeface?{
        return Typeface.createFromAsset(JUtils.getContext().getAssets(), "fonts/DINPro-Medium.otf")
    }
}
