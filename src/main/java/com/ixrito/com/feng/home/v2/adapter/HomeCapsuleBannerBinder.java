/*
 * Binds the capsule carousel. Each bind builds a BannerManager over the row's Banner and loads
 * each item's image with a placeholder. A tap reports a goods point, then sends an analytics event
 * and routes when the item has a redirect target. Autoplay starts when the row is attached, or
 * when the screen resumes while attached, and stops on detach or stop.
 */
package com.ixrito.com.feng.home.v2.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCapsuleBannerBinder extends HomeBinder<List<HomeActivityConfig.HomeActivityImageBean>> {
    private BannerManager<HomeActivityConfig.HomeActivityImageBean> mBannerManager;

    @Override
    void bindData(BaseViewHolder helper, List<HomeActivityConfig.HomeActivityImageBean> data) {
        // A new manager replaces the old one on every bind, and play and stop act on the latest
        // one.
        mBannerManager = new BannerManager<>(helper.itemView.getContext(), (Banner) helper.getView(R.id.banner_capsule));
        mBannerManager.setImageLoader((context, home, view) -> GlideUtils.loadImageOrGif(context , home.getImgUrl() , view ,
                null  , R.drawable.banner_placeholder));
        mBannerManager.setOnBannerListener((banner, position) -> {
            // The goods point is reported on every tap with an item, even when there is nothing to route to.
            // The sensor event and routing below happen only with a redirect target.
            if (banner != null) HomeModel.getInstance().addGoodsBurialPoint("5", banner.getId(), "11", "", banner.getName());
            if(banner == null || Util.isEmpty(banner.getRedirectTarget())) {
                return;
            }
            bannerSensor(position, banner);
            ArouteUtils.route(banner.getRedirectTarget());
        });
        mBannerManager.init(data);
    }

    /**
     * 胶囊的神策埋点
     */
    private void bannerSensor(int position, HomeActivityConfig.HomeActivityImageBean item) {
        // Sends the same fields as the main banner's event, but under the event name
        // "CapslueClick".
        if (item == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("banner_id", item.getId());
        map.put("banner_index", position);
        map.put("banner_name", item.getName());
        map.put("banner_route", item.getRedirectTarget());
        SensorUtils.Sensors(map, "CapslueClick");
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        play();
    }

    private void play() {
        if (mBannerManager != null) {
            mBannerManager.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stop();
    }

    private void stop() {
        if (mBannerManager != null) {
            mBannerManager.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an attached row resumes, so a capsule row out of view stays stopped.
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
