/*
 * Binds each GoodsInfo in a shared list to a row of item_home_hot_recommend, showing the title,
 * the final and struck-through original prices, the coupon, sales, earnings and a thumbnail. Row
 * taps go to HotItemClickListener, which reads mList and mContext directly and resolves the goods
 * from the holder's position at click time. Any exception while binding is logged and swallowed,
 * so the row can stay partly bound.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class HotItemAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<GoodsInfo> mList;
    private LayoutInflater inflater;
    int imageWigth;

    public HotItemAdapter(Context context, List<GoodsInfo> list) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_home_hot_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position indexes mList directly. The list is the one HomeHotAdapter owns, so its
            // in-place refills show up here.
            GoodsInfo goodsInfo = mList.get(position);
            viewHolder.tv_final_price.setText(goodsInfo.getPrice());
            // This plain text is replaced below, either by a struck-through version or by hiding
            // the view.
            viewHolder.tv_original_price.setText(goodsInfo.getOrigPrice());
            viewHolder.tv_quan.setText(goodsInfo.getCouponAmount());
            viewHolder.tv_sale_num.setText(OtherUtils.formatNum(goodsInfo.getSales()));
            // When the platform is set, TextAndPictureUtil builds the title. A null result falls
            // back to the plain title.
            if (goodsInfo != null && goodsInfo.getPlatform() != null) {
                CharSequence title = TextAndPictureUtil.getTitle(goodsInfo.getPlatform(), mContext, goodsInfo.getTitle());
                viewHolder.tv_title.setText(title != null ? title : goodsInfo.getTitle());
            } else {
                viewHolder.tv_title.setText(goodsInfo.getTitle());
            }

            // Both branches set the visibility explicitly, so a recycled row never keeps the
            // coupon state of the item it showed before.
            if (OtherUtils.hasCoupon(goodsInfo.getCouponAmount())) {
                viewHolder.ll_quan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_quan.setVisibility(View.GONE);
            }

            if (goodsInfo.getOrigPrice() != null) {
                // An original price of "59.9" gives "¥59.9", which has length 5, so the
                // strikethrough spans 0 to 5 and covers the yen sign too.
                SpannableString spannableString = new SpannableString("¥" + goodsInfo.getOrigPrice());
                StrikethroughSpan coloredSpan = new StrikethroughSpan();
                spannableString.setSpan(coloredSpan, 0, ("¥" + goodsInfo.getOrigPrice()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.tv_original_price.setVisibility(View.VISIBLE);
                viewHolder.tv_original_price.setText(spannableString);
            } else {
                viewHolder.tv_original_price.setVisibility(View.GONE);
            }

            // A null picture URL shows the placeholder, so a recycled row does not keep the
            // previous goods image.
            if(goodsInfo.getPictUrl()!=null){
                GlideUtils.loadThumbImage(mContext,goodsInfo.getPictUrl(),goodsInfo.getPlatform(),viewHolder.mGoodImg);
            }else{
                viewHolder.mGoodImg.setImageResource(R.drawable.goods_placeholder);
            }

            // A missing earnings value is shown as "0" rather than left empty.
            if (goodsInfo.getEarn() == null) {
                viewHolder.tv_zuan.setText("0");
            } else {
                viewHolder.tv_zuan.setText(goodsInfo.getEarn());
            }

            //商品点击
            viewHolder.ll_goods_item_room.setOnClickListener(new HotItemClickListener(this, viewHolder));


        } catch (Exception e) {
            // The exception is only logged here, and binding simply stops at the failing step.
            Log.e("error_error", e.toString());
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the size of the shared list that HomeHotAdapter refills.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mGoodImg;
        TextView tv_title;//商品标题
        TextView tv_final_price;//商品最终到手价
        TextView tv_original_price;//商品原价标题
        TextView tv_zuan;//赚多少
        TextView tv_quan;//优惠券金额
        TextView tv_sale_num;//月销实付
        LinearLayout ll_quan;//优惠券布局
        LinearLayout ll_sheng;//最终价布局
        LinearLayout ll_qiang;//领券布局
        LinearLayout ll_goods_item_room;//商品布局,跳详情


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_final_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_zuan = itemView.findViewById(R.id.tv_zuan);
            tv_quan = itemView.findViewById(R.id.tv_quan);
            tv_sale_num = itemView.findViewById(R.id.tv_sales_num);
            mGoodImg = itemView.findViewById(R.id.iv_pic);
            ll_quan = itemView.findViewById(R.id.ll_quan);
            ll_sheng = itemView.findViewById(R.id.ll_sheng);
            ll_qiang = itemView.findViewById(R.id.ll_qiang);
            ll_goods_item_room = itemView.findViewById(R.id.ll_goods_item_room);
        }
    }

    /**
     * Only swaps the list reference, so the rows change on the next bind or notify call.
     */
    public void nodifyData(List<GoodsInfo> list) {
        mList = list;
    }


}
