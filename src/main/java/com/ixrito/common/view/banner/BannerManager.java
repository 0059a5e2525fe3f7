/*
 * Configures a library Banner and installs its adapter once. The first init call that has data
 * picks the adapter type. init builds a BaseImageAdapter around the ImageLoader, and
 * initWithParentLoader builds a BannerViewAdapter around a ParentImageLoader; either one also
 * wires the click listener. Later calls only swap the data. setImageLoader and setOnBannerListener
 * must therefore be called before that first init, because both values are read only when the
 * adapter is created. The indicator helpers run init first and then style the indicator.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.graphics.Color;

import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerManager<T> {

    private Context mContext;
    private Banner mBanner;
    /**
     * Read only by the init family when it creates the adapter; when it is null, BaseImageAdapter
     * falls back to Glide for String items.
     */
    private ImageLoader<T> mLoader;
    /**
     * Read only in initBannerListener, so a listener set after the adapter exists is never
     * attached.
     */
    private OnBannerListener<T> mBannerListener;

    public BannerManager(Context context, Banner banner) {
        this.mBanner = banner;
        mContext = context;
    }

    public void setImageLoader(ImageLoader<T> loader) {
        mLoader = loader;
    }

    public void setOnBannerListener(OnBannerListener<T> bannerListener) {
        this.mBannerListener = bannerListener;
    }

    public void setOnPageListener(OnPageChangeListener changeListener) {
        mBanner.addOnPageChangeListener(changeListener);
    }

    public void setStartPosition(int position) {
        mBanner.setStartPosition(position);
    }


    public void initWithParentLoader(ParentImageLoader<T> parentLoader, List<T> datas) {
        // Defaults are auto-loop on, a loop time of 3000 and no rounding.
        initWithParentLoader(parentLoader, true, 3000, 0, datas);
    }

    public void initWithParentLoader(ParentImageLoader<T> parentLoader, int radius, List<T> datas) {
        initWithParentLoader(parentLoader, true, 3000, radius, datas);
    }

    /**
     * 使用自定义
     * @param parentLoader
     * @param isAutoloop
     * @param loopTime
     * @param radius
     * @param datas
     */
    public void initWithParentLoader(ParentImageLoader<T> parentLoader, boolean isAutoloop, int loopTime, int radius, List<T> datas) {
        // radius is in dp and is converted to px; zero or a negative value leaves the existing
        // rounding untouched.
        if (radius > 0) {
            mBanner.setBannerRound(ScreenUtils.dp2px(radius));//设置圆角
        }
        mBanner.isAutoLoop(isAutoloop);
        mBanner.setLoopTime(loopTime);
        // Loop settings are applied even for empty data, but no adapter or click listener is
        // created until a call arrives with data.
        if (Util.isEmpty(datas)) {
            return;
        }
        // The adapter is created only once; later calls only pass the new list to setDatas. A
        // different parentLoader, or an adapter first created by init, is kept as it is.
        if (mBanner.getAdapter() == null) {
            mBanner.setAdapter(new BannerViewAdapter<>(parentLoader, datas));
            initBannerListener();
        } else {
            mBanner.setDatas(datas);
        }
    }

    public void init(List<T> datas) {
        init(0, datas);
    }

    public void init(int radius, List<T> datas) {
        init(true, 3000, radius, datas);
    }

    /**
     * 圆角，自动轮播，自动轮播间隔
     *
     * @param radius 圆角大小
     */
    public void init(boolean isAutoloop, int loopTime, int radius, List<T> datas) {
        // Same rounding and loop handling as initWithParentLoader.
        if (radius > 0) {
            mBanner.setBannerRound(ScreenUtils.dp2px(radius));//设置圆角
        }
        mBanner.isAutoLoop(isAutoloop);
        mBanner.setLoopTime(loopTime);
        if (Util.isEmpty(datas)) {
            return;
        }
        if (mBanner.getAdapter() == null) {
            // mLoader is captured here, so replacing it later does not affect this adapter.
            mBanner.setAdapter(new BaseImageAdapter<>(mContext, mLoader, datas));
            initBannerListener();
        } else {
            mBanner.setDatas(datas);
        }

    }

    private void initBannerListener() {
        if (mBannerListener != null) {
            // Null items skip the callback, and any exception thrown while handling a click is
            // caught and printed so the banner keeps running.
            mBanner.setOnBannerListener((data, position) -> {
                if (data != null) {
                    try {
                        // Because of erasure this cast is not checked at runtime; a wrong type
                        // only surfaces where the listener uses the value.
                        T bannerBean = (T) data;
                        mBannerListener.OnBannerClick(bannerBean, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 数字指示器
     */
    public void setNumIndicator() {
        NumIndicator numIndicator = new NumIndicator(mContext);
        numIndicator.setSize(BannerUtils.dp2px(38), BannerUtils.dp2px(21), BannerUtils.dp2px(12));
        numIndicator.setColor(Color.parseColor("#30242424"), Color.WHITE);
        mBanner.setIndicator(numIndicator);
        mBanner.setIndicatorGravity(2);
    }


    /**
     * 创建圆点指示器
     *
     * @param radius
     * @param datas
     */
    public void initWidthIndicator(int radius, List<T> datas) {
        // The indicator is styled even when init returned early on empty data.
        init(true, 3000, radius, datas);
        // The same 5 dp size is used for both width arguments and the height.
        int indicatorSize = ScreenUtils.dp2px(5.0F);
        mBanner.setIndicator(new CircleIndicator(mContext));
        mBanner.setIndicatorWidth(indicatorSize, indicatorSize);
        mBanner.setIndicatorHeight(indicatorSize);
        mBanner.setIndicatorSelectedColor(Color.parseColor("#33000000"));
        mBanner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
        mBanner.setIndicatorGravity(1);
    }

    /**
     * 创建圆点指示器
     *
     * @param isAutoloop
     * @param loopTime
     * @param radius
     * @param datas
     */
    public void initWidthIndicator(boolean isAutoloop, int loopTime, int radius, List<T> datas) {
        // Same as the overload above, but with caller-chosen loop settings.
        init(isAutoloop, loopTime, radius, datas);
        int indicatorSize = ScreenUtils.dp2px(5.0F);
        mBanner.setIndicator(new CircleIndicator(mContext));
        mBanner.setIndicatorWidth(indicatorSize, indicatorSize);
        mBanner.setIndicatorHeight(indicatorSize);
        mBanner.setIndicatorSelectedColor(Color.parseColor("#33000000"));
        mBanner.setIndicatorNormalColor(Color.parseColor("#ffffff"));
        mBanner.setIndicatorGravity(1);
    }

    public void start(){
        mBanner.start();
    }

    public void stop(){
        mBanner.stop();
    }
}
