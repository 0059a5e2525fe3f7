/*
 * Draws a run of text filled with a left-to-right two-color gradient by replacing the span's
 * normal rendering. getSize reports the text width and copies the paint's font metrics so the line
 * keeps its usual height. draw then sets the gradient shader on the paint and draws the text
 * itself.
 */
package com.ixrito.common.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HorizontalGradientFontColorSpan extends ReplacementSpan {

    /**
     * Created lazily on the first draw and reused on later draws.
     */
    private LinearGradient mLinearGradient;
    private final int startColor;
    private final int endColor;

    public HorizontalGradientFontColorSpan(int startColor, int endColor) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The measured width is truncated to int, so 42.7 pixels reports 42.
        final int length = (int)paint.measureText(text, start, end);
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // fm is null when only the width is needed. Otherwise, filling it keeps the line's
        // vertical extent equal to the plain font's.
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }
        return length;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mLinearGradient == null) {
            // The gradient spans x = 0 to the width of the first canvas drawn on, not the text's
            // own bounds. The text therefore shows the slice of the gradient under its position,
            // and REPEAT restarts the colors past that width.
            mLinearGradient = new LinearGradient(
                    0,0,
                    canvas.getWidth(),0,
                    startColor,
                    endColor,
                    Shader.TileMode.REPEAT
            );
        }
        // The shader stays set on the passed paint after this call returns.
        paint.setShader(mLinearGradient);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
