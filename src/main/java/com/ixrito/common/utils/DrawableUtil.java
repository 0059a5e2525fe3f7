/*
 * Builds GradientDrawable shapes, ColorStateLists and StateListDrawables in code. Radii and stroke
 * widths are taken in dp and converted with ScreenUtils.dp2px. Colors come in as resource ids
 * resolved through getColor, except in getRectDrawalbe(int, int) and getStrokeDrawableColorInt,
 * which take resolved color ints. The resource-id overloads forward to those color-int versions.
 * The two selector builders combine their inputs into a selected or default appearance.
 */
package com.ixrito.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    public static int getColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    public static Drawable getRectDrawalbe(int raidus, int color){
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in dp, so 8 becomes 8 * density pixels, applied equally to all four
        // corners.
        drawable.setCornerRadius(ScreenUtils.dp2px(raidus));
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable getRectDrawalbe(Context context, int topRaidus,int bottomRaidus, int colorResId){
        GradientDrawable drawable = new GradientDrawable();

        // Zero is kept as zero without the conversion, leaving those corners square.
        topRaidus = topRaidus==0? topRaidus:ScreenUtils.dp2px(topRaidus);
        bottomRaidus = bottomRaidus==0? bottomRaidus:ScreenUtils.dp2px(bottomRaidus);

        // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round the top edge and the last four round the
        // bottom edge.
        float[] raidus = new float[]{topRaidus, topRaidus, topRaidus, topRaidus, bottomRaidus, bottomRaidus, bottomRaidus, bottomRaidus};
        drawable.setCornerRadii(raidus);

        @SuppressWarnings("deprecation")
        int color = getColor(context, colorResId);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable getRectDrawalbe(Context context, int raidus, int colorResId){
        return getRectDrawalbe(raidus, getColor(context, colorResId));
    }

    public static Drawable getHGradientDrawable(Context context,int raidus, int startResColor, int endResColor) {
        // LEFT_RIGHT runs the gradient from the start color at the left edge to the end color at
        // the right edge.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getColor(context, startResColor),
                        getColor(context, endResColor)
                });
        drawable.setCornerRadius(ScreenUtils.dp2px(raidus));
        return drawable;
    }

    public static Drawable getStrokeDrawable(Context context, float strokeWidth, float radius, int strokeColorResId) {
        @SuppressWarnings("deprecation")
        int strokeColorInt = context.getResources().getColor(strokeColorResId);
        // Resolves the resource id and reuses the color-int version, so both produce the same
        // outline-only shape.
        return getStrokeDrawableColorInt(context, strokeWidth, radius, strokeColorInt);
    }

    public static Drawable getStrokeDrawable(Context context, float strokeWidth, float radius, int strokeColorResId, int soldColorId) {
        @SuppressWarnings("deprecation")
        GradientDrawable drawbale = new GradientDrawable();
        drawbale.setCornerRadius(ScreenUtils.dp2px(radius));
        // Stroke width and radius are both dp values converted to pixels.
        drawbale.setStroke(ScreenUtils.dp2px(strokeWidth), getColor(context, strokeColorResId));

        // Unlike the four-argument overload, this one also fills the interior with a solid color.
        drawbale.setColor(getColor(context, soldColorId));
        return drawbale;
    }

    public static Drawable getStrokeDrawableColorInt(Context context, float strokeWidth, float radius, int colorInt) {
        GradientDrawable drawbale = new GradientDrawable();
        drawbale.setCornerRadius(ScreenUtils.dp2px(radius));
        // No fill color is set, so only the outline is drawn and the interior stays transparent.
        drawbale.setStroke(ScreenUtils.dp2px(strokeWidth), colorInt);
        return drawbale;
    }

    public static ColorStateList getSelectColorState(Context context, int selResColor, int unselResColor) {
        // colors[i] pairs with states[i], so the two arrays must stay in the same order.
        int[] colors = new int[]{getColor(context, selResColor),getColor(context, unselResColor)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        // The empty state set matches any state. It must come last, because the first matching
        // entry wins and it would otherwise hide the selected color.
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    public static StateListDrawable getSelectDrawaleState(Drawable selDrawable, Drawable unSelDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selDrawable);
        // Added after the selected state for the same reason: the first matching entry wins, and
        // an empty set matches everything.
        drawable.addState(new int[]{}, unSelDrawable);
        return drawable;
    }


}
