/*
 * Builds drawables in code: a pressed/normal state list, and GradientDrawable rectangles with a
 * corner radius, a solid fill and an optional stroke.
 */
package com.beltebex.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables built in code: state lists and rounded rectangles.
 */
public class DrawableUtils {
    public static Drawable getStateListDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches any
        // state, so pressed has to be added before it.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static GradientDrawable getSolidRectDrawable(int cornerRadius, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        return drawable;
    }

    public static GradientDrawable getStrokeRectDrawable(int cornerRadius, int solidColor, int strokeColor, int strokeWidth) {
        // The stroke is added to the solid rectangle, so fill and stroke share one corner radius.
        GradientDrawable drawable = getSolidRectDrawable(cornerRadius, solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
