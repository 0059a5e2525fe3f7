/*
 * Glide transformation that centre-crops the source bitmap to the output aspect ratio and keeps
 * the source resolution. The crop is drawn through a shader into an ARGB_8888 bitmap taken from
 * the pool, with rounded corners, and any corner whose flag is false is then painted square. The
 * radius and the four corner flags decide equals, hashCode and the disk cache key, so Glide can
 * reuse results per setting. The pool is taken from the Glide singleton at construction and also
 * receives the result bitmap.
 */
package com.ixrito.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片按比例截取，然后按指定比例圆角，然后替换成传入的imageView中
 */

public class RoundedCornersTransform implements Transformation<Bitmap> {
    /**
     * Written first into the disk cache key; CHARSET comes from Glide's Key interface, which
     * Transformation extends.
     */
    private static final String ID = "com.ixrito.common.utils.glide.RoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Corner radius in output pixels; transform scales a local copy to the crop size.
     */
    private float radius;
    private boolean isLeftTop;
    private boolean isRightTop;
    private boolean isLeftBottom;
    private boolean isRightBottom;
    /**
     * Supplies the result bitmap and is passed to BitmapResource.obtain so the bitmap can go back
     * to the pool when released.
     */
    private BitmapPool mBitmapPool;

    /**
     * @功能描述 ：设置哪些角需要圆角
     **/
    public void setNeedCorner(boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
        // Changes fields used by equals and the cache key, so calling it after the transformation
        // is in use makes the same object map to a different cache entry.
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBottom = isRightBottom;
    }

    public RoundedCornersTransform(Context context, float radius,
                                   boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBottom = isRightBottom;
    }


    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap sourceBitmap = resource.get();
        int targetWidth;
        int targetHeight;
        // Wide output keeps the source width: output 300x100 with source 400x100 first gives
        // 400x133. That exceeds the height, so it falls back to 300x100.
        if (outWidth > outHeight) {// 如果图片比imageVIew设置的长度要宽，则重新计算图片的长度
            targetWidth = sourceBitmap.getWidth();
            targetHeight = (int) (sourceBitmap.getWidth() * ((float) outHeight / outWidth));
            if (targetHeight > sourceBitmap.getHeight()) {
                targetHeight = sourceBitmap.getHeight();
                targetWidth = (int) (sourceBitmap.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {// 如果图片比imageView设置的宽度长，则重新计算图片的宽度
            targetHeight = sourceBitmap.getHeight();
            targetWidth = (int) (sourceBitmap.getHeight() * ((float) outWidth / outHeight));

            if (targetWidth > sourceBitmap.getWidth()) {
                targetWidth = sourceBitmap.getWidth();
                targetHeight = (int) (sourceBitmap.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            //截取正方形
            targetWidth = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // Square output takes the shorter source side, so a source of 800x600 gives a 600x600
            // crop.
            targetHeight = targetWidth;
        }
        //重新计算圆角
        float radius = this.radius * ((float) targetHeight / outHeight);
        // The crop keeps source resolution, not outWidth x outHeight. The radius, given in output
        // pixels, is scaled into a local to match, leaving the field (and so equals, hashCode and
        // the cache key) unchanged. For example, 10 with 666/200 becomes about 33.
        Bitmap result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        // createBitmap is the fallback if the pool returns nothing of this size.
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP edges with no matrix would sample from the source's top-left; the translation
        // below centres the crop instead.
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the excess on each axis centres the crop; a 1000x1000 source cropped to 1000x666
        // gives dx 0 and dy 167.
        int dx = (sourceBitmap.getWidth() - targetWidth) / 2;
        int dy = (sourceBitmap.getHeight() - targetHeight) / 2;
        // 缩放
        if (dx != 0 || dy != 0) {
            // 缩放后对图片进行剪裁
            Matrix matrix = new Matrix();
            // The negative shift moves the source up and left so the centred region lands at the
            // canvas origin.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Covers the whole result bitmap, which has the crop size rather than the output size.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each square patch is drawn with the same shader over the rounded corner, so that corner
        // shows source pixels up to the edge and appears unrounded.
        if (!isLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!isLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!isRightBottom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the bitmap so Glide owns it and can return it to mBitmapPool when the resource is
        // released.
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            // All five fields must match, in line with what updateDiskCacheKey writes.
            return radius == other.radius
                    && isLeftTop == other.isLeftTop && isRightTop == other.isRightTop
                    && isLeftBottom == other.isLeftBottom && isRightBottom == other.isRightBottom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the radius with a fixed seed, so objects differing only in corner flags share
        // a hash code and equals tells them apart.
        return Util.hashCode(-1543583704, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Four bytes of the float, followed by one byte per corner flag in the order left-top,
        // right-top, left-bottom, right-bottom.
        byte[] radiusBytes = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusBytes);
        messageDigest.update(new byte[]{(byte) (isLeftTop ? 1 : 0), (byte) (isRightTop ? 1 : 0),
                (byte) (isLeftBottom ? 1 : 0), (byte) (isRightBottom ? 1 : 0)});
    }
}
