/*
 * Shows a list of image entries in an auto-playing banner for one home-feed row. Each bind creates
 * a new BannerManager over the row's banner view, sets its image loader and tap handler, then
 * initialises it with the data. Play and stop follow the row's window attach and detach, and also
 * the host's resume and stop while the row is attached. A tap with a non-empty redirect target is
 * reported as "SeaHouseBannerClick" and then routed.
 */
package com.ixrito.com.feng.home.v2.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCombinationModuleBannerBinder extends HomeBinder<List<HomeActivityConfig.HomeActivityImageBean>> {

    /**
     * Replaced on every bind. The null checks in play and stop cover calls made before the first
     * bind.
     */
    private BannerManager<HomeActivityConfig.HomeActivityImageBean> mBannerManger;

    @Override
    void bindData(BaseViewHolder helper, List<HomeActivityConfig.HomeActivityImageBean> data) {
        mBannerManger = new BannerManager<>(helper.itemView.getContext(), helper.getView(R.id.banner_combination_module));
        mBannerManger.setImageLoader((context, banner, imageView) ->
                GlideUtils.loadImageOrGif(context, banner.getImgUrl(), imageView, null, Integer.valueOf(R.drawable.banner_placeholder)));
        mBannerManger.setOnBannerListener((banner, position) -> {
            if (banner != null && !Util.isEmpty(banner.getRedirectTarget())) {
                bannerSensor(position, banner);
                ArouteUtils.route(banner.getRedirectTarget());
            }
        });
        mBannerManger.init(data);
    }

    /**
     * Reports the entry's id, the page position counted from 0, its name and route, with
     * house_type fixed at "0".
     */
    private void bannerSensor(int position, HomeActivityConfig.HomeActivityImageBean item) {
        if (null == item) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /**
         image_id  热区编号
         image_index  热区位置  位置从0开始
         image_name  热区名称
         image_route  热区跳转路由
         * */
        map.put("image_id", item.getId());
        map.put("image_index", position);
        map.put("image_name", item.getName());
        map.put("image_route", item.getRedirectTarget());
        map.put("house_type", "0");
        SensorUtils.Sensors(map, "SeaHouseBannerClick");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        play();
    }

    private void play() {
        if (mBannerManger != null) {
            mBannerManger.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stop();
    }

    private void stop() {
        if (mBannerManger != null) {
            mBannerManger.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner restarts on resume only while the row is attached, so a banner that is off
        // screen stays stopped.
        if (viewAttached) {
            play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewAttached) {
            stop();
        }
    }
}
