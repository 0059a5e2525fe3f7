/*
 * Binds banner items to the library's image holders. Each ImageView is set to FIT_XY, and then the
 * supplied ImageLoader draws the item. Without a loader, only String items are loaded, through
 * GlideUtils with a placeholder. Other items, and null items, leave the view as it was.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.ixrito.common.R;
import com.ixrito.common.utils.glide.GlideUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class BaseImageAdapter<T> extends BannerImageAdapter {

    private Context mContext;
    private ImageLoader mLoader;

    public BaseImageAdapter(Context context, ImageLoader imageLoader, List<T> mData) {
        super(mData);
        mContext = context;
        mLoader = imageLoader;
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        if (data == null) {
            return;
        }
        if (holder instanceof BannerImageHolder) {
            ImageView imageView = ((BannerImageHolder) holder).imageView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With no loader, non-String data is silently skipped.
            if (mLoader == null) {
                if (data instanceof String) {
                    GlideUtils.loadImageOrGif(mContext, (String) data, imageView, 0, R.drawable.banner_placeholder);
                }
            } else {
                mLoader.displayImage(mContext, data, imageView);
            }
        }
    }

}
