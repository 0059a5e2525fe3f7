/*
 * Builds a row of images inside the ll_multiple container from a list of image beans, one
 * DynamicHeightImageView per bean. bindData clears old children, gives each view a starting ratio
 * from the bean's width and height strings, and hands loading to loadImage. loadImage picks
 * Glide's GIF or plain path by URL suffix and then corrects the ratio from the loaded drawable.
 * Clicks on beans that have a redirect target send an analytics event through sensor, then route,
 * then record a burial point.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.DynamicHeightImageView;
import com.beltebex.common.glide.GlideApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混合数据窗口
 */
public class HomeCombinationModuleHouseBinder extends HomeBinder<List<HomeActivityConfig.HomeActivityImageBean>> {
    /**
     * Context used both to create the image views and to start Glide requests; it is held for the
     * binder's whole life.
     */
    private Context mContext;
    public HomeCombinationModuleHouseBinder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    void bindData(@NonNull BaseViewHolder helper, List<HomeActivityConfig.HomeActivityImageBean> data) {
        // When Util.isEmpty reports the list empty, nothing below runs, so views from an earlier
        // bind stay on screen.
        LinearLayout llMultiple = helper.getView(R.id.ll_multiple);
        if (!Util.isEmpty(data)) {
            // Views are rebuilt from scratch on every bind, so old children must go first or the
            // row would grow with each rebind.
            if (llMultiple.getChildCount()>0){
                llMultiple.removeAllViews();
            }
            // The weight sum equals the item count and each child gets weight 1 below, so the
            // images split the row evenly; with three beans each takes one third.
            llMultiple.setWeightSum(data.size());
            for (int i = 0; i < data.size(); i++) {
                HomeActivityConfig.HomeActivityImageBean bean = data.get(i);
                DynamicHeightImageView imageView = new DynamicHeightImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Both dimension strings must parse as floats. For example, width 750 and height
                // 300 give 2.5, set as the starting ratio before any image arrives so space is
                // reserved early. A non-positive result is skipped and the view keeps its default.
                if (!Util.isEmpty(bean.getImgWidth()) && !Util.isEmpty(bean.getImgHeight())) {
                    float aspectRatio = Float.parseFloat(bean.getImgWidth()) / Float.parseFloat(bean.getImgHeight());
                    if (aspectRatio > 0) {
                        imageView.setAspectRatio(aspectRatio);
                    }
                }
                params.weight = 1f;
                imageView.setLayoutParams(params);
                // Bounds adjustment together with FIT_XY stretches the bitmap to fill whatever box
                // the ratio produces.
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                llMultiple.addView(imageView);
                if (!Util.isEmpty(bean.getImgUrl())) {
                    loadImage(imageView, bean);
                }
                if (!Util.isEmpty(bean.getRedirectTarget())){
                    // Copy of the loop counter, because a lambda can only capture effectively
                    // final locals; it is sent as image_index.
                    int index = i;
                    imageView.setOnClickListener(view -> {
                        sensor(index, data.size(), bean);
                        ArouteUtils.route(bean.getRedirectTarget());
                        HomeModel.getInstance().addGoodsBurialPoint("6",bean.getId(),"10","",bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
        }
    }

    /**
     * Chooses the request type with a case-sensitive .gif suffix check, so a URL ending in .GIF
     * goes through the plain Drawable branch. Both branches use the same placeholder for loading
     * and for errors, and apply the same ratio correction.
     */
    private void loadImage(DynamicHeightImageView imageView, HomeActivityConfig.HomeActivityImageBean houseListBean) {
        if (houseListBean.getImgUrl().endsWith(".gif")) {
            GlideApp.with(mContext).asGif().load(houseListBean.getImgUrl())
                    .placeholder(R.drawable.goods_placeholder)
                    .error(R.drawable.goods_placeholder)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageView != null) {
                                imageView.post(() -> {
                                    // The ratio comes from the drawable's intrinsic size. For
                                    // example, 600x200 gives 3.0, which replaces the server value
                                    // when the two differ. A drawable without an intrinsic size
                                    // only triggers a relayout.
                                    if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                        float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                        if (imageView.getAspectRatio() != aspectRatio) {
                                            Log.w(" *** onResourceReady ", imageView.getAspectRatio() + " > " + aspectRatio);
                                            imageView.setAspectRatio(aspectRatio);
                                        }
                                    } else {
                                        imageView.requestLayout();
                                    }
                                });
                            }
                            return false;
                        }
                    }).into(imageView);
        } else {
            // Same flow as the GIF branch for every other URL, typed as Drawable.
            GlideApp.with(mContext).load(houseListBean.getImgUrl())
                    .placeholder(R.drawable.goods_placeholder)
                    .error(R.drawable.goods_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageView != null) {
                                imageView.post(() -> {
                                    if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                        float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                        if (imageView.getAspectRatio() != aspectRatio) {
                                            Log.w(" *** onResourceReady ", imageView.getAspectRatio() + " > " + aspectRatio);
                                            imageView.setAspectRatio(aspectRatio);
                                        }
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

    /**
     * house_type receives the number of images in the row, not a type code, and image_index
     * receives the tapped position. A null bean sends nothing.
     */
    private void sensor(int image_index,int house_type,HomeActivityConfig.HomeActivityImageBean item) {
        if (item == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("image_id",item.getId());
        map.put("image_index",image_index);
        map.put("image_route",item.getRedirectTarget());
        map.put("house_type",house_type);
        map.put("image_name",item.getName());
        SensorUtils.Sensors(map, "SeaHouseClick");
    }
}
