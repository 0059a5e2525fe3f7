/*
 * Produces a rounded, optionally bordered copy of an image for Glide. transform centre-crops to
 * the target size, paints the crop through a BitmapShader inside a rounded path on a pooled
 * bitmap, then strokes the same corner radii along an inset path when a border is set. equals and
 * hashCode compare the seven constructor values through key, and the disk cache key names the same
 * values.
 */
package com.beltebex.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Centre-crops the image, rounds its corners (one radius for all, or one per corner, in px) and
 * draws a border of the given width and colour along the rounded edge.
 */
class RoundBorderTransform(
    private val radius: Float = 0f,
    private val radiusLeftTop: Float = 0f,
    private val radiusRightTop: Float = 0f,
    private val radiusLeftBottom: Float = 0f,
    private val radiusRightBottom: Float = 0f,
    private val borderWidth: Int? = null,
    private val borderColor: Int? = null
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Any positive radius overrides all four corner values; the eight entries are x/y pairs in
        // the order Path expects: top-left, top-right, bottom-right, bottom-left.
        val radii = if (radius > 0) FloatArray(8) { radius } else floatArrayOf(
            radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop,
            radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom
        )
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The shader maps the crop one to one onto the result, which has the same size, so the
            // path alone decides which pixels get painted.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawPath(path, paint)
        val width = borderWidth ?: 0
        // No border is drawn when borderWidth is null or not positive, or when borderColor is
        // null.
        if (width > 0 && borderColor != null) {
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole stroke inside the bitmap: width 4 insets it by 2.
            val half = width / 2f
            val inner = RectF(half, half, source.width - half, source.height - half)
            val border = Path().apply { addRoundRect(inner, radii, Path.Direction.CW) }
            canvas.drawPath(border, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width.toFloat()
                color = borderColor
            })
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "RoundBorderTransform($radius,$radiusLeftTop,$radiusRightTop,$radiusLeftBottom,$radiusRightBottom,$borderWidth,$borderColor)".toByteArray()
        )
    }

    override fun equals(other: Any?): Boolean = other is RoundBorderTransform && other.key() == key()

    override fun hashCode(): Int = key().hashCode()

    private fun key() = listOf(radius, radiusLeftTop, radiusRightTop, radiusLeftBottom, radiusRightBottom, borderWidth, borderColor)
}
