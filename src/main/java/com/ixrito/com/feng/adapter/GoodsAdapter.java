/*
 * Binds a mixed product feed in a RecyclerView: view type 0 is a plain goods row, 1 is a native ad
 * slot and 3 is a goods row with a nested per-platform price comparison list. convert dispatches
 * on the holder's view type to goodsInfo, initTopOnAD or goodsCompareInfo. Ad slots share one
 * cache of loaded ads keyed by adapter position. initTopOnAD either re-renders a cached ad through
 * renderAd or starts an asynchronous load in initNativeAd, whose callback renders and caches the
 * ad only if the container still shows that position. adDestroy destroys every cached ad and nulls
 * the cache, so later loads are discarded and the next ad bind starts a new cache.
 */
package com.ixrito.com.feng.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.topon.NativeDemoRender;
import com.ixrito.topon.TopOnAdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsAdapter extends BaseMultiItemQuickAdapter<GoodsInfo, BaseViewHolder> {
    /**
     * The same list object handed to the base adapter, not a copy.
     */
    private List<GoodsInfo> mGoodsInfoList;
    /**
     * These view fields are reassigned on every goodsInfo call, so they refer to the views of
     * whichever goods row was bound last.
     */
    private TextView tv_title;
    private TextView tv_quan;
    private TextView tv_price;
    private TextView tv_zuan;
    private TextView tv_shop_name;
    private TextView tv_sale_num;
    private TextView mTv_ori_price;
    private LinearLayout ll_item;
    private LinearLayout mLl_quan;
    private LinearLayout mLl_up_zaun;
    private ImageView mIv_plat;
    private ImageView iv_pic;

    /**
     * Holds the loader from the most recent initNativeAd call only; each call replaces it, while
     * each load callback uses its own captured loader.
     */
    private ATNative atNatives;

    /**
     * Loaded ads keyed by adapter position. It is null until the first ad slot binds and again
     * after adDestroy, and a dislike click removes that position's entry so its next bind requests
     * a fresh ad.
     */
    private Map<Integer, NativeAd> mPosition2NativeAdMap;
    private NativeDemoRender render;
    /**
     * Ad size in pixels, computed once when the cache is created and used both as the ad view's
     * layout size and as request extras.
     */
    int adViewWidth;
    int adViewHeight;

    public GoodsAdapter(List<GoodsInfo> data) {
        super(data);
        mGoodsInfoList = data;
        //为了适应不同的item样式，需要设置多种item类型
        addItemType(0, R.layout.goods_item_layout);
        // The ad layout must contain the FrameLayout fl_ad_room that convert passes to
        // initTopOnAD.
        addItemType(1, R.layout.layout_goods_express_ad);
        addItemType(3, R.layout.layout_goods_compare_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfo info) {
        // For an ad row the GoodsInfo item is not read; only the adapter position matters, because
        // it keys the ad cache and tags the container.
        switch (holder.getItemViewType()) {
            case 1:
                initTopOnAD(holder.getView(R.id.fl_ad_room), holder.getAdapterPosition());
                break;
            case 0:
                goodsInfo(holder, info);
                break;
            case 3:
                goodsCompareInfo(holder, info);
                break;
        }
    }

    private void goodsInfo(BaseViewHolder holder, GoodsInfo info) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_quan = holder.getView(R.id.tv_quan);
        tv_price = holder.getView(R.id.tv_price);
        tv_zuan = holder.getView(R.id.tv_zuan);
        tv_shop_name = holder.getView(R.id.tv_shop_name);
        tv_sale_num = holder.getView(R.id.tv_sale_num);
        ll_item = holder.getView(R.id.ll_item);
        mLl_quan = holder.getView(R.id.ll_quan);
        mTv_ori_price = holder.getView(R.id.tv_original_price);
        // Each optional field sets visibility in both branches, because recycled rows would
        // otherwise keep the previous item's state.
        if (info.getShopTitle() != null) {
            tv_shop_name.setText(info.getShopTitle());
            tv_shop_name.setVisibility(View.VISIBLE);
        } else {
            tv_shop_name.setVisibility(View.GONE);
        }
        if (info.getOrigPrice() != null) {
            // The strikethrough spans the whole string including the currency sign; for an
            // original price of 59.9 the text is "¥59.9" and the span covers 0 to 5.
            SpannableString ss = new SpannableString("¥" + info.getOrigPrice());
            ss.setSpan(new StrikethroughSpan(), 0, ("¥" + info.getOrigPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv_ori_price.setVisibility(View.VISIBLE);
            mTv_ori_price.setText(ss);
        } else {
            mTv_ori_price.setVisibility(View.GONE);
        }
        // With a platform, TextAndPictureUtil may return a decorated title; a null result falls
        // back to the plain title.
        if (info != null && info.getPlatform() != null) {
            CharSequence title = TextAndPictureUtil.getTitle(info.getPlatform(), mContext, info.getTitle());
            if (null == title) {
                tv_title.setText(info.getTitle());
            } else {
                tv_title.setText(title);
            }
        } else {
            tv_title.setText(info.getTitle());
        }

        // Null or empty URLs set the placeholder explicitly so a recycled image view does not show
        // another product's picture.
        if (info.getPictUrl() != null && !info.getPictUrl().equals("")) {
            GlideUtils.loadThumbImage(mContext, info.getPictUrl(), info.getPlatform(), iv_pic);
        } else {
            iv_pic.setImageResource(R.drawable.goods_placeholder);
        }
        if (OtherUtils.hasCoupon(info.getCouponAmount())) {
            mLl_quan.setVisibility(View.VISIBLE);
            tv_quan.setText(Util.priceFomartZero(info.getCouponAmount()));
        } else {
            mLl_quan.setVisibility(View.GONE);
        }
        // The price label depends on the coupon amount, so a couponed and an uncouponed item can
        // show different labels before the same "¥".
        holder.setText(R.id.tv_price_title,  Util.getPriceTitle(info.getCouponAmount()) + " ¥");
        tv_price.setText(Util.priceFomartZero(info.getPrice()));
        // A missing earning amount is shown as "0" rather than leaving the previous row's value.
        if (info.getEarn() == null) {
            tv_zuan.setText("0");
        } else {
            tv_zuan.setText(Util.priceFomartZero(info.getEarn()));
        }
        // Empty sales use INVISIBLE, not GONE, so the row keeps its layout space.
        if (!Util.isEmpty(info.getSales())) {
            tv_sale_num.setText("已售" + info.getSales());
            tv_sale_num.setVisibility(View.VISIBLE);
        } else {
            tv_sale_num.setVisibility(View.INVISIBLE);
        }
    }


    private void goodsCompareInfo(BaseViewHolder holder, GoodsInfo info) {
        GlideUtils.loadThumbImage(mContext, info.getPictUrl(),
                info.getPlatform(), (ImageView) holder.getView(R.id.goods_iv_image));
        // A missing earning amount reads as "下单返¥0".
        holder.setText(R.id.goods_tv_title, info.getTitle())
                .setText(R.id.goods_tv_economize, "下单返¥" + (!Util.isEmpty(info.getEarn()) ? info.getEarn() : "0"));

        if (OtherUtils.hasCoupon(info.getCouponAmount())) {
            //有优惠券
            holder.setText(R.id.goods_tv_coupon, "券 ¥" + info.getCouponAmount());
            // In this holder API setGone(id, true) makes the view visible and false hides it, so
            // the coupon label shows only when hasCoupon is true.
            holder.setGone(R.id.goods_tv_coupon, true);
        } else {
            holder.setGone(R.id.goods_tv_coupon, false);
        }
        // The current price is appended at 1.53 times size; when an original price exists it
        // follows after a space, grey, struck through and at 0.76 times size, and the whole text
        // goes into one TextView.
        TextUtils.Builder builder = TextUtils.getBuilder("¥ ").append(info.getPrice()).setProportion(1.53f);
        if (!Util.isEmpty(info.getOrigPrice())) {
            builder.append(" ").append("¥" + info.getOrigPrice()).setProportion(0.76f)
                    .setForegroundColor(0xFF999999).setStrikethrough();
        }
        builder.into((TextView) holder.getView(R.id.goods_tv_price));
        RecyclerView compareRv = holder.getView(R.id.rv_compare);
        GoodsCompareAdapter adapter;
        // A new comparison adapter is built on every bind, so the nested list always reflects this
        // item's compare products.
        compareRv.setAdapter(adapter = new GoodsCompareAdapter(info.getCompareProductList()));
        // Tapping a comparison row opens that platform's goods detail using the row's own item id
        // and platform.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GoodsInfo.CompareProductVO vo = adapter.getItem(position);
            JumpUtils.toGoodsDetail(mContext, vo.getItemId(), vo.getPlatform());
        });
    }


    private void initTopOnAD(final FrameLayout container, int position) {
        // Clearing the container drops a view left from a recycled position, and the tag records
        // which position it now shows so a late load callback can check it.
        container.removeAllViews();
        container.setTag(position);
        if (mPosition2NativeAdMap == null) {
            mPosition2NativeAdMap = new HashMap<>();
            // Width is the screen width minus 20dp, matching the 10dp left and right margins set
            // in renderAd; height keeps a 3.1 ratio, so a 1020px width gives (int)(1020 / 3.1) =
            // 329px.
            int dp20 = ScreenUtils.dp2px(20f);
            adViewWidth = ScreenUtils.WIDTH - dp20;
            adViewHeight = (int) ((adViewWidth) / 3.1);
        }

        // A cached ad is re-rendered into the new container instead of being requested again; the
        // renderer is created once and shared by all ad slots.
        NativeAd nativeAd = mPosition2NativeAdMap.get(position);
        if (render == null) {
            render = new NativeDemoRender(mContext);
        }
        if (nativeAd == null) {
            initNativeAd(position, container, render);

        } else {
            renderAd(position, nativeAd, container, render);
        }
    }


    public void initNativeAd(final int position, final FrameLayout container, ATNativeAdRenderer<? extends CustomNativeAd> nativeAdRenderer) {
        // The one-element array lets the anonymous listener reach the ATNative created in the same
        // expression, which a plain local variable could not do.
        final ATNative[] loader = new ATNative[1];
        atNatives = loader[0] = new ATNative(mContext, TopOnAdConfig.AD_CODE_ID_EXPRESS, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
                NativeAd nativeAd = loader[0].getNativeAd();
                // A null map means adDestroy already ran, and a different tag means the container
                // now shows another position; a late load is then destroyed instead.
                if (nativeAd != null && mPosition2NativeAdMap != null
                        && Integer.valueOf(position).equals(container.getTag())) {
                    renderAd(position, nativeAd, container, nativeAdRenderer);
                    // The ad is cached only after rendering succeeds in this branch; rejected late
                    // loads are destroyed instead of cached.
                    mPosition2NativeAdMap.put(position, nativeAd);
                } else if (nativeAd != null) {
                    nativeAd.destory();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // A failure only logs; nothing is cached, so the next bind of this position
                // requests again and the container stays empty until then.
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        // The computed ad size is passed as the key_width and key_height extras before the
        // request, so the loaded ad is sized for the slot.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", adViewWidth);
        localExtra.put("key_height", adViewHeight);
        atNatives.setLocalExtra(localExtra);
        // The request is asynchronous; rendering happens later in onNativeAdLoaded, possibly after
        // the container has been recycled.
        atNatives.makeAdRequest();
    }

    private void renderAd(final int position, final NativeAd nativeAd, final FrameLayout container, ATNativeAdRenderer<? extends CustomNativeAd> nativeAdRenderer) {
        // These event callbacks only log and change no adapter state.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                //表示广告在可视区域内展示了
                Log.i(TAG, "native ad onAdImpressed--------\n" + entity.toString());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Log.i(TAG, "native ad onAdClicked--------\n" + entity.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                //表示广告的视频组件开始播放了
                Log.i(TAG, "native ad onAdVideoStart--------");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                //表示广告的视频组件播放结束了
                Log.i(TAG, "native ad onAdVideoEnd--------");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                //表示广告的视频组件播放时的进度
                //progress表示广告视频的播放进度
                Log.i(TAG, "native ad onAdVideoProgress--------:" + progress);
            }
        });

        // Dismissing removes the ad view from its parent, drops the cache entry and destroys the
        // ad; the parent check means a second click on an already removed view does nothing.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                //广告不喜欢按钮被点击了
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    mPosition2NativeAdMap.remove(position);
                    nativeAd.destory();
                }
            }
        });
        try {
            Log.i(TAG, "native ad start to render ad------------- ");
            ATNativeAdView atNativeAdView = new ATNativeAdView(mContext);
            // Clearing again ensures only one ad view sits in the container even if this is
            // reached directly from the cache path.
            container.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
            layoutParams.leftMargin = ScreenUtils.dp2px(10f);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.topMargin = ScreenUtils.dp2px(5f);
            layoutParams.bottomMargin = layoutParams.topMargin;
            container.addView(atNativeAdView, layoutParams);
            // The ad is rendered into the view through the renderer first and then prepared on
            // that same, already attached view.
            nativeAd.renderAdView(atNativeAdView, nativeAdRenderer);
            nativeAd.prepare(atNativeAdView);
        } catch (Exception e) {
            // Any rendering error is only printed, which can leave an empty ad view in the
            // container.
            e.printStackTrace();
        }
    }

    public void adDestroy() {
        // Every cached ad is destroyed before the map is cleared and set to null; a null map also
        // makes any pending load callback destroy its ad instead of rendering it.
        if (!Util.isEmpty(mPosition2NativeAdMap)) {
            Set<Map.Entry<Integer, NativeAd>> values = mPosition2NativeAdMap.entrySet();
            for (Map.Entry<Integer, NativeAd> value : values
            ) {
                NativeAd content = value.getValue();
                if (null != content) {
                    content.destory();
                }
            }
            mPosition2NativeAdMap.clear();
        }
        mPosition2NativeAdMap = null;
    }

    /**
     * Binds one row per platform price for a compare item; row 0 is a header row with the platform
     * name and sales, the other rows list platform prices.
     */
    public static class GoodsCompareAdapter extends BaseQuickAdapter<GoodsInfo.CompareProductVO, BaseViewHolder> {
        /**
         * Pixel sizes are computed once per adapter instance, when it is constructed.
         */
        int dp34 = ScreenUtils.dp2px(34),
                dp30 = ScreenUtils.dp2px(30),
                dp4 = ScreenUtils.dp2px(4);
        public GoodsCompareAdapter(List<GoodsInfo.CompareProductVO> data) {
            super(R.layout.layout_goods_compare_platform_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsInfo.CompareProductVO item) {
            // setPlatform must run first, because the header branch appends the sales text to the
            // platform name it has just written.
            setPlatform(helper, item);
            View layout = helper.getView(R.id.fl_room);
            // Every branch sets height, background, padding and visibilities, so a recycled row
            // never keeps another row's styling.
            if (helper.getLayoutPosition() == 0){
                helper.setVisible(R.id.iv_arrow,false).setVisible(R.id.tv_platform_price,false);
                if (!Util.isEmpty(item.getSales())){
                    TextView tv_platform = helper.getView(R.id.tv_platform);
                    tv_platform.setText(TextUtils.getBuilder(tv_platform.getText())
                            .append("  已售"+item.getSales()).setForegroundColor(0xFF999999)
                            .setProportion(0.91f).create());
                }
                // A lone header row gets the plain 30dp style with a separator and no lowest-price
                // tag; with more rows it becomes a 34dp highlighted block with 4dp top padding.
                if (getItemCount() == 1){
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = dp30;
                    layout.setLayoutParams(layoutParams);
                    layout.setBackground(null);
                    layout.setPadding(0,0,0,0);
                    helper.setVisible(R.id.v_line,true).setVisible(R.id.tv_lowest,false);
                }else {
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = dp34;
                    layout.setLayoutParams(layoutParams);
                    layout.setBackgroundResource(R.drawable.goods_compare_first_bg);
                    layout.setPadding(0,dp4,0,0);
                    helper.setVisible(R.id.v_line,false).setVisible(R.id.tv_lowest,true);
                }
            }else {
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = dp30;
                layout.setLayoutParams(layoutParams);
                layout.setBackground(null);
                layout.setPadding(0,0,0,0);
                // The separator is hidden only on row 1, directly under the highlighted header
                // block, and shown on row 2 and later.
                helper.setVisible(R.id.v_line,helper.getLayoutPosition() != 1)
                        .setVisible(R.id.iv_arrow,true).setVisible(R.id.tv_lowest,false)
                        .setVisible(R.id.tv_platform_price,true)
                        .setText(R.id.tv_platform_price,"¥" + item.getPrice());
            }
        }

        private void setPlatform(BaseViewHolder helper, GoodsInfo.CompareProductVO item) {
            // Only codes 2, 3, 4, 5 and 9 set a logo and name. Any other code clears both.
            switch (item.getPlatform()){
                case "2":   //淘宝
                    helper.setImageResource(R.id.iv_platform_logo,R.drawable.logo_tb_yuan_big)
                            .setText(R.id.tv_platform,"淘宝");
                    break;
                case "3":   //天猫
                    helper.setImageResource(R.id.iv_platform_logo,R.drawable.logo_tm_yuan_big)
                            .setText(R.id.tv_platform,"天猫");
                    break;
                case "4":   //拼多多
                    helper.setImageResource(R.id.iv_platform_logo,R.drawable.logo_pdd_yuan_big)
                            .setText(R.id.tv_platform,"拼多多");
                    break;
                case "5":   //京东
                    helper.setImageResource(R.id.iv_platform_logo,R.drawable.logo_jd_yuan_big)
                            .setText(R.id.tv_platform,"京东");
                    break;
                case "9":   //唯品会
                    helper.setImageResource(R.id.iv_platform_logo,R.drawable.logo_vip_yuan_big)
                            .setText(R.id.tv_platform,"唯品会");
                    break;
                default:
                    helper.setImageResource(R.id.iv_platform_logo,0)
                            .setText(R.id.tv_platform,"");
                    break;
            }
        }
    }
}
