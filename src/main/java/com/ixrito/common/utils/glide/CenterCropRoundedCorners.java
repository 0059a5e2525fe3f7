/*
 * Glide bitmap transformation that centre-crops the source to the requested output size and then
 * rounds the corners of that crop by a fixed radius in pixels. The radius is the only state, so
 * equals, hashCode and the disk cache key all derive from it and the class id, letting Glide's
 * caches tell apart instances with different radii.
 */
package com.ixrito.common.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre crop to the target size, then round the corners by radius px, so
 * the corners stay round when the image is cropped.
 */
public class CenterCropRoundedCorners extends BitmapTransformation {
    private static final String ID = "com.ixrito.common.utils.glide.CenterCropRoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public CenterCropRoundedCorners(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounding on the final visible edges; rounding before the crop
        // could cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedCorners && ((CenterCropRoundedCorners) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return com.bumptech.glide.util.Util.hashCode(ID.hashCode(), com.bumptech.glide.util.Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
