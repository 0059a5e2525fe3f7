/*
 * Draws a page counter on a pill for a banner. It measures to zero size when the banner config
 * reports at most one page, otherwise to its set width and height. onDraw paints the rounded
 * background and centres the one-based position over the total. Sizes start at 38×21dp with 12dp
 * text.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that draws "current/total" on a rounded pill. Hidden when there are fewer than
 * two pages.
 */
public class NumIndicator extends BaseIndicator {

    private int mWidth;
    private int mHeight;
    /**
     * The default background is black at about 30% alpha.
     */
    private int mBackgroundColor = 0x4D000000;
    private int mTextColor = 0xFFFFFFFF;
    private final RectF mRect = new RectF();

    public NumIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mWidth = (int) (38 * density);
        mHeight = (int) (21 * density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sizes in pixels. */
    public void setSize(int width, int height, int textSize) {
        mWidth = width;
        mHeight = height;
        mPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setColor(int backgroundColor, int textColor) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        mPaint.setColor(mBackgroundColor);
        mRect.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, mPaint);
        mPaint.setColor(mTextColor);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically: with height 63, ascent −33 and descent 9, the baseline is 31.5 + 12 = 43.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText((config.getCurrentPosition() + 1) + "/" + count, getWidth() / 2f, baseline, mPaint);
    }
}
