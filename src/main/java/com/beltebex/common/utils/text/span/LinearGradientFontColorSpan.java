/*
 * Replaces the span's solid text colour with a vertical linear gradient from the start colour,
 * stored by the parent span, to the end colour.
 */
package com.beltebex.common.utils.text.span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * LinearGradientFontColorSpan 渐变颜色文字
 */
public class LinearGradientFontColorSpan extends ForegroundColorSpan {

    private final int endColor;

    public LinearGradientFontColorSpan(int startColor, int endColor) {
        super(startColor);
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The gradient runs from y=0 to the font height (descent minus ascent) with x fixed at 0,
        // so it is vertical and repeats every font height.
        LinearGradient mLinearGra = new LinearGradient(0, 0, 0, ds.descent() - ds.ascent(), getForegroundColor(), endColor, Shader.TileMode.REPEAT);
        ds.setShader(mLinearGra);
    }
}
