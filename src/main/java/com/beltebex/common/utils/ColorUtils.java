package com.beltebex.common.utils;

import android.graphics.Color;

/**
 * Colour helpers for status bar fonts and pressed states.
 */
public class ColorUtils {
    /**
     * True when the colour is light, so text (or the status bar font) on it must be dark.
     */
    public static boolean isTextColorDark(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    /**
     * The same colour made darker, keeping its alpha (used for a pressed state).
     */
    public static int colorDeep(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
