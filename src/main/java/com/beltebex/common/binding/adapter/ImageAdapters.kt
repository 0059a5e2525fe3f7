/*
 * Data binding adapters for ImageView. One tints a vector drawable, and the other loads a URL with
 * Glide, applying a default placeholder and at most one rounded-corner or border transform.
 */
package com.beltebex.common.binding.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.beltebex.common.R
import com.beltebex.common.extension.dp2px
import com.beltebex.common.extension.resDrawable
import com.beltebex.common.glide.GlideApp
import com.beltebex.common.glide.RoundBorderTransform
import com.beltebex.common.glide.getOssThumbUrl

@BindingAdapter("svgColor", "svg", requireAll = false)
fun svgAndColor(view: ImageView, svgColor: Int?, svg: Drawable?) {
    // Falls back to the view's current drawable when no svg is bound. If both are null, nothing
    // happens.
    var drawable = svg ?: view.drawable ?: return
    if (svgColor != null && drawable is VectorDrawable) {
        // mutate keeps the tint from reaching other users that share the same drawable state.
        drawable.mutate().setTint(svgColor)
    }
    // Only a newly bound svg is set, because a tinted current drawable is already on the view.
    if (svg != null) {
        view.setImageDrawable(drawable)
    }
}

@BindingAdapter(value = ["imageUrl", "placeholder", "error", "imageRadius", "imageRadiusLeftTop", "imageRadiusRightTop", "imageRadiusLeftBottom", "imageRadiusRightBottom", "imageBorderWidth", "imageBorderColor"], requireAll = false)
fun loadImage(
        view: ImageView,
        url: String?,
        placeholder: Drawable?,
        error: Drawable?,
        radius: Float?,
        radiusLeftTop: Float = 0f,
        radiusRightTop: Float = 0f,
        radiusLeftBottom: Float = 0f,
        radiusRightBottom: Float = 0f,
        borderWidth: Float?,
        borderColor: Int?
) {
    // A null or empty URL clears the image and skips Glide entirely.
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(null)
        return
    }
    if (url.endsWith(".gif")) {
        // GIFs load from the raw URL, with no thumbnail rewrite and no corner or border transform.
        GlideApp.with(view.context).asGif().load(url)
                .placeholder(placeholder ?: R.drawable.img_def_placeholder.resDrawable)
                .error(error ?: R.drawable.img_def_placeholder.resDrawable)
                .into(view)
    } else {
        GlideApp.with(view.context).load(url.getOssThumbUrl()).run {
            val ph = placeholder ?: R.drawable.img_def_placeholder.resDrawable
            placeholder(ph).run {
                val er = error ?: R.drawable.img_def_placeholder.resDrawable
                error(er)
            }
        }.run {
            // A uniform radius wins over per-corner radii, and every size is converted from dp to
            // pixels. For example, imageRadius 8 gives 8.dp2px.
            if (radius != null && radius > 0) {//圆角优先处理
                val transformation = RoundBorderTransform(radius = radius.dp2px, borderWidth = borderWidth?.dp2px?.toInt(), borderColor = borderColor)
                transform(transformation )
            } else if (radiusLeftTop + radiusRightTop + radiusLeftBottom + radiusRightBottom > 0) {
                val transformation = RoundBorderTransform(
                        radiusLeftTop = radiusLeftTop.dp2px,
                        radiusRightTop = radiusRightTop.dp2px,
                        radiusLeftBottom = radiusLeftBottom.dp2px,
                        radiusRightBottom = radiusRightBottom.dp2px,
                        borderWidth = borderWidth?.dp2px?.toInt(),
                        borderColor = borderColor)
                transform( transformation)
            } else if (borderColor != null) {//没有圆角，但是有边框，处理只有边框的特殊情况
                val transformation = RoundBorderTransform(radius = 0f, borderWidth = borderWidth?.dp2px?.toInt(), borderColor = borderColor)
                transform(transformation)
            }
            this
        }.into(view)
    }
}
