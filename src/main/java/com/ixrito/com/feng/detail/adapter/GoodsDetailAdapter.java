/*
 * Binds each row of a product-detail RecyclerView by its view type: an ordinary or flash-sale
 * product header, image rows, recommended products, a shop card, a review summary, an allowance
 * header and native ad slots. The two goods headers and the allowance header share one image
 * banner, built only while mBannerManager is still null. Goods header rows start and stop that
 * banner's autoplay as they attach and detach. The flash-sale header drives a single countdown
 * subscription and asks the OnRefreshDataListener to reload when the countdown ends or no end time
 * is known. Ad rows keep one loaded native ad per adapter position in a map, and the host is
 * expected to call onDestroy to stop the countdown and destroy those ads.
 */
package com.ixrito.com.feng.detail.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.EvaluationImageAdapter;
import com.ixrito.com.feng.detail.BigImgActivity;
import com.ixrito.com.feng.dialog.CopyPopup;
import com.ixrito.com.feng.dialog.PresellPoup;
import com.ixrito.com.feng.model.GoodsAllowanceItem;
import com.ixrito.com.feng.model.goods.SeckillGoodsInfo;
import com.ixrito.common.model.EvaluationInfo;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.AutoNewLineLayout;
import com.ixrito.common.view.banner.BannerManager;
import com.ixrito.topon.NativeDemoRender;
import com.ixrito.topon.TopOnAdConfig;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<GoodsDetailAdapterData, BaseViewHolder> {
    /**
     * View-type ids, each registered to a layout in the constructor and matched in convert; every
     * row's GoodsDetailAdapterData must carry an obj of the class its case casts to, or the cast
     * throws ClassCastException.
     */
    public static final int GOODS_HEADER = 0;
    public static final int GOODS_PICTURE_TAB = 1;
    public static final int GOODS_PICTURE = 2;
    public static final int GOODS_RECOMMEND_TAB = 3;
    public static final int GOODS_RECOMMEND = 4;
    public static final int GOODS_SHOP = 5;
    public static final int GOODS_TB_COMMENT = 6;
    public static final int GOODS_HEADER_SECKILL = 7;
    public static final int GOODS_EXPRESS_AD = 8;
    public static final int GOODS_TAO_CASH = 9;

    // 预售标点击的切点信息，供点击防抖切面使用
    private static final JoinPoint.StaticPart PRESELL_CLICK_PART;

    static {
        // Describes the presell click handler once per class as a method-execution join point, so
        // a click only needs Factory.makeJP to pair this static part with the adapter and the
        // clicked view.
        Factory factory = new Factory("GoodsDetailAdapter.java", GoodsDetailAdapter.class);
        PRESELL_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initGoodsInfo$1",
                        "com.ixrito.com.feng.detail.adapter.GoodsDetailAdapter", "android.view.View", "v", "", "void"),
                0);
    }

    /**
     * Only one countdown runs at a time: startCountdown calls stopCountdown before storing a new
     * subscription, so rebinding the flash-sale header replaces the timer instead of stacking a
     * second one that writes to the same TextView.
     */
    private Disposable seckillCountdownDisposable;

    /**
     * Asked to reload the detail data when the countdown completes or the flash-sale item has no
     * usable end time; when null, both cases do nothing.
     */
    private OnRefreshDataListener mOnRefreshDataListener;

    /**
     * Created by the first header or allowance row that binds and then kept, so later binds reuse
     * it even if their image list differs.
     */
    private BannerManager<String> mBannerManager;
    /**
     * The URLs handed to BigImgActivity on a banner tap; initBanner clears and refills it each
     * time it builds a banner.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * Each view type gets one row layout; the ids the init methods look up must exist in the
     * layout registered for their type.
     */
    public GoodsDetailAdapter(List<GoodsDetailAdapterData> data) {
        super(data);
        addItemType(GOODS_HEADER, R.layout.layout_goods_detail_header);
        addItemType(GOODS_PICTURE_TAB, R.layout.layout_goods_detail_picture_tab);
        addItemType(GOODS_PICTURE, R.layout.layout_goods_detail_picture_item);
        addItemType(GOODS_RECOMMEND_TAB, R.layout.layout_goods_detail_recommend_tab);
        addItemType(GOODS_RECOMMEND, R.layout.layout_goods_item);
        addItemType(GOODS_SHOP, R.layout.shop_layout);//店铺
        addItemType(GOODS_TB_COMMENT, R.layout.evaluation_item_detail);//淘宝评论
        addItemType(GOODS_HEADER_SECKILL, R.layout.layout_goods_detail_seckill);
        addItemType(GOODS_EXPRESS_AD, R.layout.layout_goods_express_ad);//广告
        addItemType(GOODS_TAO_CASH, R.layout.layout_goods_tao_cash);


    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailAdapterData item) {
        // Dispatches on the holder's view type rather than on the item, so the type and item.obj
        // must agree.
        switch (helper.getItemViewType()) {
            case GOODS_HEADER_SECKILL:
                initSeckillGoodsInfo(helper, (SeckillGoodsInfo) item.obj);
                break;

            case GOODS_HEADER:
                initGoodsInfo(helper, (GoodsInfo) item.obj);
                break;
            case GOODS_PICTURE:
                // The picture row's layout root is used directly as the ImageView, so that layout
                // must have an ImageView as its root view.
                GlideUtils.loadImageOrGif(mContext, (String) item.obj, (ImageView) helper.itemView);
                break;
            case GOODS_RECOMMEND:
                initGoodsItem(helper, (GoodsInfo) item.obj);
                break;
            case GOODS_SHOP:
                // The shop row accepts either a GoodsInfo or a GoodsAllowanceItem; any other obj
                // leaves the row as it was last bound.
                if (item.obj instanceof GoodsInfo) {
                    GoodsInfo entrance = (GoodsInfo) item.obj;
                    initShopInfo(helper,entrance.getShopTitle(),entrance.getPlatform());
                }else if (item.obj instanceof GoodsAllowanceItem){
                    GoodsAllowanceItem entrance = (GoodsAllowanceItem) item.obj;
                    initShopInfo(helper,entrance.getShopTitle(),entrance.getPlatform());
                }

                break;
            case GOODS_TB_COMMENT:
                initComment(helper, (EvaluationInfo) item.obj);
                break;
            case GOODS_EXPRESS_AD:
                // The container is tagged with the adapter position inside initTopOnAD, which lets
                // a load that finishes later detect that the container now shows another row.
                FrameLayout adContainer = helper.getView(R.id.fl_ad_room);
                initTopOnAD(adContainer, helper.getAdapterPosition());
                break;
            case GOODS_TAO_CASH:
                initTaoCash(helper, (GoodsAllowanceItem) item.obj);
                break;
        }
    }

    /**
     * Fills the allowance header: banner, title, price line, sales and a coupon/allowance block
     * whose layout depends on which of the two amounts are positive.
     */
    private void initTaoCash(BaseViewHolder helper, GoodsAllowanceItem data) {
        // Reuses a banner that any header already built; only the first header bind creates it.
        if (mBannerManager == null) {
            initBanner(helper, data.getSmallImages());
        }

        TextView tvName = helper.getView(R.id.gd_tv_name);
        GoodsAllowanceItem finalGoodsCouponTBInfo = data;
        // With a platform code the title comes from TextAndPictureUtil.getTitle; without one the
        // plain title is shown.
        if (data.getPlatform() != null) {
            tvName.setText(TextAndPictureUtil.getTitle(data.getPlatform(), mContext, data.getTitle()));
        } else {
            tvName.setText(data.getTitle());
        }
        tvName.setOnLongClickListener(v -> {
            CopyPopup.startShow(mContext, finalGoodsCouponTBInfo.getTitle(), v);
            return true;
        });

        // Bold label, then the price bold and scaled 2.1x, then the original price struck through
        // in light gray when it is present.
        TextUtils.Builder builder = TextUtils.getBuilder("到手价 ¥").setBold()
                .append(Util.priceFomartZero(data.getShowPrice())).setBold().setProportion(2.1f).append(" ");
        if (!Util.isEmpty(data.getOrigPrice())) {
            builder.append(String.format("原价¥%s", data.getOrigPrice()))
                    .setStrikethrough()
                    .setForegroundColor(Color.LTGRAY);
        }
        builder.into(helper.getView(R.id.gd_tv_price_info));

        // An empty sales value is shown as zero sold.
        String sellCount = (Util.isEmpty(data.getSales()) ? "0" : data.getSales());
        helper.setText(R.id.gd_tv_sales, String.format("已售%s件", sellCount));
        // 根据优惠券与购物津贴金额决定展示样式
        LinearLayout llCoupon = helper.getView(R.id.gd_ll_coupon);
        TextView tvTaoCash = helper.getView(R.id.gd_tv_tao_cash);
        TextView tvCouponAmount = helper.getView(R.id.gd_tv_coupon_amount);
        LinearLayout llAllowance = helper.getView(R.id.ll_allowance);
        // Empty amounts count as zero; the parsed values only choose the layout, while the
        // displayed text uses the original strings.
        double couponAmount = 0;
        if (!Util.isEmpty(data.getCouponAmount())){
            couponAmount = Double.parseDouble(data.getCouponAmount());
        }
        double subSidyPrice = 0;
        if (!Util.isEmpty(data.getSubsidy())){
            subSidyPrice = Double.parseDouble(data.getSubsidy());
        }
        // Four cases: both zero hides the block; both positive shows two stacked amounts on the
        // combined background; only one positive shows the single allowance view with that
        // amount's label. Example: coupon "5" and empty subsidy give 5 and 0, so the third branch
        // shows ¥5 labelled as a coupon.
        if (couponAmount == 0 && subSidyPrice == 0) {
            llCoupon.setVisibility(View.GONE);
        }else if (couponAmount > 0 && subSidyPrice > 0){
            llCoupon.setVisibility(View.VISIBLE);
            llCoupon.setBackgroundResource(R.drawable.tao_cash_coupon);
            llAllowance.setVisibility(View.GONE);
            //购物津贴展示
            TextUtils.getBuilder("¥").setProportion(1.33f).append(data.getSubsidy())
                    .setProportion(2.5f).append("\n").append("购物津贴")
                    .into(tvTaoCash);
            tvTaoCash.setVisibility(View.VISIBLE);
            //优惠券展示
            TextUtils.getBuilder("¥").setProportion(1.33f).append(data.getCouponAmount())
                    .setProportion(2.5f).append("\n").append("优惠券")
                    .into(tvCouponAmount);
            tvCouponAmount.setVisibility(View.VISIBLE);
        }else if (couponAmount > 0){
            TextUtils.getBuilder("¥").setProportion(0.53f)
                    .append(data.getCouponAmount())
                    .into(helper.getView(R.id.tv_allowance));
            helper.setText(R.id.tv_coupon_name, "优惠券");
            llAllowance.setVisibility(View.VISIBLE);
            tvTaoCash.setVisibility(View.GONE);
            tvCouponAmount.setVisibility(View.GONE);
        }else if (subSidyPrice > 0){
            TextUtils.getBuilder("¥").setProportion(0.53f)
                    .append(data.getSubsidy())
                    .into(helper.getView(R.id.tv_allowance));
            helper.setText(R.id.tv_coupon_name, "购物津贴");
            llAllowance.setVisibility(View.VISIBLE);
            tvTaoCash.setVisibility(View.GONE);
            tvCouponAmount.setVisibility(View.GONE);
        }

        // The use button's click reaches the adapter's item-child click listener, not a handler
        // set here.
        helper.addOnClickListener(R.id.gd_tv_use);
    }

    /**
     * 评论item
     */
    private void initComment(BaseViewHolder helper, EvaluationInfo item) {
        AutoNewLineLayout ll_mark = helper.getView(R.id.ll_mark);//标签
        LinearLayout llShare = helper.getView(R.id.ll_share);//分享
        // The share entry is hidden in every review row this adapter binds.
        llShare.setVisibility(View.GONE);
        RecyclerView rvImg = helper.getView(R.id.rv_img);//图片列表
        // Avatar, nickname, date, text, total count and images are bound only when the comment
        // list is non-empty; otherwise those views keep whatever they already showed.
        if (!Util.isEmpty(item.getCommentList())) {
            // 优先使用第一条不是系统默认文案的评论，若都不符合则使用第一条
            EvaluationInfo.CommentInfo commentInfo = item.getCommentList().get(0);
            for (EvaluationInfo.CommentInfo datum : item.getCommentList()) {
                // The two strings are the placeholder texts for a buyer who wrote nothing and for
                // an automatic default positive review; comments with either text are skipped when
                // a written one exists.
                if (!"此用户没有填写评价。".equals(datum.getCommentContent()) && !"评价方未及时做出评价,系统默认好评!".equals(datum.getCommentContent())) {
                    commentInfo = datum;
                    break;
                }
            }
            GlideUtils.loadImageOrGif(mContext, commentInfo.getHeadPicUrl(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, commentInfo.getUserNick())//用户昵称
                    .setText(R.id.tv_time, commentInfo.getCommentDate())//评论时间
                    .setText(R.id.tv_evaul, commentInfo.getCommentContent())//评论内容
                    .setText(R.id.tv_eval_num, "(" + item.getCommentCount() + ")");//评论总数
            helper.addOnClickListener(R.id.ll_all);//查看全部评论的按钮
            //处理图片
            // 创建横向线性布局管理器

            LinearLayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // 创建图片适配器
            EvaluationImageAdapter adapter = new EvaluationImageAdapter(commentInfo.getImages(),mContext);
            // 给列表设置布局管理器
            rvImg.setLayoutManager(manager1);
            // 给列表设置适配器
            rvImg.setAdapter(adapter);

        }
        // Tags are rebuilt from scratch by addTag and the tag area is hidden when the list is null
        // or empty.
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            ll_mark.setVisibility(View.VISIBLE);
            addTag(helper, item, ll_mark);//填充标签数据
        } else {
            ll_mark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the two goods header rows hold the banner, so only their attachment resumes
        // autoplay.
        if (holder.getItemViewType() == GOODS_HEADER || GOODS_HEADER_SECKILL == holder.getItemViewType()) startBannerAutoPlay();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detaching a goods header also cancels the countdown; it starts again only when
        // initSeckillGoodsInfo runs for that row.
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == GOODS_HEADER || GOODS_HEADER_SECKILL == holder.getItemViewType()) {
            stopBannerAutoPlay();
            stopCountdown();
        }
    }

    /**
     * Stops the countdown, destroys every cached ad and then nulls the map; a null map also makes
     * an ad load that finishes afterwards destroy its ad instead of rendering it.
     */
    public void onDestroy() {
        stopCountdown();
        if (!Util.isEmpty(mPosition2NativeAdMap)){
            for (Map.Entry<Integer, NativeAd> element:mPosition2NativeAdMap.entrySet()) {
                NativeAd value = element.getValue();
                if (value != null){
                    value.destory();
                }
            }
            mPosition2NativeAdMap.clear();
        }
        mPosition2NativeAdMap=null;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    /**
     * Lets the host reload the detail data when the flash-sale state has to be refreshed.
     */
    public interface OnRefreshDataListener {
        void refresh();
    }

    /**
     * Clears the field after disposing, so repeated calls are no-ops.
     */
    private void stopCountdown() {
        if (seckillCountdownDisposable != null && !seckillCountdownDisposable.isDisposed()) {
            seckillCountdownDisposable.dispose();
            seckillCountdownDisposable = null;
        }
    }

    private void startBannerAutoPlay() {
        // A no-op until a header or allowance row has built the banner.
        if (mBannerManager != null) mBannerManager.start();
    }

    private void stopBannerAutoPlay() {
        if (mBannerManager != null)  mBannerManager.stop();
    }


    /**
     * Fills the ordinary product header: banner, title with optional presell badge, price line,
     * sales, coupon, order cashback and the member-upgrade cashback hint.
     */
    private void initGoodsInfo(BaseViewHolder helper, GoodsInfo item) {

        if (mBannerManager == null) {
            initBanner(helper, getGoodsBannerImages(item));
        }

        TextView tvTitle = helper.getView(R.id.gd_tv_name);
        GoodsInfo finalItem = item;
        ImageView imgPresell;
        // Without a platform code the plain title is shown and the presell badge's visibility and
        // click are left untouched.
        if (item.getPlatform() != null) {

        /*增加预售标*/
            Boolean preSale = item.getPreSale();
            imgPresell = helper.getView(R.id.gd_img_presell);
            // 点击经防抖切面处理后弹出预售说明并上报埋点
            imgPresell.setOnClickListener(view -> {
                try {
                    // The runtime join point uses this adapter as both this and target and the
                    // clicked view as its argument; the state array order adapter, view, join
                    // point is what PresellClickClosure.run reads back by index.
                    JoinPoint point = Factory.makeJP(PRESELL_CLICK_PART, this, this, view);
                    Object[] state = {this, view, point};
                    // The throttling aspect decides whether this click proceeds; when it does, the
                    // closure calls presellClickBody.
                    SingleClickAspect.aspectOf()
                            .throttleClick(new PresellClickClosure(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // sneakyThrow rethrows whatever the aspect throws, checked or not, without
                    // wrapping, since the click listener cannot declare checked exceptions.
                    throw sneakyThrow(throwable);
                }
            });
            SpannableString spannableStr = TextAndPictureUtil.getTitle(item.getPlatform(), mContext, item.getTitle());
            // A null preSale is treated the same as false.
            if (preSale != null && preSale) {
                // The badge width is only known after layout, so on the first pre-draw the title's
                // first line is indented by badge width plus 8dp, the listener removes itself so
                // this runs once, and returning false skips that frame so the indented text draws
                // next. Example: a 40px badge at density 3 gives a 40 + 24 = 64px first-line
                // indent.
                imgPresell.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(imgPresell.getWidth() + ScreenUtils.dp2px(8), 0);
                        spannableStr.setSpan(standard, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTitle.setText(spannableStr);
                        imgPresell.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
                imgPresell.setVisibility(View.VISIBLE);
            } else {
                imgPresell.setVisibility(View.GONE);
                tvTitle.setText(spannableStr);
            }
        } else {
            tvTitle.setText(item.getTitle());
        }
        // A long press offers to copy the raw title, without the platform prefix.
        tvTitle.setOnLongClickListener(view -> {
            CopyPopup.startShow(mContext, finalItem.getTitle(), view);
            return true;
        });

        // The price label comes from Util.getPriceTitle using the coupon amount, followed by the
        // bold price scaled 2.1x and, when present, the struck-through original price.
        TextUtils.Builder builder = TextUtils.getBuilder(Util.getPriceTitle(item.getCouponAmount()))
                .append(" ¥").setBold()
                .append(Util.priceFomartZero(item.getPrice())).setBold().setProportion(2.1f)
                .append(" ");
        if (!Util.isEmpty(item.getOrigPrice())) {
            builder.append(String.format("原价 ¥%s", item.getOrigPrice()))
                    .setStrikethrough()
                    .setForegroundColor(Color.LTGRAY);
        }
        builder.into(helper.getView(R.id.gd_tv_price_info));


        // The sales view is hidden when there is no sales value.
        if (!Util.isEmpty(item.getSales())) {
            helper.setText(R.id.gd_tv_sales, "已售" + item.getSales()).setVisible(R.id.gd_tv_sales, true);
        } else {
            helper.setVisible(R.id.gd_tv_sales, false);
        }

        // The coupon block appears only for a coupon amount above zero and shows the amount plus a
        // validity line built from the start and end times.
        if (!Util.isEmpty(item.getCouponAmount()) && Double.parseDouble(item.getCouponAmount()) > 0) {
            TextUtils.getBuilder("¥").setProportion(0.53f)
                    .append(item.getCouponAmount())
                    .into((TextView) helper.getView(R.id.gd_tv_coupon_amount));

            TextUtils.getBuilder("优惠券").setBold().append("\n")
                    .append("有效期:" + item.getCouponStartTime() + "-" + item.getCouponEndTime())
                    .setProportion(0.83f)
                    .setForegroundColor(0xFF999999).into((TextView) helper.getView(R.id.gd_tv_coupon_time));
            helper.getView(R.id.gd_ll_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.gd_ll_coupon).setVisibility(View.GONE);
        }
        // The cashback shows 0.00 when the earn value is empty or the item is a predicted
        // promotion.
        TextUtils.getBuilder("下单返").append("¥" + (Util.isEmpty(item.getEarn()) || item.isPredictPromotion() ? "0.00" : item.getEarn())).setProportion(1.08f).setForegroundColor(0xFFFF3333).into((TextView) helper.getView(R.id.gd_tv_buy_earn));
        // The upgrade hint is shown only for a positive upgrade earn and a level other than "3".
        // The level picks the tier name to upgrade to: "1" and "2" map to their own names and
        // every other value to the third. Example: level "1" with upgradeEarn "2.50" shows the
        // upgrade line ending in ¥2.50 in red, scaled 1.08x.
        if (!Util.isEmpty(item.getUpgradeEarn()) && Double.parseDouble(item.getUpgradeEarn()) > 0) {
            String level = UserInfoUtils.getLevel();
            if(!"3".equals(level)){
                String s;
                switch (level) {
                    case "1":
                        s = "金卡";
                        break;
                    case "2":
                        s = "钻卡";
                        break;
                    default://包括等级为"0"或尚未赋值的情况
                        s = "黑卡";
                        break;
                }
                TextUtils.getBuilder(String.format("升级%s·本单可返", s)).append("")
                        .append("¥" + item.getUpgradeEarn()).setForegroundColor(0xFFFF3333)
                        .setProportion(1.08f).into((TextView) helper.getView(R.id.gd_tv_update_earn));
                helper.getView(R.id.fl_update).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.fl_update).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.fl_update).setVisibility(View.GONE);
        }

        // Coupon and upgrade clicks are delivered through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.gd_ll_coupon)
                .addOnClickListener(R.id.gd_tv_update);
    }

    /**
     * Runs when the throttling aspect lets a presell badge click through: it opens the presell
     * explanation popup and reports the click to the analytics auto-track helper.
     */
    static final void presellClickBody(GoodsDetailAdapter adapter, View view, JoinPoint point) {
        PresellPoup.showWindow(adapter.mContext, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fills the flash-sale header: banner, title, flash price, cashback, platform price line,
     * either sale progress or a countdown with subscribe state, and the coupon block.
     */
    private void initSeckillGoodsInfo(BaseViewHolder helper, SeckillGoodsInfo item) {

        if (mBannerManager == null) {
            initBanner(helper, getGoodsBannerImages(item));
        }

        TextView tvTitle = helper.getView(R.id.gd_tv_name);
        // Fake bold is set on the paint, so it applies to the whole title, including the platform
        // prefix.
        tvTitle.getPaint().setFakeBoldText(true);
        if (item.getPlatform() != null) {
            tvTitle.setText(TextAndPictureUtil.getTitle(item.getPlatform(), mContext, item.getItemTitle()));
        } else {
            tvTitle.setText(item.getItemTitle());
        }
        // A long press offers to copy the raw item title.
        tvTitle.setOnLongClickListener(v -> {
            CopyPopup.startShow(mContext, item.getItemTitle(), v);
            return true;
        });

        TextView tvPrice = helper.getView(R.id.gds_tv_price);
        // Label scaled 1.16x and bold, then the currency sign, then the formatted flash price
        // scaled 2.1x.
        TextUtils.getBuilder("秒杀价")
                .setProportion(1.16f).setBold()
                .append(" ¥ ").setBold()
                .append(Util.priceFormat(item.getSkillPriceYuan())).setProportion(2.1f)
                .into(tvPrice);

        // Cashback amount is shown bold and in red after the label.
        TextUtils.getBuilder("秒杀返 ")
                .append("¥" + Util.priceFormat(item.getEarn()))
                .setForegroundColor(0xFFFF3333)
                .setBold()
                .into((TextView) helper.getView(R.id.gd_tv_cash_back));

        String platformName = null;
        Integer logoResId = null;
        // A null platform is switched on as an empty string, so it and any unlisted code leave
        // both name and logo null.
        switch (item.getPlatform() == null ? "" : item.getPlatform()) {
            case "2":
                platformName = "淘宝";
                logoResId = R.drawable.icon_tb;
                break;
            case "3":
                platformName = "天猫";
                logoResId = R.drawable.icon_tm;
                break;
            case "5":
                platformName = "京东";
                logoResId = R.drawable.icon_jd;
                break;
            case "4":
                platformName = "拼多多";
                logoResId = R.drawable.icon_pdd;
                break;
            case "9":
                logoResId = R.drawable.icon_vip;
                platformName = "唯品会";
                break;
        }

        // Without a platform name the price label falls back to the generic original-price
        // wording; the struck-through original price is followed by a separator and the price
        // drop.
        TextUtils.getBuilder((Util.isEmpty(platformName) ? "原" : platformName) + "价 ¥" + Util.priceFormat(item.getOrigPrice()))
                .setStrikethrough().setForegroundColor(0x99FFFFFF)
                .append("｜").append("直降¥" + Util.priceFormat(item.getSeckillDownPriceYuan()))
                .into((TextView) helper.getView(R.id.gds_tv_original_price));

        // The [LOGO] segment is given the platform drawable through setResourceId; with no known
        // platform, a generic place-order text is shown instead.
        if (logoResId != null) {
            TextUtils.getBuilder("[LOGO]").setResourceId(logoResId).append(" ")
                    .append(platformName + "下单")
                    .into((TextView) helper.getView(R.id.gds_tv_platform));
        } else {
            helper.setText(R.id.gds_tv_platform, "平台下单");
        }

        View tvSubscried = helper.getView(R.id.gds_tv_subscribed);
        View llSubscribe = helper.getView(R.id.gds_ll_subscribe);
        ProgressBar pbProgress = helper.getView(R.id.gds_pb_progress);
        TextView tvInfo = helper.getView(R.id.gds_tv_info);
        // A running session shows sale progress and hides both subscribe views; any other session
        // shows the countdown and one of the two subscribe views.
        if (item.isStartCurrentSessions()){//判断是否属于当前场次
            tvSubscried.setVisibility(View.GONE);
            llSubscribe.setVisibility(View.GONE);

            pbProgress.setVisibility(View.VISIBLE);
            // Skill type 1 is shown as sold out with a full bar.
            if (item.getSkillType() == 1) {
                pbProgress.setProgress(100);
                tvInfo.setText("已售罄");
            } else {
                // Progress arrives as a fraction string and is floored to a percentage. Example:
                // "0.876" gives 87, which is at least 85, so the almost-sold-out text shows with
                // the bar at 87; "0.42" gives 42 and shows the percentage taken. Values above 1
                // are capped at 100 on the bar.
                int count = Util.isEmpty(item.getProgress()) ? 0 : (int) Math.floor(Float.parseFloat(item.getProgress()) * 100);
                if (count >= 85) {
                    tvInfo.setText("即将售罄");
                    pbProgress.setProgress(Math.min(count, 100));
                } else {
                    tvInfo.setText("已抢" + count + "%");
                    pbProgress.setProgress(count);
                }
            }
        } else {
            //未开抢时显示倒计时
            pbProgress.setVisibility(View.GONE);
            // A countdown needs a positive client end time; without one the host is asked to
            // refresh the data instead.
            if (item.getSeckillSessions() != null && item.getSeckillSessions().getClientEndTime() > 0) {
                startCountdown(item.getSeckillSessions().getClientEndTime(), tvInfo);
            } else if (mOnRefreshDataListener != null) mOnRefreshDataListener.refresh();

            // isIsNeedRemind true shows the subscribe button; false shows the already-subscribed
            // label.
            if (item.isIsNeedRemind()) {//是否显示订阅;
                tvSubscried.setVisibility(View.GONE);
                llSubscribe.setVisibility(View.VISIBLE);
            } else {
                tvSubscried.setVisibility(View.VISIBLE);
                llSubscribe.setVisibility(View.GONE);
            }
        }

        // Same rule as the ordinary header: shown only for a coupon above zero, with a smaller
        // validity line in translucent white.
        if (!Util.isEmpty(item.getCouponAmount()) && Double.parseDouble(item.getCouponAmount()) > 0) {
            TextUtils.getBuilder("¥").setProportion(0.53f)
                    .append(item.getCouponAmount())
                    .into((TextView) helper.getView(R.id.gd_tv_coupon_amount));

            TextUtils.getBuilder("优惠券").setBold().append("\n")
                    .append("有效期:" + item.getCouponStartTime() + "-" + item.getCouponEndTime())
                    .setProportion(0.71f)
                    .setForegroundColor(0xE3FFFFFF).into((TextView) helper.getView(R.id.gd_tv_coupon_time));
            helper.getView(R.id.gd_ll_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.gd_ll_coupon).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.gd_tv_activity_rule)
                .addOnClickListener(R.id.gds_ll_subscribe);//秒杀规则与订阅
    }

    /**
     * Shows the remaining time at once, replaces any running countdown, then updates the text
     * every second. An error logs and restarts from the same end time, which recomputes the
     * remaining time. Completion asks the host to refresh.
     */
    private void startCountdown(long clientEndTime, TextView tvInfo) {
        // Measured against the device clock; an end time already in the past gives a negative
        // value, getCountdown takes zero ticks and the stream completes at once, triggering the
        // refresh.
        Long time = clientEndTime - System.currentTimeMillis();
        tvInfo.setText("距开抢\n" + TimeUtil.ms2HMS(time));
        stopCountdown();
        seckillCountdownDisposable = Observable.just(time)
                .flatMap(this::getCountdown)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(s -> {
                    tvInfo.setText("距开抢\n" + s);
                }, e -> {
                    e.printStackTrace();
                    startCountdown(clientEndTime, tvInfo);
                }, () -> {
                    if (mOnRefreshDataListener != null) mOnRefreshDataListener.refresh();
                });
    }

    /**
     * Emits the remaining time once per second, formatted by TimeUtil.ms2HMS, for whole seconds
     * only. Example: 10500 ms gives take(10), and tick k (counting from 0) maps to 10500 - (k + 1)
     * * 1000, so the emitted values run from 9500 down to 500, followed by completion.
     */
    private Observable<String> getCountdown(Long time) {
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(Math.max(time / 1000, 0))
                .map(aLong -> time - ((aLong + 1) * 1000))
                .map(TimeUtil::ms2HMS);
    }

    /**
     * Builds the shared banner on the header's gd_banner view with a numeric indicator, shows the
     * given images from position 0 and starts autoplay.
     */
    private void initBanner(BaseViewHolder helper, List<String> bannerImages) {
        imgs.clear();
        imgs.addAll(bannerImages);
        mBannerManager = new BannerManager<>(mContext, (Banner) helper.getView(R.id.gd_banner));
        // A tap on any image opens BigImgActivity with the full list under "imgs"; the tapped
        // position is not passed.
        mBannerManager.setOnBannerListener((data, position) -> {
            Intent intent = new Intent(mContext, BigImgActivity.class);
            intent.putStringArrayListExtra("imgs", imgs);
            mContext.startActivity(intent);
        });
        mBannerManager.setNumIndicator();
        mBannerManager.init(0, bannerImages);
        mBannerManager.start();
    }

    /**
     * Puts the main picture first, followed by the small images; an empty or null list yields just
     * the main picture. initSeckillGoodsInfo passes a SeckillGoodsInfo here, so that class is a
     * GoodsInfo.
     */
    private List<String> getGoodsBannerImages(GoodsInfo item) {
        List<String> images = item.getSmallImages();
        if (Util.isEmpty(images)) images = new ArrayList<>();
        images.add(0, item.getPictUrl());
        return images;
    }

    /**
     * Fills a recommended-product card: thumbnail, title, coupon badge, sales, price line,
     * cashback and shop name.
     */
    private void initGoodsItem(BaseViewHolder helper, GoodsInfo goodsInfoList) {
        GlideUtils.loadThumbImage(mContext, goodsInfoList.getPictUrl(), goodsInfoList.getPlatform(),
                (ImageView) helper.getView(R.id.goods_iv_image));
        if (goodsInfoList.getPlatform() != null) {
            CharSequence title = TextAndPictureUtil.getTitle(goodsInfoList.getPlatform(), mContext, goodsInfoList.getTitle());
            // Falls back to the raw title when TextAndPictureUtil.getTitle returns null.
            helper.setText(R.id.goods_tv_title, title == null ? goodsInfoList.getTitle() : title);
        } else {
            helper.setText(R.id.goods_tv_title, goodsInfoList.getTitle());
        }

        TextView tvCoupon = helper.getView(R.id.goods_tv_coupon);
        // The coupon badge is shown only when OtherUtils.hasCoupon accepts the amount.
        if (OtherUtils.hasCoupon(goodsInfoList.getCouponAmount())) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("券 ¥" + goodsInfoList.getCouponAmount());
        } else {
            tvCoupon.setVisibility(View.GONE);
        }

        if (!Util.isEmpty(goodsInfoList.getSales())) {
            helper.setText(R.id.goods_tv_sale, "已售" + goodsInfoList.getSales()).setVisible(R.id.goods_tv_sale, true);
        } else {
            helper.setVisible(R.id.goods_tv_sale, false);
        }

        // Price label from Util.getPriceTitle, then the price scaled 1.53x; the original price,
        // when present, follows smaller, gray and struck through.
        TextUtils.Builder builder = TextUtils
                .getBuilder(Util.getPriceTitle(goodsInfoList.getCouponAmount()) + " ¥ ")
                .append(Util.priceFomartZero(goodsInfoList.getPrice())).setProportion(1.53f);
        if (!Util.isEmpty(goodsInfoList.getOrigPrice())) {
            builder.append(" ")
                    .append("¥" + goodsInfoList.getOrigPrice())
                    .setProportion(0.76f)
                    .setForegroundColor(0xFF999999).setStrikethrough();
        }
        builder.into((TextView) helper.getView(R.id.goods_tv_price));

        // Empty cashback shows as 0, and an empty shop title as an empty string.
        helper.setText(R.id.goods_tv_economize, "下单返¥" + (Util.isEmpty(goodsInfoList.getEarn()) ? "0" : goodsInfoList.getEarn()))
                .setText(R.id.goods_tv_shop, Util.isEmpty(goodsInfoList.getShopTitle()) ? "" : goodsInfoList.getShopTitle());

    }

    /**
     * Fills the shop card: name, a click target for the card, and a large platform icon and name
     * chosen by platform code.
     */
    private void initShopInfo(BaseViewHolder helper, String shopTitle, String platform) {
        helper.setText(R.id.tv_shop_name,shopTitle)
                .addOnClickListener(R.id.rl_shop);
        // An unlisted or null code leaves the icon and platform text as the layout or a previous
        // bind left them.
        switch (platform == null ? "" : platform){
            case "4":
                helper.setImageResource(R.id.iv_shop_img,R.drawable.icon_pdd_big)
                        .setText(R.id.tv_shop_platform,"拼多多");
                break;
            case "5":
                helper.setImageResource(R.id.iv_shop_img,R.drawable.icon_jd_big)
                        .setText(R.id.tv_shop_platform,"京东");
                break;
            case "2":
                helper.setImageResource(R.id.iv_shop_img,R.drawable.icon_tb_big)
                        .setText(R.id.tv_shop_platform,"淘宝");
                break;
            case "3":
                helper.setImageResource(R.id.iv_shop_img,R.drawable.icon_tm_big)
                        .setText(R.id.tv_shop_platform,"天猫");
                break;
            case "9":
                helper.setImageResource(R.id.iv_shop_img,R.drawable.icon_vip_big)
                        .setText(R.id.tv_shop_platform,"唯品会");
                break;
        }
        // Code "9" gets its own tag background; every other code, null included, gets the default
        // one.
        helper.setBackgroundRes(R.id.tv_shop_platform,"9".equals(platform)?R.drawable.shape_vip_shop_tag_bg:R.drawable.bg_f3_10);
    }

    /**
     * Rebuilds the tag cloud with one inflated tag view per entry, each at least 50dp and at most
     * the screen width wide, followed by its count in parentheses. With a null layout the views
     * are inflated but never added.
     */
    private void addTag(BaseViewHolder helper, EvaluationInfo item, AutoNewLineLayout ll_mark) {
        if (ll_mark != null)
            ll_mark.removeAllViews();
        for (int i = 0; i < item.getTagList().size(); i++) {
            View view = View.inflate(mContext,
                    R.layout.tag_text, null);
            TextView tag = view.findViewById(R.id.tv_tag);
            tag.setMaxWidth(AndroidUtils.getWidth(mContext));
            tag.setMinWidth((int) SizeUtils.dp2px(50, mContext));
            tag.setGravity(Gravity.CENTER);
            tag.setText(item.getTagList().get(i).getTag());
            TextView num = view.findViewById(R.id.tag_num);
            num.setText("(" + item.getTagList().get(i).getCount() + ")");
            if (ll_mark != null) {
                ll_mark.addView(view);
            }
        }
    }

    /**
     * Holds only the most recent request; each load listener reads its own request through the
     * array captured in initNativeAd.
     */
    private ATNative atNatives;
    private NativeDemoRender render;
    /**
     * Adapter position to loaded ad, so a rebound ad row reuses its ad instead of requesting
     * again. It is created on the first ad bind and nulled by onDestroy.
     */
    private Map<Integer, NativeAd> mPosition2NativeAdMap;
    /**
     * Ad size in px, computed once with the map: screen width minus 20dp, height width divided by
     * 3.1. Example: 1080px at density 3 gives 1080 - 60 = 1020 wide and 329 high.
     */
    int adViewWidth;
    int adViewHeight;

    private void initTopOnAD(FrameLayout adContainer, int adapterPosition) {

        // A recycled container may still hold another row's ad view, so it is cleared before
        // anything else happens.
        adContainer.removeAllViews();
        adContainer.setTag(adapterPosition);
        if (mPosition2NativeAdMap == null) {
            mPosition2NativeAdMap=new HashMap<>();
            int padding = ScreenUtils.dp2px(20);
            adViewWidth = ScreenUtils.WIDTH - padding;
            adViewHeight = (int) (adViewWidth / 3.1);
        }
        // A cached ad is rendered again; without one a new request is made, and that request fills
        // the container only if its tag still matches.
        NativeAd nativeAd = mPosition2NativeAdMap.get(adapterPosition);
        // One renderer is created lazily and shared by all ad rows.
        if (render == null){
            render = new NativeDemoRender(mContext);
        }
        if (nativeAd == null) {
            initNativeAd(adapterPosition, adContainer, render);
        }else{
            renderAd(adapterPosition,nativeAd,adContainer,render);
        }

    }

    /**
     * Requests one native ad for a row and renders it into the container when it arrives.
     */
    public void initNativeAd(int position, FrameLayout adContainer, ATNativeAdRenderer<? extends CustomNativeAd> atNativeAdRenderer){
        // The one-element array lets the anonymous listener reach the ATNative created in the same
        // expression.
        ATNative[] request = new ATNative[1];
        atNatives = request[0] = new ATNative(mContext, TopOnAdConfig.AD_CODE_ID_EXPRESS,new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
                NativeAd nativeAd = request[0].getNativeAd();
                if (nativeAd == null){
                    return;
                }
                // A null map means onDestroy has already run, and a different tag means the
                // container now shows another row. A late load is then destroyed instead.
                if (mPosition2NativeAdMap != null && Integer.valueOf(position).equals(adContainer.getTag())){
                    renderAd(position,nativeAd,adContainer,atNativeAdRenderer);
                    // The ad is cached only after it has been rendered into a container that still
                    // belongs to this position.
                    mPosition2NativeAdMap.put(position,nativeAd);
                } else {
                    nativeAd.destory();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Failure is only logged; the slot stays empty, and since nothing is cached the
                // next bind of this row requests again.
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        /*这里设置的大小是px*/
        Map<String, Object> localParams = new HashMap<>();
        // Passes the computed px size to the ad SDK, set ahead of makeAdRequest so the request
        // carries it.
        localParams.put("key_width", adViewWidth);
        localParams.put("key_height", adViewHeight);

        localParams.put("tt_image_height", 0);
        localParams.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);

        atNatives.setLocalExtra(localParams);

        atNatives.makeAdRequest();
    }

    /**
     * Places a freshly built ad view into the container and hands it to the SDK; the event
     * listener only logs.
     */
    private void renderAd(int position,NativeAd nativeAd,FrameLayout adContainer,ATNativeAdRenderer<? extends CustomNativeAd> atNativeAdRenderer){
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Log.i(TAG, "native ad onAdImpressed--------\n" + atAdInfo.toString());
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Log.i(TAG, "native ad onAdClicked--------\n" + atAdInfo.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                Log.i(TAG, "native ad onAdVideoStart--------");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                Log.i(TAG, "native ad onAdVideoEnd--------");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                Log.i(TAG, "native ad onAdVideoProgress--------:" + i);
            }
        });

        /**
         * 设置关闭按钮回调：移除广告视图并销毁广告
         */
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Acts only while the ad view is still attached: it removes the view, drops the
                // cache entry so the next bind of this position requests a new ad, and destroys
                // the ad.
                if (atNativeAdView.getParent() != null) {
                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    mPosition2NativeAdMap.remove(position);
                    nativeAd.destory();
                }
            }
        });
        try {
            Log.i(TAG, "native ad start to render ad------------- ");
            // A new ATNativeAdView is made on every render, and the container is cleared again so
            // only this one remains.
            ATNativeAdView atNativeAdView = new ATNativeAdView(mContext);
            adContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adViewWidth,adViewHeight);
            //相对于布局有一定的间距
            layoutParams.leftMargin = ScreenUtils.dp2px(10);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.topMargin = ScreenUtils.dp2px(5);
            layoutParams.bottomMargin = layoutParams.topMargin;
            adContainer.addView(atNativeAdView,layoutParams);
            // The renderer fills the ad view before prepare is called on it.
            nativeAd.renderAdView(atNativeAdView, atNativeAdRenderer);

            /**
             * 通知SDK渲染
             */
            nativeAd.prepare(atNativeAdView);

        } catch (Exception e) {
            // Render errors are only logged; the empty ad view added above stays in the container.
            e.printStackTrace();
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...), and the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
