/*
 * Turns a loaded bitmap into a blurred, tinted copy for Glide. transform scales the input down,
 * copies its pixels into one int array, runs blur over the rows and then over the columns of that
 * array, writes the result into a pooled ARGB_8888 bitmap and paints overlayColor over it. equals,
 * hashCode and updateDiskCacheKey all build on the same three fields, so instances with equal
 * settings share Glide's cache entries.
 */
package com.beltebex.common.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image: it is scaled down by scale, box-blurred with the given radius (in pixels of the
 * scaled image) and covered with overlayColor (e.g. 0x60000000 darkens it).
 */
public class BlurTransform extends BitmapTransformation {

    private final float scale;
    private final int radius;
    private final int overlayColor;

    public BlurTransform(float scale, int radius, int overlayColor) {
        this.scale = scale;
        this.radius = radius;
        this.overlayColor = overlayColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the scaled size rather than outWidth and outHeight: a 1000x600 image at
        // scale 0.25 gives 250x150, and max keeps each side at least 1 pixel.
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal pass and then a vertical pass together average each pixel over a square
        // window of side 2*radius+1; radius 0 leaves the pixels unchanged.
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        new Canvas(result).drawColor(overlayColor);
        // createScaledBitmap can return the input itself when the size does not change; that input
        // belongs to Glide, so only a new copy is recycled here.
        if (scaled != toTransform) {
            scaled.recycle();
        }
        return result;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private void blur(int[] pixels, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each row or column is copied out first, so the averages read the values from before this
        // pass and not ones it has already written.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window shrinks at the edges: with radius 2, i = 0 averages line[0..2] and n
                // is 3. Alpha is read with >>> so it stays in 0 to 255.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurTransform" + scale + radius + overlayColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).scale == scale
                && ((BlurTransform) o).radius == radius && ((BlurTransform) o).overlayColor == overlayColor;
    }

    @Override
    public int hashCode() {
        return ("BlurTransform" + scale + radius + overlayColor).hashCode();
    }
}
