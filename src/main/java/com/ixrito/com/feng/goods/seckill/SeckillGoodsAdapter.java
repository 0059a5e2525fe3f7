/*
 * Binds each seckill goods item to a list row and sets every status-dependent view in each branch,
 * because rows are recycled. The row has three states: not started, started and sold out
 * (`getSkillType() == 1`), and started with stock left. The image falls back from the main picture
 * to the pict URL. The price line is built as styled spans, with the original price shown only
 * when present. The mark-down box shows the down price on two lines. Taps on the snap-up image are
 * passed to the fragment's item-child click listener.
 */
package com.ixrito.com.feng.goods.seckill;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.goods.SeckillGoodsInfo;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

/**
 * The row layout is fixed to `layout_seckill_goods_item`; the caller supplies the initial list.
 */
public class SeckillGoodsAdapter extends BaseQuickAdapter<SeckillGoodsInfo, BaseViewHolder> {
    public SeckillGoodsAdapter(List<SeckillGoodsInfo> data) {
        super(R.layout.layout_seckill_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillGoodsInfo item) {
        //商品图
        String mainPic = Util.isEmpty(item.getMainPic()) ? item.getPictUrl() : item.getMainPic();
        // If `getMainPic()` is empty, `getPictUrl()` is loaded instead; the platform is passed
        // along to the thumbnail loader.
        GlideUtils.loadThumbImage(mContext, mainPic, item.getPlatform(), (ImageView) helper.getView(R.id.seckill_iv_goods_img));

        //商品名称
        TextView titleTv = helper.getView(R.id.seckill_tv_goods_title);
        // Fake bold is set on the Paint rather than through a typeface, so the title's font family
        // stays as it is.
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setText(TextAndPictureUtil.getTitle(item.getPlatform(), mContext, item.getItemTitle()));

        // The discount label is the raw `getSkillDiscountYuan()` value followed by the character
        // 折, with no formatting.
        helper.setText(R.id.seckill_item_tv_label, item.getSkillDiscountYuan() + "折");

        //秒杀价、原价
        TextUtils.Builder builder = TextUtils.getBuilder("秒杀价 ¥").setProportion(0.65f).setBold()
                .append(Util.priceFormat(item.getSkillPriceYuan())).setTypeFace(Util.getDINProBoldFontType()).setBold();
        // The struck-through grey original price is appended at half size after a half-size space,
        // and only when `getOrigPrice()` is non-empty. Otherwise the line ends after the seckill
        // price.
        if (!Util.isEmpty(item.getOrigPrice())) {
            builder.append(" ").setProportion(0.5f)
                    .append("¥" + Util.priceFormat(item.getOrigPrice())).setProportion(0.5f).setForegroundColor(0xFF999999).setStrikethrough();
        }
        builder.into((TextView) helper.getView(R.id.seckill_tv_price));

        TextView markDownTv = helper.getView(R.id.seckill_tv_mark_down);
        ImageView snapUpIv = helper.getView(R.id.seckill_iv_snap_up);
        TextView subscriptionTv = helper.getView(R.id.seckill_tv_subscription);
        ProgressBar progress = helper.getView(R.id.seckill_progress);
        TextView progressTv = helper.getView(R.id.seckill_tv_progress);
        // The sold-out overlay is hidden first, because only the sold-out branch turns it back on
        // and a recycled row may still show it.
        helper.setVisible(R.id.seckill_tv_sell_out, false);
        // Started sessions show the sales count and the progress bar and hide the subscription
        // text. Sessions not yet started do the opposite.
        if (item.isStartCurrentSessions()) {//是否开始当前场次
            String sales = item.getSales();
            if (!Util.isEmpty(sales)) {
                helper.setGone(R.id.seckill_tv_sellnum, true);
                helper.setText(R.id.seckill_tv_sellnum, "已售" + Util.foarmtSaleNum(sales));
            } else {
                helper.setGone(R.id.seckill_tv_sellnum, false);
            }

            progress.setVisibility(View.VISIBLE);
            progressTv.setVisibility(View.VISIBLE);
            subscriptionTv.setVisibility(View.GONE);

            // Sold-out rows force the bar to 100, grey out the tag and button, and hide the arrow.
            if (item.getSkillType() == 1) {//是否售罄
                progress.setProgress(100);
                progressTv.setText("已售罄");
                markDownTv.setTextColor(0xFFAEAEAE);
                helper.setVisible(R.id.seckill_tv_sell_out, true);
                helper.setBackgroundRes(R.id.seckill_fl_mark_down, R.drawable.img_panic_buying_cut_tag_gray_bg);
                snapUpIv.setImageResource(R.drawable.img_panic_buying_tag_gray_bg);
                helper.setText(R.id.snap_up_tv, "商品抢光").setVisible(R.id.seckill_iv_arrow, false);
            } else {
                // The progress string is read as a fraction, multiplied by 100 and floored. For
                // example, "0.873" becomes 87 and "0.5" becomes 50. An empty value counts as 0.
                int sold = Util.isEmpty(item.getProgress()) ? 0 : (int) (Math.floor(Float.parseFloat(item.getProgress()) * 100));
                // From 85 upward the text changes to the near-sold-out wording. The bar is capped
                // at 100, so "1.2" (120) still fills it exactly.
                if (sold >= 85) {
                    progressTv.setText("即将售罄");
                    progress.setProgress(Math.min(sold, 100));
                } else {
                    progressTv.setText("已抢" + sold + "%");
                    progress.setProgress(sold);
                }

                markDownTv.setTextColor(0xFFFF3333);
                helper.setBackgroundRes(R.id.seckill_fl_mark_down, R.drawable.img_panic_buying_cut_tag_bg);
                snapUpIv.setImageResource(R.drawable.img_panic_buying_tag_bg);
                helper.setText(R.id.snap_up_tv, "立即抢购").setVisible(R.id.seckill_iv_arrow, true);

            }
        } else {
            helper.setGone(R.id.seckill_tv_sellnum, false);
            progress.setVisibility(View.GONE);
            progressTv.setVisibility(View.GONE);
            subscriptionTv.setVisibility(View.VISIBLE);
            // Not-started rows show the limited quantity and the follower count instead of
            // progress.
            subscriptionTv.setText("限量" + item.getSkillNum() + "件｜已有" + item.getFollowUserNum() + "人关注");

            markDownTv.setTextColor(0xFF00B133);
            helper.setBackgroundRes(R.id.seckill_fl_mark_down, R.drawable.img_panic_buying_cut_tag_not_started_bg);
            snapUpIv.setImageResource(R.drawable.img_panic_buying_tag_green_bg);
            helper.setVisible(R.id.seckill_iv_arrow, false);
            // `isIsNeedRemind()` true means no reminder is set yet, so the button offers one.
            // Otherwise the button reports the reminder as already on. The fragment's click
            // handler uses the same flag.
            if (item.isIsNeedRemind()) {
                helper.setText(R.id.snap_up_tv, "提醒我");
            } else {
                helper.setText(R.id.snap_up_tv, "已开启提醒");
            }

        }

        //直降
        TextUtils.getBuilder("直降").setProportion(0.78f).append("\n").append("¥").setProportion(0.71f)
                .append(Util.priceFormat(item.getSeckillDownPriceYuan())).into(markDownTv);

        // Makes the snap-up image report to the adapter's item-child click listener rather than
        // the whole-row click listener.
        helper.addOnClickListener(R.id.seckill_iv_snap_up);
    }

}
