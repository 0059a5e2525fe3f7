/*
 * Helpers for pixel conversion, screen-size checks and wiring an activity's shared title bar
 * views. Every initTitleView overload ends in one of two places. One is the five-argument version,
 * which sets the title, the right-hand text and click handlers. The other is initNoTitleView,
 * which also applies an immersive status bar and makes the bar container transparent. In every
 * variant the back button runs the given listener or, when there is none, finishes the activity,
 * and each click is reported to the analytics helper.
 */
package com.ixrito.com.feng.utils.ScreenUtil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrito.com.R;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 标题栏初始化
 */
public class UiUtil {
    /**
     * Scales dp by display density and adds 0.5 before truncation, which rounds positive values to
     * the nearest pixel: 10 dp at density 2.0 gives 20.5, stored as 20; 1.5 dp at density 3.0
     * gives 5.0, stored as 5.
     */
    public static int dip2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Only the width in pixels decides: a 480 px wide display counts as small, a 500 px one does
     * not.
     */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return dm.widthPixels < 500;
    }

    /**
     * The listener passed on finishes the activity when the back button is clicked.
     */
    public static void initTitleView(final Activity activity, String title, String text) {
        UiUtil.initTitleView(activity, title, text, view -> {
            activity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * The activity's layout must contain title bar views with these ids, because each lookup is
     * used without a null check.
     */
    public static void initTitleView(final Activity activity, String title, String text, final View.OnClickListener backClickLi, final View.OnClickListener rightClickLi) {
        TextView nametv = (TextView) activity.findViewById(R.id.titleview_name);
        TextView righttv = (TextView) activity.findViewById(R.id.titleview_right_tv);

        activity.findViewById(R.id.titleview_back).setOnClickListener(v -> {
            if (backClickLi != null) {
                backClickLi.onClick(v);
            } else {
                activity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A null title or right text leaves that view's current text unchanged, and the right-hand
        // click listener is attached only when right text is given.
        if (title != null) {
            nametv.setText(title);
        }

        if (text != null) {
            righttv.setText(text);
            if (rightClickLi != null) {
                righttv.setOnClickListener(rightClickLi);
            }
        }
    }

    public static void initTitleView(final Activity activity, String title, String text, final View.OnClickListener backClickLi) {
        UiUtil.initTitleView(activity, title, text, backClickLi, null);
    }

    public static void initTitleView(final Activity activity, String text) {
        UiUtil.initNoTitleView(activity, null, text);
    }

    public static void initNoTitleView(final Activity activity, final View.OnClickListener backClickLi, String text) {
        ImmersionBar.with(activity).init();
        // The container's parent, not the container itself, is handed to ImmersionBar so the whole
        // header is offset for the status bar; a failure there is only printed and setup goes on.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.titleview_container);
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        try {
            ImmersionBar.setTitleBar(activity, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView righttv = (TextView) activity.findViewById(R.id.titleview_right_tv);
        activity.findViewById(R.id.titleview_back).setOnClickListener(view -> {

            if (backClickLi != null) {
                backClickLi.onClick(view);
            } else {
                activity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Color 0 is fully transparent, so the immersive background shows through; the right text
        // is set even when it is null.
        viewGroup.setBackgroundColor(0);
        righttv.setText(text);
    }

}
