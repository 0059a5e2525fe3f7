/*
 * Glide bitmap transformation that circle-crops the image to the output size and, when borderWidth
 * is positive, strokes a ring of borderWidth dp in borderColor over the circle's edge. The two
 * fields are the whole configuration, so equals, hashCode and updateDiskCacheKey all combine them
 * with the class id. The no-argument constructor gives width 0, which skips the ring.
 */
package com.ixrito.common.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: a circle crop, e.g. for avatars, with an optional ring of borderWidth dp
 * in borderColor around it.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.ixrito.common.utils.glide.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform() {
        this(0, 0);
    }

    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth <= 0) {
            return circle;
        }
        // The width is scaled by the system display density, e.g. 2 at density 3 gives a 6 px
        // stroke.
        float stroke = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(borderColor);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so the radius is reduced by half the stroke: for a 200
        // px circle and a 6 px stroke the radius is 97 and the ring spans 94 to 100, staying
        // inside the bitmap.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - stroke) / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        return com.bumptech.glide.util.Util.hashCode(ID.hashCode(),
                com.bumptech.glide.util.Util.hashCode(borderWidth, borderColor));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
