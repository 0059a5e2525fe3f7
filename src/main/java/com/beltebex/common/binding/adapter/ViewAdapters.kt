/*
 * Data binding adapters for View and TextView cover visibility, text style and fake bold. They
 * also build a background GradientDrawable from radius, fill, stroke and dash attributes,
 * optionally paired with a darker pressed variant.
 */
package com.beltebex.common.binding.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.beltebex.common.extension.dp2px
import com.beltebex.common.utils.ColorUtils
import com.beltebex.common.utils.DrawableUtils

@BindingAdapter("bindVisibility")
fun setVisibility(view: View, value: Boolean) {
    // false maps to GONE, so the view gives up its layout space instead of staying INVISIBLE.
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("bindTextStyle")
fun setTextStyleByTypeface(textView: TextView, style: Int) {
    // A null typeface keeps the default family and applies only the style, such as Typeface.BOLD.
    textView.setTypeface(null, style)
}

@BindingAdapter("bindTextMediumBold")
fun setTextMediumBold(textView: TextView, isBold: Boolean) {
    textView.paint.isFakeBoldText = isBold
    // Changing the paint directly does not request a redraw, so one is posted.
    textView.postInvalidate()
}

@BindingAdapter(
        "bindRadius",
        "bindDrawableColor",
        "bindPressed",
        "bindStrokeColor",
        "bindStrokeWidth",
        "bindDashWidth",
        "bindDashGap",
        requireAll = false
)
fun viewBackground(
        view: View,
        bindRadius: String?,
        bindDrawableColor: Int?,
        bindPressed: Boolean = false,
        bindStrokeColor: Int?,
        bindStrokeWidth: Float,
        bindDashWidth: Int,
        bindDashGap: Int
) {
    val drawable = getGradientDrawable(bindStrokeColor, bindDashWidth, bindStrokeWidth, bindDashGap, bindRadius, bindDrawableColor)

    // A pressed variant is built only when pressing is enabled and a fill color is set. Its fill
    // and stroke colors pass through ColorUtils.colorDeep.
    view.background = if (bindPressed && (bindDrawableColor != null)) {
        val pressDrawable = getGradientDrawable(if (bindStrokeColor != null) ColorUtils.colorDeep(bindStrokeColor) else null, bindDashWidth, bindStrokeWidth, bindDashGap, bindRadius, ColorUtils.colorDeep(bindDrawableColor))
        // The pressed variant is passed first and the normal drawable second.
        DrawableUtils.getStateListDrawable(pressDrawable, drawable)
    } else {
        drawable
    }
}

private fun getGradientDrawable(strokeColor: Int?, dashWidth: Int, strokeWidth: Float, dashGap: Int, radius: String?, drawableColor: Int?): GradientDrawable {
    return GradientDrawable().apply {
        if (strokeColor != null) {
            // A stroke color with no positive width defaults to 1dp, and a dash gap that is not
            // positive defaults to 1dp.
            val sw = if (strokeWidth > 0) strokeWidth else 1f
            if (dashWidth > 0) {
                val dg = if (dashGap > 0) dashGap else 1
                setStroke(sw.dp2px.toInt(), strokeColor, dashWidth.dp2px.toFloat(), dg.dp2px.toFloat())
            } else {
                setStroke(sw.dp2px.toInt(), strokeColor)
            }
        }
        if (radius != null) {
            var float = FloatArray(8)
            // A single value rounds all corners. A list like "4,4,0,0" fills the x and y radii per
            // corner in top-left, top-right, bottom-right, bottom-left order, which rounds only
            // the top corners.
            if (!radius.contains(",")) {
                setCornerRadius(radius.toFloat().dp2px)
            } else {
                radius.split(",").forEachIndexed { index, re ->
                    val index1 = index * 2
                    val index2 = index * 2 + 1
                    float[index1] = re.toFloat().dp2px
                    float[index2] = float[index1]
                }
                setCornerRadii(float)
            }
        }
        if (drawableColor != null) {
            setColor(drawableColor)
        }
        setGradientType(GradientDrawable.RADIAL_GRADIENT)
    }
}
