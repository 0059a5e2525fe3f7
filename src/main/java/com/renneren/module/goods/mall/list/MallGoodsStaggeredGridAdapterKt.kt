/*
 * A helper that sets a title's text only after a tag view has been laid out, so the title can
 * start past the tag. JvmName fixes the Java class name callers use for this top-level function.
 */
@file:JvmName("MallGoodsStaggeredGridAdapterKt")

package com.renneren.module.goods.mall.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.ViewTreeObserver
import android.widget.TextView
import com.beltebex.common.extension.dp2px

// Indents the title's first line by the tag's width once the tag has been measured
fun calculateTag(tag: TextView, title: TextView, text: String) {
    // Before layout the tag's width is 0, so the work waits for the first pre-draw pass.
    tag.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val spanString = SpannableString(text)
            // The first line is indented by the tag width plus 4dp in pixels, and later lines by
            // 0. For example, a 100 px tag with 4dp at 12 px indents by 112 px.
            spanString.setSpan(
                LeadingMarginSpan.Standard(
                    tag.width + 4.dp2px,
                    0
                ),
                0,
                spanString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            title.text = spanString
            // Removing the listener makes the work run only once. Returning false cancels this
            // frame, so the next frame draws the new text.
            tag.viewTreeObserver.removeOnPreDrawListener(this)
            return false
        }
    })
}
