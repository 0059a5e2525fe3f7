/*
 * Feeds a vlayout DelegateAdapter section with a list of GoodsInfo rows. Each row's item type
 * chooses between a goods card and a TopOn native ad slot. A tap on a card builds a
 * HomeGoodsAdapter$AjcClosure1 and hands it to SingleClickAspect.throttleClick, and
 * handleItemClick then calls the registered listener with the position stored in the view's tag.
 * An ad slot first looks up mPosition2NativeAdMap: a hit is rendered at once, and a miss starts
 * initNativeAd, whose callback renders and caches the ad only if the slot still shows that
 * position. noticeAdapter and adDestroy destroy every cached ad and drop the map, so the next ad
 * bind rebuilds it and recomputes the ad size.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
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
import com.ixrito.com.R;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.topon.NativeDemoRender;
import com.ixrito.topon.TopOnAdConfig;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页商品列表相关的适配器，商品与广告混排，已加载的广告按位置缓存在 mPosition2NativeAdMap 中。
 */
public class HomeGoodsAdapter extends DelegateAdapter.Adapter {

    private static final String TAG = "HomeGoodsAdapter";

    /**
     * Item types come from GoodsInfo.getItemType. onCreateViewHolder gives only ITEM_TYPE_NORMAL
     * the goods card layout, while onBindViewHolder fills ITEM_TYPE_NORMAL and
     * ITEM_TYPE_EXPRESS_AD only.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_EXPRESS_AD = 1;
    public static final int ITEM_TYPE_COMPARE = 3;

    // 商品点击的切点，交给 SingleClickAspect 做防抖
    private static JoinPoint.StaticPart clickJoinPoint;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds the page most recently passed to noticeAdapterNext, whose items are appended to
     * mGoodsInfoList.
     */
    List<GoodsInfo> ziGoodList;
    public Context mContext;
    private LayoutHelper helper;
    /**
     * This is the caller's list itself, assigned directly, so noticeAdapterNext appends to the
     * same list object the caller passed in.
     */
    private List<GoodsInfo> mGoodsInfoList;
    private LayoutInflater inflater;
    /**
     * Starts at 1 and goes up by one on each noticeAdapterNext; noticeAdapter leaves it unchanged.
     */
    private int page = 1;
    /**
     * Null until the first ad slot is bound and null again after adDestroy. initTopOnAD recreates
     * it and recomputes adViewWidth and adViewHeight at the same time.
     */
    private Map<Integer, NativeAd> mPosition2NativeAdMap;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point that describes execution of the click lambda, which each click
     * pairs with the adapter and view in Factory.makeJP. It runs once from the static initializer,
     * before any bind can attach a click listener.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeGoodsAdapter.java", HomeGoodsAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onBindViewHolder$0",
                        "com.ixrito.com.feng.adapter.HomeGoodsAdapter", "android.view.View", "v", "", "void"), 0);
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position that was stored in the card's tag when the card was bound.
         */
        void OnItemClick(int position);
    }

    /**
     * The adDestroy call here only sets the still-null ad map to null, because nothing has been
     * cached yet.
     */
    public HomeGoodsAdapter(LayoutHelper helper, Context context,
                            List<GoodsInfo> goodsInfoList) {
        this.helper = helper;
        mContext = context;
        adDestroy();
        ziGoodList = new ArrayList<>();
        mGoodsInfoList = goodsInfoList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and destroys every cached ad, since after a refresh a position may
     * hold a different item and an ad cached by position would land in the wrong slot.
     */
    public void noticeAdapter(List<GoodsInfo> GoodsInfoList) {
        mGoodsInfoList = GoodsInfoList;
        adDestroy(); // 销毁原来的广告
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the end of mGoodsInfoList. Cached ads stay in place because the
     * positions of existing rows do not move.
     */
    public void noticeAdapterNext(List<GoodsInfo> GoodsInfoList) {
        ziGoodList.clear();
        ziGoodList = GoodsInfoList;
        page +=1;
        mGoodsInfoList.addAll(ziGoodList);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or empty. For a non-empty list, a position outside
     * 0..size-1 makes List.get throw.
     */
    public GoodsInfo getItem(int position) {
        if (!Util.isEmpty(mGoodsInfoList)) {
            return mGoodsInfoList.get(position);
        }
        return null;
    }

    /**
     * The type comes from the item itself, so the data decides where ads sit. With no items it
     * falls back to ITEM_TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        GoodsInfo goodsInfo = getItem(position);
        if (goodsInfo != null) {
            return goodsInfo.getItemType();
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Returns the LayoutHelper given to the constructor, which places this section inside the
     * DelegateAdapter.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Only ITEM_TYPE_NORMAL inflates the goods card; every other type, ITEM_TYPE_COMPARE
        // included, gets the ad container layout.
        if (viewType == ITEM_TYPE_NORMAL) {
            // 普通商品卡片布局
            return new MyViewHolder(inflater.inflate(R.layout.goods_item_layout,
                    parent, false));
        } else {
            // 广告布局
            return new AdViewHolder(inflater.inflate(R.layout.layout_goods_express_ad,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds by the item's type. An item of ITEM_TYPE_COMPARE matches neither branch, so its
        // holder stays as inflated.
        int itemType = getItemViewType(position);
        if (ITEM_TYPE_NORMAL == itemType) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            GoodsInfo goodsInfo = mGoodsInfoList.get(position);
            // With no picture URL the placeholder is set explicitly, so a recycled holder does not
            // keep the previous item's image.
            if (goodsInfo.getPictUrl() != null) {
                GlideUtils.loadThumbImage(mContext, goodsInfo.getPictUrl(), goodsInfo.getPlatform(), myViewHolder.iv_pic);
            } else {
                myViewHolder.iv_pic.setImageResource(R.drawable.goods_placeholder);
            }

            // 商品标题
            if (goodsInfo.getPlatform() != null) {
                // If TextAndPictureUtil returns null, the plain title is shown instead.
                CharSequence charSequence = TextAndPictureUtil.getTitle(goodsInfo.getPlatform(), mContext, goodsInfo.getTitle());
                if (null != charSequence) {
                    myViewHolder.tv_title.setText(charSequence);
                } else {
                    myViewHolder.tv_title.setText(goodsInfo.getTitle());
                }
            } else {
                myViewHolder.tv_title.setText(goodsInfo.getTitle());
            }

            myViewHolder.tv_quan.setText(goodsInfo.getCouponAmount());// 优惠券
            // The price label text depends on the coupon amount and is followed by a space and the
            // yuan sign.
            myViewHolder.tv_price_title.setText(Util.getPriceTitle(goodsInfo.getCouponAmount()) + " ¥");
            myViewHolder.tv_price.setText(Util.priceFomartZero(goodsInfo.getPrice()));

            // 判断付款后是否可获得券/赚
            if (goodsInfo.getEarn() == null) {
                // A missing earn value is shown as "0" instead of leaving the recycled view's old
                // text.
                myViewHolder.tv_zuan.setText("0");
            } else {
                myViewHolder.tv_zuan.setText(goodsInfo.getEarn());
            }

            // 店铺名字
            if (goodsInfo.getShopTitle() != null) {
                // Visibility is set in both branches because a recycled holder may have been shown
                // or hidden by an earlier item.
                myViewHolder.tv_shop_name.setText(goodsInfo.getShopTitle());
                myViewHolder.tv_shop_name.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_shop_name.setVisibility(View.GONE);
            }

            // 原价
            if (goodsInfo.getOrigPrice() != null) {
                // The strike covers the whole text. For an original price of "99.00" the text is
                // "¥99.00", six characters, so the span runs from 0 to 6.
                SpannableString spannableString = new SpannableString(
                        "¥" + goodsInfo.getOrigPrice());
                StrikethroughSpan stSpan = new StrikethroughSpan();
                spannableString.setSpan(stSpan, 0,
                        ("¥" + goodsInfo.getOrigPrice()).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.tv_ori_price.setVisibility(View.VISIBLE);
                myViewHolder.tv_ori_price.setText(spannableString);
            } else {
                myViewHolder.tv_ori_price.setVisibility(View.GONE);
            }

            // 销量
            if (!Util.isEmpty(goodsInfo.getSales())) {
                myViewHolder.tv_sale_num.setText("已售" + goodsInfo.getSales());
                myViewHolder.tv_sale_num.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike the GONE used for the shop name, keeps the sales line's space
                // so the card height does not change.
                myViewHolder.tv_sale_num.setVisibility(View.INVISIBLE);
            }

            // The tag carries the bound position to handleItemClick. It is reset on every bind, so
            // a recycled card reports its current position.
            myViewHolder.ll_item.setTag(position);
            // 点击经 SingleClickAspect 防抖后再交给 handleItemClick
            myViewHolder.ll_item.setOnClickListener(view -> {
                try {
                    // Each click builds a runtime join point from clickJoinPoint, with the adapter
                    // as this and target and the view as argument. A closure over adapter, view
                    // and join point then goes to SingleClickAspect.throttleClick, and
                    // handleItemClick runs only when that closure's run method is called.
                    JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {this, view, point};
                    aspect.throttleClick(new HomeGoodsAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // Any throwable from the aspect is rethrown unchanged, checked ones included,
                    // which View.OnClickListener's signature could not declare.
                    throw rethrow(throwable);
                }
            });
        } else if (ITEM_TYPE_EXPRESS_AD == itemType) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The container is passed with the position so the ad can be matched back to this slot
            // when it loads.
            initTopOnAD(adViewHolder.fl_ad_room, position);
        }
    }

    /**
     * Static, and takes the adapter explicitly, so the closure can call it with its stored state.
     * The click is tracked by SensorsDataAutoTrackHelper even when no listener is set.
     */
    static final void handleItemClick(HomeGoodsAdapter adapter, View view, JoinPoint point) {
        OnItemClickListener listener = adapter.mOnItemClickListener;
        if (listener != null)
            listener.OnItemClick((Integer) view.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero items.
        return !Util.isEmpty(mGoodsInfoList) ? mGoodsInfoList.size() : 0;
    }


    /**
     * Created on the first ad bind and shared by every ad slot after that.
     */
    NativeDemoRender render;
    /**
     * Ad size in pixels, set in initTopOnAD when the ad map is created. It is used both as load
     * extras and as the ad view's layout size.
     */
    int adViewHeight, adViewWidth;

    // TopOn 初始化广告
    private void initTopOnAD(FrameLayout adContainer, int position) {
        // Clearing first keeps a recycled container from showing another position's ad while this
        // one loads. The tag lets a late load callback check that the container still belongs to
        // this position.
        adContainer.removeAllViews();
        adContainer.setTag(position);
        if (null == mPosition2NativeAdMap) {
            mPosition2NativeAdMap = new HashMap<>();
            int marginValue = ScreenUtils.dp2px(20);
            int screenWidth = ScreenUtils.WIDTH;
            // Width is the screen width less 20dp, and height is that width divided by 3.1 and
            // truncated. For example, with a 1080 px screen and dp2px(20) returning 60, the width
            // is 1020 and the height is 329.
            adViewWidth = screenWidth - marginValue;
            adViewHeight = (int) (adViewWidth / 3.1);
        }
        NativeAd nativeAd = mPosition2NativeAdMap.get(position);
        if(render == null){
            render = new NativeDemoRender(mContext);
        }
        // A cached ad is rendered again without a new request; a miss sends one.
        if (nativeAd == null) {
            initNativeAd(position, adContainer, render);
        } else {
            renderAd(position, nativeAd, adContainer, render);
        }
    }

    private ATNative atNatives;

    /**
     * Each call creates its own ATNative request and passes the current ad size as local extras.
     */
    public void initNativeAd(int position, FrameLayout adContainer, ATNativeAdRenderer<? extends CustomNativeAd> render) {
        // The callback reads its own request, not the atNatives field, which holds whichever
        // instance was created last.
        final ATNative[] request = new ATNative[1];
        atNatives = request[0] = new ATNative(mContext, TopOnAdConfig.AD_CODE_ID_EXPRESS, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
                NativeAd nativeAd = request[0].getNativeAd();
                if (null != nativeAd) {
                    // A null map means adDestroy ran after this request started, and a different
                    // tag means the container now shows another position; the ad is then
                    // destroyed instead of being shown or cached.
                    if (mPosition2NativeAdMap != null
                            && Integer.valueOf(position).equals(adContainer.getTag())) {
                        renderAd(position, nativeAd, adContainer, render);
                        mPosition2NativeAdMap.put(position, nativeAd);
                    } else {
                        nativeAd.destory();
                    }
                }

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // On failure nothing is cached, so the next bind of this position sends a new
                // request.
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());

            }
        });
        //Trigger the load
        //You need to set the request information of the Ad Source
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", adViewWidth); // 模板广告图片宽度
        localExtra.put("key_height", adViewHeight); // 模板广告图片高度
        atNatives.setLocalExtra(localExtra);
        // makeAdRequest only starts loading; the result arrives in the listener above.
        atNatives.makeAdRequest();
    }


    /**
     * Attaches the event and dislike listeners, then renders the ad into a new ATNativeAdView that
     * replaces whatever the container held.
     */
    private void renderAd(int position, NativeAd nativeAd, FrameLayout adContainer, ATNativeAdRenderer<? extends CustomNativeAd> render) {
        //add callback
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //This callback is triggered when the ad is exposed successfully
                Log.i(TAG, "native ad onAdImpressed--------\n" + atAdInfo.toString());
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //This callback is triggered when an ad is clicked
                Log.i(TAG, "native ad onAdClicked--------\n" + atAdInfo.toString());

            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                //This callback is triggered when the ad material loads the video to start playing
                Log.i(TAG, "native ad onAdVideoStart--------");

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                //This callback is triggered when the ad material video stops playing
                Log.i(TAG, "native ad onAdVideoEnd--------");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                //此回调用于告知广告视频当前播放的进度
                //This callback is used to inform the current progress of the advertising video
                Log.i(TAG, "native ad onAdVideoProgress--------:" + i);
            }
        });

        //add dislike button callback
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //Remove ad from window by default
                if (atNativeAdView.getParent() != null) {
                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    // Closing also drops the position from the cache and destroys the ad, so a
                    // later bind of the same position requests a new one.
                    mPosition2NativeAdMap.remove(position);
                    nativeAd.destory();
                }

            }
        });

        // 绑定模板广告
        try {
            Log.i(TAG, "native ad start to render ad------------- ");

            ATNativeAdView atNativeAdView = new ATNativeAdView(mContext);
            adContainer.removeAllViews();
            // 广告宽高按 adViewWidth / adViewHeight，左右各留 10dp、上下各留 5dp
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
            layoutParams.leftMargin = ScreenUtils.dp2px(10);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.topMargin = ScreenUtils.dp2px(5);
            layoutParams.bottomMargin = layoutParams.topMargin;
            adContainer.addView(atNativeAdView, layoutParams);//atNativeAdView

            //render the ad view
            nativeAd.renderAdView(atNativeAdView, render);

            // Rendering and preparing both work on the view just added to the cleared container.
            nativeAd.prepare(atNativeAdView);

        } catch (Exception e) {
            // A failure while rendering is only printed, and the container may then hold an empty
            // ad view.
            e.printStackTrace();
        }
    }

    /**
     * Destroys every cached ad and sets the map to null. A null map makes initTopOnAD recreate it,
     * and makes any pending load callback destroy its ad instead of showing it. A null or empty
     * map skips the loop.
     */
    public void adDestroy() {
        if (!Util.isEmpty(mPosition2NativeAdMap)) {
            for (Map.Entry<Integer, NativeAd> integerNativeAdEntry : mPosition2NativeAdMap.entrySet()) {
                NativeAd value = integerNativeAdEntry.getValue();
                if (value != null) value.destory();
            }
            mPosition2NativeAdMap.clear();
        }
        mPosition2NativeAdMap = null;
    }

    /**
     * Holds the FrameLayout that the ad view is added to.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_ad_room;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.fl_ad_room = (FrameLayout) itemView.findViewById(R.id.fl_ad_room);
        }
    }

    /**
     * Looks up the card's child views once, so binding does not search for them again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_title;
        TextView tv_quan;
        TextView tv_price_title;
        TextView tv_price;
        TextView tv_zuan;
        TextView tv_shop_name;
        TextView tv_sale_num;
        LinearLayout ll_item;
        TextView tv_ori_price;
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_quan = (TextView) itemView.findViewById(R.id.tv_quan);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price_title = (TextView) itemView.findViewById(R.id.tv_price_title);
            tv_zuan = (TextView) itemView.findViewById(R.id.tv_zuan);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_sale_num = (TextView) itemView.findViewById(R.id.tv_sale_num);
            tv_ori_price = (TextView) itemView.findViewById(R.id.tv_original_price);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Sets the single listener called from handleItemClick. A later call replaces the earlier one,
     * and null turns the callback off.
     */
    public void setOnItemClickListenr(OnItemClickListener onItemClickListenr) {
        mOnItemClickListener = onItemClickListenr;
    }

    /**
     * Throws its argument unchanged. T is inferred as an unchecked type at the call site, so a
     * checked throwable passes without being declared or wrapped. The RuntimeException return type
     * only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
