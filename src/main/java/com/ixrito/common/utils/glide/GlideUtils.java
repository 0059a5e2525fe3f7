/*
 * Static helpers that build Glide requests through the generated GlideApp API. The thumbnail path
 * rewrites a product image URL into a roughly 300-pixel variant chosen by a platform type code,
 * then adds a fixed placeholder and error image and an optional transformation. The image-or-GIF
 * path picks a GIF or plain request from the URL suffix. It can add a placeholder, an error image,
 * rounding and a listener that reports 0 or 1. Its shorter overloads fill in defaults and delegate
 * to the eight-argument version. Whenever Util.isEmpty reports the URL empty, each method returns
 * without starting a load, so the ImageView keeps its current image.
 */
package com.ixrito.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrito.common.R;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.common.glide.GlideRequest;

/**
 * Glide图片加载管理类
 */
public class GlideUtils {

    /**
     * Measured in dp; the int-radius thumbnail overload converts it with ScreenUtils.dp2px.
     */
    private static final int DEFAULT_ROUND_RADIUS = 8;

    /**
     * Uses DEFAULT_ROUND_RADIUS, so the thumbnail gets 8 dp corners.
     */
    public static void loadThumbImage(Context context, String url, String type, ImageView imageView) {
        loadThumbImage(context, url, type, imageView, DEFAULT_ROUND_RADIUS);
    }

    /**
     * 加载商品缩略图
     *
     * @param context       上下文
     * @param url           商品图片链接
     * @param imageView     显示图片的ImageView
     * @param roundedRadius 圆角任意半径
     */
    public static void loadThumbImageAliOSS(Context context, String url, ImageView imageView, int roundedRadius) {
        // The empty type matches no platform case, so only the fixed-host resize rule below can
        // change the URL.
        loadThumbImage(context, url, "", imageView, roundedRadius);
    }

    public static void loadThumbImage(Context context, String url, String type, ImageView imageView, int roundedRadius) {
        if (Util.isEmpty(url)) {
            return;
        }
        // A radius of 0 or less becomes a null transformation, so no rounding is applied; a
        // positive radius is treated as dp and converted to pixels.
        loadThumbImage(context, url, type, imageView, roundedRadius > 0 ? new RoundedCorners(ScreenUtils.dp2px(roundedRadius)) : null);
    }

