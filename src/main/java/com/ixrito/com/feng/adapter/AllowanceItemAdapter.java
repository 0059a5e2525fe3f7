/*
 * Binds each GoodsAllowanceItem to a subsidy goods row showing the picture, the title with its
 * platform tag, a struck-through retail price, the subsidy and coupon amounts, and the in-hand
 * price. convert also works out from the item's purchase and limit flags whether the item can
 * still be bought. It writes that result back with setAvaild. It then uses it to choose between
 * showing a sold count or a sold-out message, and to set the selected state of the price views.
 * The row layout is supplied by the caller.
 */
package com.ixrito.com.feng.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.GoodsAllowanceItem;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class AllowanceItemAdapter extends BaseQuickAdapter<GoodsAllowanceItem, BaseViewHolder> {
    /**
     * Corner radius for the goods picture, converted once per adapter from 8dp to pixels.
     */
    int imgRaduis = ScreenUtils.dp2px(8);
    public AllowanceItemAdapter(int layoutResId, List<GoodsAllowanceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsAllowanceItem item) {
        GlideUtils.loadImageOrGif(mContext,item.getPictUrl(), (ImageView) holder.getView(R.id.goods_img),imgRaduis, R.drawable.goods_placeholder);
        // When the item has a platform, TextAndPictureUtil rebuilds the title; if that returns
        // null, the plain title is shown instead.
        if (item != null&&item.getPlatform()!=null) {
            CharSequence title = TextAndPictureUtil.getTitle(item.getPlatform(),mContext,item.getTitle());
            holder.setText(R.id.goods_name_tv,title==null?item.getTitle():title);
        }else {
            holder.setText(R.id.goods_name_tv,item.getTitle());
        }
        TextView origtv = holder.getView(R.id.goods_retail_price);
        origtv.setText("零售价¥"+item.getOrigPrice());
        TextPaint textPaint = origtv.getPaint();
        textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setText(R.id.goods_allowance_tv,getPriceFontStyle(item.getSubsidy(),"购物津贴"));
        holder.setText(R.id.goods_coupon_tv,getPriceFontStyle(item.getCouponAmount(),"优惠券"));
        // The yuan sign is drawn at 0.54 of normal size, the amount in the bold DIN font, and a
        // second line "到手价" at 0.40.
        holder.setText(R.id.goods_inhand_price, TextUtils.getBuilder("¥").setProportion(0.54f)
                .append(Util.decimalRatioWithFormartZero(item.getShowPrice(),0.54f)).setTypeFace(Util.getDINProBoldFontType())
                .append("\n").append("到手价").setProportion(0.40f)
                .create());


        // An item stays available unless it has not been paid for and one of its limits is hit.
        boolean available = true;

        String message = null;

        // Items already paid for skip every limit check. Otherwise the first set flag wins, in the
        // order total, then daily, then daily per person. For example, with both daily flags set
        // the message is "今日已抢光".
        if (!item.isHasPay()){
            if (item.isHasLimit()){
                available = false;
                message = "已抢光";
            }else if (item.isHasDayLimit()){
                available = false;
                message = "今日已抢光";
            }else if (item.isHasDayPersonLimit()){
                available = false;
                message = "今日已达购买上限";
            }
        }

        // Stores the result on the item, so anything reading the item afterwards sees the same
        // availability as the row.
        item.setAvaild(available);

        // Only one of the sold count and the status text is visible at a time.
        if (available){
            holder.setVisible(R.id.goods_sell_num,true).setVisible(R.id.goods_sell_status,false);
            holder.setText(R.id.goods_sell_num,"已补贴"+ Util.foarmtSaleNum(item.getTbSalesVolume()) +"件");
        }else {
            holder.setVisible(R.id.goods_sell_num,false).setVisible(R.id.goods_sell_status,true);
            holder.setText(R.id.goods_sell_status,message);
        }

        // Selected state follows availability, so state-dependent drawables on these five views
        // switch along with it.
        holder.getView(R.id.goods_allowance_tv).setSelected(available);
        holder.getView(R.id.goods_coupon_bg).setSelected(available);
        holder.getView(R.id.goods_coupon_tv).setSelected(available);
        holder.getView(R.id.goods_inhand_price).setSelected(available);
        holder.getView(R.id.goods_bottom_add).setSelected(available);

    }

    /**
     * Builds a two-line label: the yuan sign and the amount at 0.77 size with the amount in the
     * bold font, then the caption, also at 0.77.
     */
    private SpannableStringBuilder getPriceFontStyle(String coupon,String title) {
        return TextUtils.getBuilder("¥").setProportion(0.77f)
                .append(coupon).setTypeFace(Util.getDINProBoldFontType())
                .append("\n").append(title).setProportion(0.77f)
                .create();
    }
}
