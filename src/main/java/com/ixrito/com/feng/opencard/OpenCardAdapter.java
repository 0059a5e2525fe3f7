/*
 * Binds OpenCardV2Bean items into image rows. The image view's aspect ratio is set first from the
 * item's width and height strings when both are present. After the image loads, the ratio is
 * corrected from the drawable's own size, and a failed load shows a placeholder. Only the row at
 * adapter position 1 shows a click area whose three children report taps through the adapter's
 * child click listener.
 */
package com.ixrito.com.feng.opencard;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.opencard.OpenCardV2Bean;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.DynamicHeightImageView;
import com.beltebex.common.glide.GlideApp;

import java.util.List;

public class OpenCardAdapter extends BaseQuickAdapter<OpenCardV2Bean, BaseViewHolder> {
    public OpenCardAdapter(List<OpenCardV2Bean> data) {
        super(R.layout.layout_open_card_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCardV2Bean item) {
        DynamicHeightImageView imageView = helper.getView(R.id.image_view);
        // Example: width "750" and height "300" give a ratio of 750 / 300 = 2.5, so the view can
        // be sized before the image arrives.
        if (!Util.isEmpty(item.getImgWidth()) && !Util.isEmpty(item.getImgHeight())) {
            imageView.setAspectRatio(Float.parseFloat(item.getImgWidth()) / Float.parseFloat(item.getImgHeight()));
        }
        GlideApp.with(mContext).load(item.getImage())
                .error(com.ixrito.com.R.drawable.goods_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, which shows the error
                        // placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView != null) {
                            // Posting defers the ratio change to the view's message queue, running
                            // after Glide's callback returns.
                            imageView.post(() -> {
                                // Example: a 1080 by 540 drawable gives a ratio of 2.0. If either
                                // size is 0 or less, the ratio is skipped and only a layout pass
                                // is requested.
                                if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                    float ratio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                                    // Resets the ratio only when it differs from the current
                                    // value, which avoids an extra layout when the item's ratio
                                    // already matched.
                                    if (imageView.getAspectRatio() != ratio) {
                                        //图片的高宽比确定
                                        imageView.setAspectRatio(ratio);
                                    }
                                } else {
                                    imageView.requestLayout();
                                }
                            });
                        }
                        // Returning false lets Glide go on to put the drawable into the view.
                        return false;
                    }
                })
                .into(imageView);
        // Position 1 is the second adapter position, and any header rows in the adapter count
        // toward it.
        if (helper.getAdapterPosition() == 1) {
            // Each registered child id is delivered to the adapter's child click listener.
            helper.setGone(R.id.ll_click, true)
                    .addOnClickListener(R.id.click_1)
                    .addOnClickListener(R.id.click_2)
                    .addOnClickListener(R.id.click_3);
        } else {
            // Hidden on every other position so a recycled row does not keep the click area.
            helper.setGone(R.id.ll_click, false);
        }
    }
}
