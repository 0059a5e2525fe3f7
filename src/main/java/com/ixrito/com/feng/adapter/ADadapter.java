/*
 * Binds each HomeModelInfo to an image row, loading its image URL with Glide and then resizing the
 * row to match the image's width-to-height ratio. convert uses a GIF request when the URL ends in
 * ".gif" and a plain drawable request otherwise. Both requests share the same placeholder and
 * error image. Both also share the same listener logic, which posts setAspectRatio onto the row's
 * DynamicHeightImageView.
 */
package com.ixrito.com.feng.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.common.view.DynamicHeightImageView;
import com.beltebex.common.glide.GlideApp;

import java.util.List;

/**
 * 广告适配器
 */

public class ADadapter extends BaseQuickAdapter<HomeModelInfo, BaseViewHolder> {

    /**
     * Every row inflates the same img_layout, and the given list becomes the base adapter's data.
     */
    public ADadapter(List<HomeModelInfo> list) {
        super(R.layout.img_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModelInfo item) {
        // Declared final so the listener callbacks below can resize this same row after the image
        // arrives.
        final DynamicHeightImageView imageView = (DynamicHeightImageView) holder.getView(R.id.iv_icon1);

        // The suffix check is case-sensitive, so "a.gif" takes the GIF path while "a.GIF", or a
        // URL with a query after the extension, takes the plain path.
        if (item.getImg().endsWith(".gif")) {
            // asGif() makes Glide decode an animated GifDrawable, which is why this listener is
            // typed to GifDrawable.
            GlideApp.with(mContext)
                    .asGif()
                    .load(item.getImg())
                    .placeholder(R.drawable.goods_placeholder)
                    .error(R.drawable.goods_placeholder)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and show the error drawable set
                            // above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageView != null) {
                                // The resize is queued on the view, so it runs after this callback
                                // returns rather than inside Glide's delivery.
                                imageView.post(() -> {
                                    // Both sizes must be positive, because a zero height would
                                    // make the division give infinity or NaN; a 750x300 GIF gives
                                    // a ratio of 2.5f.
                                    if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                                        imageView.setAspectRatio((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
                                    } else {
                                        // With no usable intrinsic size, no ratio is set and the
                                        // row is only asked to measure again.
                                        imageView.requestLayout();
                                    }
                                });
                            }
                            // Returning false lets Glide still put the drawable into imageView;
                            // returning true would stop the target from getting it.
                            return false;
                        }
                    })
                    .into(imageView);

        } else {
            // Non-GIF URLs load as a generic Drawable, with a listener that mirrors the GIF one.
            GlideApp.with(mContext)
                    .load(item.getImg())
                    .placeholder(R.drawable.goods_placeholder)
                    .error(R.drawable.goods_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageView != null) {
                                imageView.post(() -> {
                                    if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                        // For example, a 1080x540 image gives a ratio of 2.0f.
                                        imageView.setAspectRatio((float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight());
                                    } else {
                                        imageView.requestLayout();
                                    }
                                });
                            }
                            return false;
                        }
                    }).into(imageView);
        }
    }
}
