package com.ixrito.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and dp conversion, from the display metrics of the device.
 */
public class ScreenUtils {

    /** The screen width and height in px. */
    public static int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The width of the activity's display in px. */
    public static int width(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Makes the view as high as ratio times the screen width, e.g. a banner of fixed aspect. */
    public static void adjustScreenWidth(View view, double ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (WIDTH * ratio);
        view.setLayoutParams(params);
    }

    /** Measures and lays out a view that is not attached, at exactly width x height px. */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** What the view shows, as a bitmap. */
    public static Bitmap getViewBitmap(View view) {
        return ImageUtils.view2Bitmap(view);
    }
}
