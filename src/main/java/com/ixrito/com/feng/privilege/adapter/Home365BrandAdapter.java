/*
 * A mixed RecyclerView adapter for a 365 brand list with three row types: category header text,
 * brand row, and an image banner. convert() fills each row by its view type. The banner view is
 * captured on its first bind and kept in mBanner. The attach and detach callbacks then start and
 * stop its auto-play whenever the banner row enters or leaves the window.
 */
package com.ixrito.com.feng.privilege.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;
import com.ixrito.com.feng.model.privilege.CategoryOrBrandBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.youth.banner.Banner;

import java.util.List;

public class Home365BrandAdapter extends BaseMultiItemQuickAdapter<CategoryOrBrandBean, BaseViewHolder> {

    /**
     * Banner from the first bound banner row; null until then. Shared by convert and the attach
     * and detach callbacks.
     */
    private Banner mBanner;

    public Home365BrandAdapter(List<CategoryOrBrandBean> data) {
        super(data);
        // Type 0 uses the category header layout, 1 the brand row, and 2 the banner header;
        // convert branches on these same numbers.
        addItemType(0, R.layout.home_365_group_category_item);
        addItemType(1, R.layout.home_365_brand_item);
        addItemType(2, R.layout.home_365_banner_header);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts auto-play when the banner row is shown again. This does nothing before the
        // first convert of a banner row, because mBanner is still null.
        if (2 == holder.getItemViewType()) {
            startBannerAutoPlay();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops auto-play while the banner row is off screen.
        if (2 == holder.getItemViewType()) {
            stopBannerAutoPlay();
        }
    }

    private void startBannerAutoPlay() {
        if (null != mBanner) {
            mBanner.start();
        }
    }

    private void stopBannerAutoPlay() {
        if (null != mBanner) {
            mBanner.stop();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryOrBrandBean item) {
        if (helper.getItemViewType() == 0) {

            ((TextView) helper.itemView).setText(item.getCategoryName());

        } else if (1 == helper.getItemViewType()) {

            // Logo, title and subtitle all come from item.getBrand(), so a brand row's item must
            // carry a brand.
            GlideUtils.loadImageOrGif(mContext, item.getBrand().getLogoUrl(), (ImageView) helper.getView(R.id.iv_365_brand_icon));
            helper.setText(R.id.tv_365_brand_title, item.getBrand().getBrandName())
                    .setText(R.id.tv_365_brand_sub_title, item.getBrand().getSubName());

            // The tag badge is shown only when the tags text is non-empty. Otherwise it is hidden,
            // so a recycled row does not keep the previous brand's tag.
            if (!Util.isEmpty(item.getBrand().getTags())) {
                helper.setText(R.id.tv_365_brand_tab, item.getBrand().getTags())
                        .setVisible(R.id.tv_365_brand_tab, true);
            } else {
                helper.setVisible(R.id.tv_365_brand_tab, false);
            }

        } else if (2 == helper.getItemViewType()) {

            // the banner is set up only once
            if (null != mBanner) return;
            // The banner view becomes the shared mBanner, which the attach and detach callbacks
            // rely on.
            mBanner = helper.getView(R.id.banner_365);
            BannerManager<CategoryInfoBean.BannerListBean> manager =
                    new BannerManager<CategoryInfoBean.BannerListBean>(mContext, mBanner);
            // Each banner image is loaded by URL, with banner_placeholder drawable passed to the
            // loader.
            manager.setImageLoader((context, bannerListBean, imageView) -> GlideUtils.loadImageOrGif(mContext, bannerListBean.getBannerUrl(), imageView, null, R.drawable.banner_placeholder));
            manager.setOnBannerListener((bannerListBean, position) -> {
                // The click reads position from the banner list of the item captured at this first
                // bind and routes to that entry's redirect link.
                ArouteUtils.route(item.getBannerListBeans().get(position).getRedirectLink());
            });
            // Builds the banner from that list, with 8 passed to the indicator setup, then starts
            // it.
            manager.initWidthIndicator(8, item.getBannerListBeans());
            manager.start();
        }
    }

}
