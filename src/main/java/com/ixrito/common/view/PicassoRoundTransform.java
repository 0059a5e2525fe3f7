/*
 * Rounds an image's corners for Picasso: transform paints the source through a clamped bitmap
 * shader as a rounded rectangle into a new bitmap of the same size, then recycles the source.
 */
package com.ixrito.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners by 5dp.
 */
public class PicassoRoundTransform implements Transformation {

    private final float mRadius;

    public PicassoRoundTransform(Context context) {
        // The radius is 5dp converted to pixels once; at density 3 this gives 15 pixels.
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key includes the radius, so images rounded at different densities are cached
        // separately.
        return "round" + mRadius;
    }
}
