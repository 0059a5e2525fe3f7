package com.ixrito.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.beltebex.common.arouter.ARouterUtilsKt;
import com.ixrito.common.base.Config;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers shared by every screen: empty checks, price and text formatting, the clipboard,
 * fonts, channel and consent flags.
 */
public class Util {

    private static boolean sAgree;
    private static Typeface sDinBold;
    private static Typeface sDinMedium;

    public static Context getContext() {
        return Config.mContext;
    }

    /**
     * Whether the user accepted the privacy policy; SDKs that collect data start only after it.
     */
    public static boolean isAgree() {
        return sAgree;
    }

    public static void setIsAgree(boolean agree) {
        sAgree = agree;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Also treats the texts a server sends for "nothing" ("null", "[]", "{}") as empty.
     */
    public static boolean isServiceEmpty(String text) {
        return isEmpty(text) || "null".equals(text) || "[]".equals(text) || "{}".equals(text);
    }

    public static String getNotNullStr(String text) {
        return text == null ? "" : text;
    }

    public static String getNotNullStr(String text, String def) {
        return isEmpty(text) ? def : text;
    }

    public static String emptyStr(String text) {
        return getNotNullStr(text);
    }

    /**
     * A number text safe for new BigDecimal: "0" when empty.
     */
    public static String getNotEmptyNum(String num) {
        return isEmpty(num) ? "0" : num;
    }

    /** The channel the build was packed for: the manifest meta-data UMENG_CHANNEL, or "". */
    public static String getChannelName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel reported as the register source and popup type: the packed channel. */
    public static String getSpreadChannel(Context context) {
        return getChannelName(context);
    }

    /**
     * Copies text under this app's package name as the clip label, so the app's own clipboard
     * check does not offer it back.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(context.getPackageName(), text));
        }
    }

    /** How often sub occurs in text. */
    public static int times(String text, String sub) {
        if (isEmpty(text) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(sub);
        while (index >= 0) {
            count++;
            index = text.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /** The last path segment of a url, e.g. "a.apk" for "https://x/y/a.apk". */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(getNotNullStr(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * A price without trailing zeros: "12.50" gives "12.5", "12.00" gives "12". Text that is not a
     * number is returned as it is, null as "".
     */
    public static String priceFomartZero(String price) {
        if (isEmpty(price)) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** A price with two decimals: "12.5" gives "12.50". */
    public static String priceFormat(String price) {
        if (isEmpty(price)) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String priceFormat(double price) {
        return priceFormat(String.valueOf(price));
    }

    /** "券后" when the goods has a coupon, else "到手价". */
    public static String getPriceTitle(String couponAmount) {
        return OtherUtils.hasCoupon(couponAmount) ? "券后" : "到手价";
    }

    /** Sale counts from 10000 up in 万 with one decimal: "12345" gives "1.2万". */
    public static String foarmtSaleNum(String sales) {
        if (isEmpty(sales)) {
            return "0";
        }
        try {
            BigDecimal num = new BigDecimal(sales.trim());
            if (num.compareTo(BigDecimal.valueOf(10000)) < 0) {
                return num.stripTrailingZeros().toPlainString();
            }
            return num.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return sales;
        }
    }

    public static boolean isInt(double value) {
        return value == Math.floor(value) && !Double.isInfinite(value);
    }

    /**
     * The price with its decimal part drawn at ratio of the text size, e.g. "12.50" as "12" and a
     * smaller ".50".
     */
    public static CharSequence decimalRatio(String price, float ratio) {
        String text = isEmpty(price) ? "0.00" : price;
        SpannableString result = new SpannableString(text);
        int dot = text.indexOf('.');
        if (dot >= 0) {
            result.setSpan(new RelativeSizeSpan(ratio), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Like decimalRatio, on the price without trailing zeros. */
    public static CharSequence decimalRatioWithFormartZero(String price, float ratio) {
        return decimalRatio(priceFomartZero(isEmpty(price) ? "0" : price), ratio);
    }

    /** "13812345678" gives "138****5678"; anything that is not an 11-digit number is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone != null && phone.matches("\\d{11}")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return getNotNullStr(phone);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as unix seconds text, "" when it cannot be read. */
    public static String date2TimeStamp(String date) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return String.valueOf(format.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** Now, in unix seconds. */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** The height a banner of imgWidth x imgHeight takes at width; 0 when the size is unknown. */
    public static int getBannerHeight(int width, String imgWidth, String imgHeight) {
        try {
            float w = Float.parseFloat(imgWidth);
            float h = Float.parseFloat(imgHeight);
            return w <= 0 ? 0 : (int) (width * h / w);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Draws the view into a drawable at least width wide and height high, e.g. an inline label. */
    public static Drawable convertViewToDrawable(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int w = Math.max(view.getMeasuredWidth(), width);
        view.layout(0, 0, w, height);
        Bitmap bitmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        drawable.setBounds(0, 0, w, height);
        return drawable;
    }

    /** The DIN Pro bold face from assets/fonts, loaded once; null when the font is missing. */
    public static Typeface getDINProBoldFontType() {
        if (sDinBold == null) {
            sDinBold = loadFont("fonts/DINPro-Bold.otf");
        }
        return sDinBold;
    }

    public static Typeface getDINProMediumFontType() {
        if (sDinMedium == null) {
            sDinMedium = loadFont("fonts/DINPro-Medium.otf");
        }
        return sDinMedium;
    }

    public static void setTextFontBold(TextView textView) {
        Typeface typeface = getDINProBoldFontType();
        if (typeface != null) {
            textView.setTypeface(typeface);
        } else {
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /** Opens the login page of the app. */
    public static void toLogin() {
        ARouterUtilsKt.toLogin(getContext());
    }

    /** Hands the downloaded apk at path to the system installer. */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(context, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** A Uri another app may read: a content Uri of the app's FileProvider from Android 7 on. */
    static Uri fileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static Typeface loadFont(String asset) {
        try {
            return Typeface.createFromAsset(getContext().getAssets(), asset);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
