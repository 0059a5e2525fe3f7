package com.ixrito.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.beltebex.common.utils.JUtils;
import com.bumptech.glide.request.RequestOptions;
import com.ixrito.common.R;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

/**
 * Login state, clipboard, counting events and other small helpers of the screens.
 */
public class OtherUtils {
    private static final long FAST_CLICK_MS = 500;
    private static long sLastClickTime;

    /** Logged in when a token is stored. */
    public static boolean hasLogin() {
        return !Util.isEmpty(UserInfoUtils.getToken());
    }

    /** Copies text (see Util.copyText) and shows toast. */
    public static void copyToBoard1(String text, Context context, String toast) {
        Util.copyText(context, text);
        ToastUtils.show(toast);
    }

    /** Counts the Umeng event eventId. */
    public static void MobCount(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** Whether the amount text is a number above 0, e.g. a coupon worth showing. */
    public static boolean hasCoupon(String amount) {
        if (Util.isEmpty(amount)) {
            return false;
        }
        try {
            return new BigDecimal(amount.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Sale counts from 10000 up in 万, see Util.foarmtSaleNum. */
    public static String formatNum(String num) {
        return Util.foarmtSaleNum(num);
    }

    /** Glide options of ad images: the goods placeholder while loading and on error. */
    public static RequestOptions getOptions() {
        return new RequestOptions().placeholder(R.drawable.goods_placeholder).error(R.drawable.goods_placeholder);
    }

    public static void hideKeyBoard(Context context) {
        JUtils.hideKeyBoard(context);
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when called again within 500 ms of the last call that was let through. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < FAST_CLICK_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        return AndroidUtils.isWeixinAvilible(context);
    }

    /** Gives the figures the DIN Pro medium face. */
    public static void setFontStyle(List<TextView> views, Context context) {
        Typeface typeface = Util.getDINProMediumFontType();
        if (typeface == null) {
            return;
        }
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }

    /** A phone number with its middle four digits hidden, see Util.maskPhone. */
    public static String settingphone(String phone) {
        return Util.maskPhone(phone);
    }
}
