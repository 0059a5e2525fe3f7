/*
 * Binds the top banner carousel and drives the home background color from it. Each bind builds a
 * BannerManager over the row's Banner view and reports the first page's color. While pages scroll,
 * it blends the colors of the two pages in view and passes the result to ColorChangeCallBack. The
 * banner height is set from the first item's width/height ratio once per refresh:
 * refreshAndClearData clears isReset and recomputes the ratio before bindData, which posts the
 * resize and then loads the pages. Autoplay starts on attach and resume and stops on detach and
 * stop.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.ixrito.common.view.banner.ParentImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerBinder extends HomeBinder<List<HomeConfig.BannerListBean>> {
    /**
     * Holds the last bound Banner view; play and stop act on it and do nothing before the first
     * bind.
     */
    private Banner mBanner;
    /**
     * First banner image's width divided by its height, or 0 when unknown, which turns off
     * resizing.
     */
    private float mRatio = 0f;
    /**
     * Page position from the last onPageSelected, kept across binds so a rebind can start near it.
     */
    private int lastIndex = 0;
    private ColorChangeCallBack mColorChangeCallBack;
    /**
     * True once the height has been set for the current refresh; refreshAndClearData clears it.
     */
    private boolean isReset = false;

    public HomeBannerBinder(ColorChangeCallBack colorChangeCallBack) {
        this.mColorChangeCallBack = colorChangeCallBack;
    }

    @Override
    public void refreshAndClearData(List<HomeConfig.BannerListBean> data) {
        isReset = false;
        if(!Util.isEmpty(data)) {
            HomeConfig.BannerListBean bannerListBean = data.get(0);
            if (!Util.isEmpty(bannerListBean.getImgHeight()) && !Util.isEmpty(bannerListBean.getImgWidth())) {
                // Both sizes are parsed as floats: width "750" and height "300" give 2.5, so a
                // 1080 pixel wide banner is later set to 432 pixels high.
                mRatio = Float.parseFloat(bannerListBean.getImgWidth()) / Float.parseFloat(bannerListBean.getImgHeight());
            } else {
                mRatio = 0f;
            }
        } else {
            mRatio = 0f;
        }
    }

    @Override
    void bindData(BaseViewHolder helper, List<HomeConfig.BannerListBean> data) {
        mBanner = helper.getView(R.id.home_v2_banner);
        // A fresh manager is made on every bind. The page listener, start position and click
        // listener below are set on it before setData initializes it.
        BannerManager<HomeConfig.BannerListBean> bm = new BannerManager<>(helper.itemView.getContext(), mBanner);
        if(!Util.isEmpty(data)) {
            try {
                // The first banner's color is reported right away so the background matches before
                // any scroll; a color string Color.parseColor cannot read is only logged.
                int color = Color.parseColor(data.get(0).getColor());
                setHomeBgColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bm.setOnPageListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Offsets outside 0 to 1 are ignored, since blendARGB takes a ratio in that
                    // range.
                    if ((positionOffset > 1) || (positionOffset < 0)) {
                        return;
                    }
                    try {
                        // Position 0 wraps to realCount and any position past realCount wraps to
                        // 1, then the result is taken modulo realCount. The back page is the next
                        // index, wrapping to 0. With 3 items, position 2 and offset 0.5 give front
                        // index 2, back index 0, and a color halfway between them.
                        int realCount = data.size();
                        if (position == 0) {
                            position = realCount;
                        } else if (position > realCount) {
                            position = 1;
                        }
                        int index = position % realCount;
                        int frontPosition = index  ;
                        int backPosition = index + 1 < realCount ? index + 1 : 0;

                        int frontColor = Color.parseColor(data.get(frontPosition).getColor());
                        int backColor = Color.parseColor(data.get(backPosition).getColor());
                        int blendColor = ColorUtils.blendARGB(frontColor, backColor, positionOffset);
                        setHomeBgColor(blendColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    lastIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            try {
                // Starts one past the last selected position while that position is below the item
                // count, else at 0. With 3 items and lastIndex 2 the start is 3; with 2 items it
                // is 0.
                bm.setStartPosition(data.size() > lastIndex ? lastIndex + 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A click records the analytics event, then routes to the banner's redirect target.
            bm.setOnBannerListener((OnBannerListener<HomeConfig.BannerListBean>) (banner, position) -> {
                bannerSensor(position, banner);
                ArouteUtils.route(banner.getRedirectTarget());
            });
        }

        // 首次绑定且有宽高比时，按比例设置轮播图高度
        if (!isReset && mRatio > 0) {
            // Posted so the banner has been laid out and getWidth returns its real width; pages
            // load only after the new height is applied.
            mBanner.post(() -> {
                ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
                layoutParams.height = (int) (mBanner.getWidth() / mRatio);
                mBanner.setLayoutParams(layoutParams);
                setData(helper, data, bm);
            });
            // 只设置一次
            isReset = true;
        } else {
            // Later binds in the same refresh, and any bind without a ratio, load the pages at
            // once with the current height.
            setData(helper, data, bm);
        }
    }


    private void setData(BaseViewHolder helper, List<HomeConfig.BannerListBean> data, BannerManager<HomeConfig.BannerListBean> bm) {
        // With no items the manager is never initialized and no indicator is set.
        if (Util.isEmpty(data)) {
            return;
        }
        // Each page is the FrameLayout built in createView, and displayImage relies on that layout
        // for its casts.
        bm.initWithParentLoader(new ParentImageLoader<HomeConfig.BannerListBean>() {
            @Override
            public void displayImage(Context context, HomeConfig.BannerListBean path, View mImageView) {
                FrameLayout parent = (FrameLayout) mImageView;
                ImageView childAt1 = (ImageView) parent.getChildAt(0);
                LogUtils.w(">>>>>>>> childAt1.getWidth() : " + childAt1.getWidth());
                GlideUtils.loadImageOrGif(context , path.getImgUrl() ,  childAt1 , null , R.drawable.banner_placeholder);
                // The second image is loaded only when subImg is set; both children fill the
                // frame, so it draws over the first. Without one, a reused page's old one is cleared.
                if (!Util.isEmpty(path.getSubImg()) && parent.getChildCount() > 1) {
                    ImageView childAt2 = (ImageView) parent.getChildAt(1);
                    LogUtils.w(">>>>>>>> childAt2.getWidth() : " + childAt2.getWidth());
                    GlideUtils.loadImageOrGif(context , path.getSubImg() , childAt2 , null  , R.drawable.banner_placeholder);
                } else if (parent.getChildCount() > 1) {
                    GlideApp.with(context).clear(parent.getChildAt(1));
                }
            }

            @Override
            public View createView(Context context) {
                LogUtils.w(">>>>>>>> mBanner.getHeight() : " + mBanner.getHeight());
                // Both images fill the frame with FIT_XY, which stretches each picture to the page
                // without keeping its aspect ratio; the second image sits on top.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView childAt1 = new ImageView(context);
                childAt1.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(childAt1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView childAt2 = new ImageView(context);
                childAt2.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(childAt2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
        }, data);
        mBanner.setIndicator(new RectangleIndicator(helper.itemView.getContext()));
    }

    /**
     * 轮播图点击的神策埋点
     */
    private void bannerSensor(int position, HomeConfig.BannerListBean bannerListBean) {
        // Sends the clicked item's id, position, name and route under the event name
        // "BannerClick"; a null item sends nothing.
        if (bannerListBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("banner_id", bannerListBean.getId());
        map.put("banner_index", position);
        map.put("banner_name", bannerListBean.getName());
        map.put("banner_route", bannerListBean.getRedirectTarget());
        SensorUtils.Sensors(map, "BannerClick");
    }

    private void setHomeBgColor(int vibrantColor) {
        // Without a callback the colors are still computed but are dropped.
        if (mColorChangeCallBack != null) {
            mColorChangeCallBack.call(vibrantColor);
        }
    }

    /**
     * Receives each background color as an ARGB int, once per bind and on every scroll step.
     */
    public interface ColorChangeCallBack {
        void call(int color);
    }

    /**
     * Autoplay follows the row's place in the list: it starts when the row is attached and stops
     * when it is detached.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        play();
    }

    private void play() {
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stop();
    }

    private void stop() {
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
