/*
 * Loads an image URL into an ImageView through Glide, and builds resized WebP thumbnail URLs for
 * images on the image CDN.
 */
package com.beltebex.common.glide

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.beltebex.common.R
import com.beltebex.common.extension.dp2px

fun ImageView.imageOrGif(
    url: String?,
    context: Context? = null,
    radius: Int? = null,
    @DrawableRes placeholderId: Int? = R.drawable.img_def_placeholder,
    @DrawableRes errorId: Int? = R.drawable.img_def_placeholder
) {
    // With no URL, Glide is not called and the error drawable is set directly; if errorId is null,
    // the view keeps what it already showed.
    if (url.isNullOrEmpty()) {
        errorId?.let { setImageResource(it) }
        return
    }
    // The suffix test is case-sensitive, and the GIF branch never applies radius.
    if (url.endsWith(".gif")) {
        val glideRequest = (if (null != context) GlideApp.with(context) else GlideApp.with(this))
            .asGif()
            .load(url)
        placeholderId?.let { glideRequest.placeholder(it) }
        errorId?.let { glideRequest.error(it) }
        glideRequest.into(this)
    } else {
        val glideRequest = (if (null != context) GlideApp.with(context) else GlideApp.with(this))
            .load(url)
        placeholderId?.let { glideRequest.placeholder(it) }
        errorId?.let { glideRequest.error(it) }
        if (radius != null && radius > 0) {
            // radius goes through dp2px before rounding, and a zero or negative radius skips
            // rounding.
            glideRequest.transform(RoundedCorners(radius.dp2px))
        }
        glideRequest.into(this)
    }
}

/**
 * 获取原图压缩编码后的缩略图
 * @param scale 压缩比例，默认为80
 */
fun String?.getOssThumbUrl(scale: Int = 80): String {
    // A null receiver returns "", and URLs on other hosts are returned unchanged.
    var link: String = this ?: ""
    if (!this.isNullOrEmpty()) {
        // 只有图片 CDN 上的图才优化，其他的不处理
        if (this.startsWith("https://p.imagecdn.example/")) {
            // For example, ".../a.jpg" with scale 80 becomes
            // ".../a.jpg?x-oss-process=image/resize,p_80/format,webp"; a URL that already has a
            // query gets "&" instead.
            link = this + (if (contains("?")) "&" else "?") +
                    "x-oss-process=image/resize,p_$scale" + "/format,webp"
        }
    }
    return link
}
