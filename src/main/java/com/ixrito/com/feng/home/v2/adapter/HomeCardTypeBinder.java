/*
 * Lays out one home-feed row made of a banner and two fixed image views from a list of card-style
 * entries. bindData walks the entries in order and sends some to the banner: an entry with more
 * than one card, a style "1" entry at index 0, or a style "2" entry at the last index. Any other
 * entry with cards fills the next image view, and imageSetCount decides which view that is. Banner
 * autoplay follows the row's window attach and detach, and also the host's resume and stop while
 * the row is attached.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCardTypeBinder extends HomeBinder<List<HomeActivityConfig.CardStyleListBean>> {

    private Context mContext;
    /**
     * Created anew on every bind over the row's banner view. The null checks in play and stop
     * cover calls made before the first bind.
     */
    private BannerManager<HomeActivityConfig.CardListBean> mBannerManager;
    private ImageView imageView1;
    private ImageView imageView2;
    /**
     * Reset to 0 at the start of each bind. A value of 0 picks imageView1 and anything higher
     * picks imageView2, so a third single-card entry would load into imageView2 again.
     */
    private int imageSetCount;

    public HomeCardTypeBinder(Context context) {
        this.mContext = context;
    }

    /**
     * Uses only the first card of the entry. If that card is null, no image is loaded, no listener
     * is set and imageSetCount does not move.
     */
    private void initImage(int position, HomeActivityConfig.CardStyleListBean datum, ImageView imageView) {
        HomeActivityConfig.CardListBean item = datum.getCardList().get(0);
        if (null != item) {
            GlideUtils.loadImageOrGif(mContext, item.getImgUrl(), imageView, Integer.valueOf(ScreenUtils.dp2px(10)), Integer.valueOf(R.drawable.goods_placeholder));
            // Counted right after loading, so the next single-card entry goes to imageView2.
            imageSetCount++;

            imageView.setOnClickListener(v -> {
                sensor(position, item, "PorcelainClick");
                ArouteUtils.route(item.getRedirectTarget());
                HomeModel.getInstance().addGoodsBurialPoint("4", item.getId(), "9", "", item.getName());
                // The click is passed explicitly to the Sensors auto-track helper, alongside the
                // custom "PorcelainClick" event sent above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void initBanner(List<HomeActivityConfig.CardListBean> data) {
        mBannerManager.setImageLoader((context, banner, imageView) ->
                GlideUtils.loadImageOrGif(context, banner.getImgUrl(), imageView, Integer.valueOf(ScreenUtils.dp2px(10)), Integer.valueOf(R.drawable.goods_placeholder)));
        // A banner tap with a null item or an empty redirect target is ignored: it is neither
        // reported nor routed.
        mBannerManager.setOnBannerListener((banner, position) -> {
            if (banner != null && !Util.isEmpty(banner.getRedirectTarget())) {
                sensor(position, banner, "PorcelainBannerClick");
                ArouteUtils.route(banner.getRedirectTarget());
                HomeModel.getInstance().addGoodsBurialPoint("4", banner.getId(), "9", "", banner.getName());
            }
        });
        mBannerManager.initWidthIndicator(true, 3000, 10, data);
    }

    @Override
    void bindData(BaseViewHolder helper, List<HomeActivityConfig.CardStyleListBean> data) {
        mBannerManager = new BannerManager(mContext, helper.getView(R.id.banner_card));
        imageView1 = helper.getView(R.id.iv_card_1);
        imageView2 = helper.getView(R.id.iv_card_2);
        imageSetCount = 0;
        for (int i = 0; i < data.size(); i++) {
            HomeActivityConfig.CardStyleListBean datum = data.get(i);
            // Entries with no cards are skipped and do not use up an image slot.
            if (Util.isEmpty(datum.getCardList())) continue;
            // Example with three single-card entries styled "2", "1", "2". Index 0 is style "2"
            // but not the last index, so it goes to imageView1. Index 1 is style "1" but not index
            // 0, so it goes to imageView2. Index 2 is style "2" at the last index, so it goes to
            // the banner.
            if ((datum.getCardList().size() > 1) ||
                    (("1".equals(datum.getStyleType()) && i == 0))
                    || (("2".equals(datum.getStyleType()) && i == data.size() - 1))) {
                //如果是1张的介质两种 一种是第一张，一种是最后一张
                initBanner(datum.getCardList());
            } else {
                initImage(i, datum, imageSetCount == 0 ? imageView1 : imageView2);
            }

        }
    }

    /**
     * Shared by both tap paths, which pass the event name: "PorcelainClick" for the fixed images
     * and "PorcelainBannerClick" for the banner. The position is the entry index for an image and
     * the banner page position for the banner.
     */
    private void sensor(int position, HomeActivityConfig.CardListBean item, String event) {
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
        map.put("porcelain_type", item.getStyleType());
        SensorUtils.Sensors(map, event);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The banner plays only while the row is in the window, and stops again on detach.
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
        // Resuming restarts the banner only when the row is attached, so an off-screen banner
        // stays stopped.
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
