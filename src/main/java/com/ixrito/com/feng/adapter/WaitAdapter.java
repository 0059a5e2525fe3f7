/*
 * Binds each OrderInfo to an order_item row of a BaseQuickAdapter list. convert looks up the row's
 * views, attaches a CopyClickListener that carries the adapter and the item, picks a platform
 * icon, and styles the first row differently from the rest. It then loads the product image with
 * Picasso and fills the labels and the earnings block according to the settlement status. Rows
 * whose distance is not "0" hide the product image and instead show a privacy title with the
 * buyer's avatar and nickname. The constructor's context is shared with CopyClickListener for
 * clipboard access.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.view.CircleTransform;
import com.ixrito.common.view.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WaitAdapter extends BaseQuickAdapter<OrderInfo,BaseViewHolder> {
    /**
     * Package-private so CopyClickListener can read it when copying; it is also used here for
     * Picasso loads and dp conversion.
     */
    Context mContext;
    public WaitAdapter(List<OrderInfo> data,Context context) {
        super(R.layout.order_item, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderInfo item) {
        TextView tvOrderNo=helper.itemView.findViewById(R.id.tv_order_no);
        TextView tvTitle=helper.itemView.findViewById(R.id.tv_title);
        TextView tvPrice=helper.itemView.findViewById(R.id.tv_price);
        TextView tvYongjin=helper.itemView.findViewById(R.id.tv_yongjin);
        TextView tvTime=helper.itemView.findViewById(R.id.tv_time);
        TextView tvType=helper.itemView.findViewById(R.id.tv_type);
        TextView tvOrderType=helper.itemView.findViewById(R.id.tv_order_type);
        TextView tvYongjinType=helper.itemView.findViewById(R.id.tv_yongjin_type);
        ImageView ivPic=helper.itemView.findViewById(R.id.iv_pic);
        LinearLayout ll_all=helper.itemView.findViewById(R.id.ll_all);
        LinearLayout llTop=helper.itemView.findViewById(R.id.ll_top);
        LinearLayout llInfo=helper.itemView.findViewById(R.id.ll_info);
        LinearLayout llshouyi=helper.getView(R.id.ll_shouyi);
        LinearLayout ll_copy=helper.getView(R.id.ll_copy);
        ImageView iv_head=helper.itemView.findViewById(R.id.iv_head);
        TextView tv_nick_name=helper.itemView.findViewById(R.id.tv_nick_name);
        // A new listener is made on every bind, so a recycled row copies the id of the item
        // currently bound to it, not an earlier one.
        ll_copy.setOnClickListener(new CopyClickListener(this, item));
        // Fresh params on each bind; only topMargin is changed below before they replace llTop's
        // layout params.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Platform "4" keeps this initial icon while showing the type image; any value without a
        // case hides the image.
        int type=R.drawable.icon_pdd;
        // A switch on a String throws NullPointerException if getPlatform returns null.
        switch (item.getPlatform()){
            case "2":
                type=R.drawable.icon_tb;
                helper.setVisible(R.id.iv_type,true);
                break;
            case "3":
                type= R.drawable.icon_tm;
                helper.setVisible(R.id.iv_type,true);
                break;
            case "4":
                helper.setVisible(R.id.iv_type,true);
                break;
            case "6":
                type= R.drawable.icon_meituan;
                helper.setVisible(R.id.iv_type,true);
                break;
            default:
                helper.setVisible(R.id.iv_type,false);
                type=R.drawable.moren_head;
                break;
        }
        // Runs after every case, including default where the view is hidden, so a recycled row
        // never keeps the previous item's icon.
        helper.setImageResource(R.id.iv_type,type);
        // Position 0 gets the bg_0088 background and no top gap; every later row gets the white
        // background and a 10dp gap above llTop.
        if (helper.getAdapterPosition()==0){
            ll_all.setBackgroundResource(R.drawable.bg_0088);
            params.topMargin= SizeUtils.dp2px(0,mContext);
        } else{
            ll_all.setBackgroundResource(R.drawable.bg_white_10);

            params.topMargin= SizeUtils.dp2px(10,mContext);
        }
        llTop.setLayoutParams(params);

        // Both branches set the image. Cancelling in the else branch stops an earlier load for a
        // recycled row from landing after the placeholder is set.
        if (item.getItemImg() != null&&!item.getItemImg().equals("")) {
            Picasso.with(mContext).load(item.getItemImg()).placeholder(R.drawable.goods_placeholder)
                    .transform(new PicassoRoundTransform(mContext))
                    .into(ivPic);
        }else {
            Picasso.with(mContext).cancelRequest(ivPic);
            ivPic.setImageResource(R.drawable.goods_placeholder);
        }
        tvOrderNo.setText(item.getTradeParentId());
        // Statuses "0" to "3" each set the label, the color and the earnings block; any other
        // value leaves these as the recycled row last had them.
        if("0".equals(item.getSettlementStatus())){
            tvType.setText("待结算");
            tvType.setTextColor(Color.parseColor("#CD7F0B"));
            tvYongjinType.setText("预估收益¥");
            tvYongjin.setText(item.getCommissionFee());
            llshouyi.setBackgroundResource(R.drawable.bg_shouyi_red);
            llshouyi.setVisibility(View.VISIBLE);
        }else if("1".equals(item.getSettlementStatus())){
            tvType.setText("已结算");
            tvType.setTextColor(Color.parseColor("#479d1c"));
            llshouyi.setVisibility(View.VISIBLE);
            tvYongjinType.setText("收益¥");
            tvYongjin.setText(item.getCommissionFee());
            llshouyi.setBackgroundResource(R.drawable.bg_shouyi_red);
        }else if("2".equals(item.getSettlementStatus())){
            tvType.setText("已失效");
            tvType.setTextColor(Color.parseColor("#CCCCCC"));
            // Expired orders hide the earnings block, so tvYongjin and its label are not updated
            // in this branch.
            llshouyi.setVisibility(View.GONE);
            llshouyi.setBackgroundResource(R.drawable.bg_shouyi_red);
        }else if("3".equals(item.getSettlementStatus())) {
            tvType.setText("维权单");
            tvType.setTextColor(Color.parseColor("#222222"));
            tvYongjinType.setText("收益返还¥");
            tvYongjin.setText(item.getCommissionFee());
            llshouyi.setVisibility(View.VISIBLE);
            // Only this status uses the plain bg_shouyi background; the other three statuses use
            // the red one.
            llshouyi.setBackgroundResource(R.drawable.bg_shouyi);
        }
        // Set for every row here, then replaced below when distance is not "0".
        tvTitle.setText(item.getItemTitle());
        tvPrice.setText(item.getPayPrice());
        tvTime.setText(item.getOrderCreateTime());
        tvOrderType.setText(item.getRelationType());
        // Any distance other than "0", including null, takes the privacy branch.
        if ("0".equals(item.getDistance())){
            llInfo.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getItemTitle());
        }else {
            llInfo.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvTitle.setText("订单已开启隐私保护");
            // Same pattern as the product image: load when a URL is present, otherwise cancel any
            // pending load and show the default head.
            if (item.getHeadImgurl() != null&&!item.getHeadImgurl().equals("")) {
                Picasso.with(mContext).load(item.getHeadImgurl()).placeholder(R.drawable.moren_head)
                        .transform(new CircleTransform())
                        .into(iv_head);
            }else {
                Picasso.with(mContext).cancelRequest(iv_head);
                iv_head.setImageResource(R.drawable.moren_head);
            }
            tv_nick_name.setText(item.getNickname());

        }

    }
}