    /**
     * 加载商品缩略图
     *
     * @param context        上下文
     * @param url            商品图片链接
     * @param type           商品平台类型
     * @param imageView      显示图片的ImageView
     * @param transformation 图片转化
     */
    public static void loadThumbImage(Context context, String url, String type, ImageView imageView, Transformation<Bitmap> transformation) {
        if (Util.isEmpty(url)) {
            return;
        }

        // Stays null when no rule applies, and the original URL is then loaded unchanged.
        String thumbUrl = null;
        if (!Util.isEmpty(type)) {
            switch (type) {
                // For type "3" or "2" on alicdn.com, a URL ending in "/a.png" becomes
                // "/a.png_300x300q90.jpg"; a URL already containing ".jpg_" is left as is.
                case "3"://天猫
                case "2"://淘宝
                    if (url.contains("alicdn.com")) {
                        if (!url.contains(".jpg_")) {
                            thumbUrl = url + "_300x300q90.jpg";
                        }
                    }
                    break;
                // Type "4" appends the resize query on the listed hosts, choosing "&" when a "?"
                // is already present: "x.jpg?a=1" becomes "x.jpg?a=1&imageView2/2/w/300/q/100".
                case "4"://拼多多
                    if (url.contains("pddpic.com") || url.contains("yangkeduo.com")) {
                        thumbUrl = url + (url.contains("?") ? "&" : "?") + "imageView2/2/w/300/q/100";
                    }
                    break;
                case "5"://京东
                    // Type "5" rewrites the path segment: ".../jfs/t1/x.jpg" becomes
                    // ".../s300x300_jfs/t1/x.jpg"; both substrings must be present.
                    if (url.contains("360buyimg.com") && url.contains("/jfs/")) {
                        thumbUrl = url.replace("/jfs/", "/s300x300_jfs/");
                    }
                    break;
                default:
                    break;
            }
        }// 别的平台的自己的图片处理

        // Applies only when no platform rule produced a URL; it adds a 300x300 fill-resize
        // parameter to URLs under that one fixed prefix.
        if (Util.isEmpty(thumbUrl) && url.startsWith("https://p.fengniaolm.com/")) {
            thumbUrl = url + (!url.contains("?") ? "?" : "&") + "x-oss-process=image/resize,m_fill,h_300,w_300";
        }

        // The same placeholder drawable serves for both loading and error.
        RequestBuilder requestBuilder = GlideApp.with(context)
                .load(!Util.isEmpty(thumbUrl) ? thumbUrl : url)
                .placeholder(R.drawable.goods_placeholder)
                .error(R.drawable.goods_placeholder);

        // Applied after the placeholders; a null transformation leaves Glide's default handling.
        if (transformation != null) {
            requestBuilder.transform(transformation);
        }
        requestBuilder.into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context        上下文
     * @param url            图片链接
     * @param imageView      显示图片的ImageView
     * @param transformation 图片转化
     */
    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transformation) {
        if (Util.isEmpty(url)) {
            return;
        }

        // Unlike the thumbnail path, this sets no placeholder or error drawable and does no URL
        // rewriting.
        RequestBuilder requestBuilder = GlideApp.with(context).load(url);
        if (transformation != null) {
            requestBuilder.transform(transformation);
        }
        requestBuilder.into(imageView);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView) {
        // A null radius means no rounding; both placeholder and error fall back to
        // goods_placeholder.
        loadImageOrGif(context, url, imageView, null, R.drawable.goods_placeholder, R.drawable.goods_placeholder);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView, Integer roundedRadius) {
        loadImageOrGif(context, url, imageView, roundedRadius, R.drawable.goods_placeholder, R.drawable.goods_placeholder);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView, Integer roundedRadius, boolean isCenterCropRoundedCorners) {
        // The only short overload that can turn on CenterCropRoundedCorners; the others pass
        // false.
        loadImageOrGif(context, url, imageView, roundedRadius, R.drawable.goods_placeholder, R.drawable.goods_placeholder, isCenterCropRoundedCorners, null);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView, Integer roundedRadius, Integer placeholderResourceId) {
        loadImageOrGif(context, url, imageView, roundedRadius, placeholderResourceId, R.drawable.goods_placeholder);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView,
                                      Integer roundedRadius, Integer placeholderResourceId, Integer errorResourceId) {
        // The overloads without a listener pass null, so no RequestListener is attached.
        loadImageOrGif(context, url, imageView, roundedRadius, placeholderResourceId, errorResourceId, false, null);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView,
                                      Integer roundedRadius, Integer placeholderResourceId, Integer errorResourceId, OnLoadImageListener onLoadImageListener) {
        loadImageOrGif(context, url, imageView, roundedRadius, placeholderResourceId, errorResourceId, false, onLoadImageListener);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView,
                                      Integer roundedRadius, Integer placeholderResourceId, Integer errorResourceId,
                                      boolean isCenterCropRoundedCorners, OnLoadImageListener onLoadImageListener) {
        if (Util.isEmpty(url)) {
            return;
        }
        // The check is case-sensitive and looks at the very end of the string, so ".GIF" or a URL
        // with a query after ".gif" takes the static-image branch.
        if (url.endsWith(".gif")) {//加载GIF动画
            // asGif makes Glide decode the URL as an animated GifDrawable rather than a plain
            // Drawable.
            GlideRequest<GifDrawable> requestBuilder = GlideApp.with(context).asGif().load(url);
            if (placeholderResourceId != null) {
                requestBuilder.placeholder(placeholderResourceId);
            }
            if (errorResourceId != null) {
                requestBuilder.error(errorResourceId);
            }
            // The radius is used as raw pixels here, with no dp conversion, unlike loadThumbImage;
            // null or values of 0 or less skip rounding.
            if (roundedRadius != null && roundedRadius > 0) {
                requestBuilder.transform(isCenterCropRoundedCorners ? new CenterCropRoundedCorners(roundedRadius) : new RoundedCorners(roundedRadius));
            }
            if (onLoadImageListener != null) {
                // Both callbacks return false, so Glide still puts the loaded or error drawable
                // into the ImageView after notifying the caller.
                requestBuilder.listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            // A failed load reports 0; onResourceReady below reports 1.
                            onLoadImageListener.call(0);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            onLoadImageListener.call(1);
                        }
                        return false;
                    }
                });
            }

            requestBuilder.into(imageView);
        } else {//加载普通的图片属性
            // The plain-image branch applies the same options in the same order as the GIF branch,
            // typed for Drawable.
            RequestBuilder requestBuilder = GlideApp.with(context).load(url);

            if (placeholderResourceId != null) {
                requestBuilder.placeholder(placeholderResourceId);
            }

            if (errorResourceId != null) {
                requestBuilder.error(errorResourceId);
            }

            if (roundedRadius != null && roundedRadius > 0) {
                requestBuilder.transform(isCenterCropRoundedCorners ? new CenterCropRoundedCorners(roundedRadius) : new RoundedCorners(roundedRadius));
            }
            if (onLoadImageListener != null) {
                // As in the GIF branch, returning false leaves display to Glide after the
                // callback.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            onLoadImageListener.call(0);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            onLoadImageListener.call(1);
                        }
                        return false;
                    }
                });
            }
            requestBuilder.into(imageView);
        }

    }

    /**
     * 加载GIF动画
     *
     * @param context             上下文
     * @param id                  GIF资源id
     * @param imageView           显示图片的ImageView
     * @param roundedRadius       圆角半径
     * @param placeholderImageRes 占位图Res
     * @param errorImageRes       错误图Res
     */
    public static void LoadGif(Context context, int id, ImageView imageView, int roundedRadius, Integer placeholderImageRes, Integer errorImageRes) {
        // Loads a drawable resource rather than a URL, with the radius converted from dp; null
        // placeholder or error ids fall back to banner_placeholder.
        GlideApp.with(context)
                .asGif()
                .load(id)
                .placeholder(placeholderImageRes != null ? placeholderImageRes : R.drawable.banner_placeholder)
                .transform(new RoundedCorners(ScreenUtils.dp2px(roundedRadius)))
                .error(errorImageRes != null ? errorImageRes : R.drawable.banner_placeholder)
                .into(imageView);

    }

    public interface OnLoadImageListener {
        /**
         * @param state 0 failed  1 success
         * @功能描述 : 判断是否加载成功
         */
        void call(int state);
    }
}
