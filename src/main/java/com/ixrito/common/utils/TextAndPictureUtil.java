package com.ixrito.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.ixrito.common.R;

/**
 * Goods titles led by the logo of their shop platform.
 */
public class TextAndPictureUtil {

    /**
     * The title with the platform logo in front ("2" Taobao, "3" Tmall, "4" Pinduoduo, "5" JD,
     * "9" Vipshop), as high as the title's line; other platforms give the plain title, a null
     * title gives null.
     */
    public static SpannableString getTitle(String platform, Context context, String title) {
        if (title == null) {
            return null;
        }
        int logo = logoOf(platform);
        if (logo == 0) {
            return new SpannableString(title);
        }
        SpannableString result = new SpannableString("  " + title);
        Drawable drawable = ContextCompat.getDrawable(context, logo);
        if (drawable != null) {
            int height = ScreenUtils.dp2px(14);
            int width = drawable.getIntrinsicHeight() > 0
                    ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width > 0 ? width : height, height);
            result.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    private static int logoOf(String platform) {
        if (platform == null) {
            return 0;
        }
        switch (platform) {
            case "2":
                return R.drawable.icon_tb;
            case "3":
                return R.drawable.icon_tm;
            case "4":
                return R.drawable.icon_pdd;
            case "5":
                return R.drawable.icon_jd;
            case "9":
                return R.drawable.icon_vip;
            default:
                return 0;
        }
    }
}
