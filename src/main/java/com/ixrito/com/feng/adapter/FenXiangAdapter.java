/*
 * Binds one shared post per row: sharer avatar and name, post text, product title, price and
 * coupon, and a horizontal strip of media thumbnails. The share, copy and goods areas are only
 * registered as child-click targets, so their actions run in whatever item-child click listener is
 * attached to this adapter. A long press on the post text opens a copy popup here. Each bind
 * creates a new FXImageAdapter for the nested list and hands it the whole post, so its cells can
 * show the earnings and open the preview.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.CopyPopup;
import com.ixrito.common.model.FXListInfo;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.common.glide.GlideApp;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

public class FenXiangAdapter extends BaseQuickAdapter<FXListInfo, BaseViewHolder> {
    public FenXiangAdapter(@Nullable List<FXListInfo> data) {
        super(R.layout.fx_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FXListInfo item) {
        // The first row gets its own background and the rest get white; both branches set it, so
        // recycled rows are reset.
        if(helper.getLayoutPosition() == 0){
            helper.itemView.setBackgroundResource(R.drawable.bg_fx_30);
        }else {
            helper.itemView.setBackgroundResource(R.color.white);
        }
        // A null or empty coupon amount shows as 0.
        String couponAmount = item.getCouponAmount() == null || item.getCouponAmount().equals("")?"0":item.getCouponAmount();
        helper.setText(R.id.tv_shared_num,"已有"+item.getShowShareNum()+"人分享")
                .setText(R.id.tv_desc, item.getContent())
                .setText(R.id.tv_tao, item.getShareComment());
        CharSequence title = null;
        // With a platform, TextAndPictureUtil builds the title from the platform and the raw
        // title; if that yields null, the raw title is used instead.
        title = item.getPlatform()==null? item.getTitle(): TextAndPictureUtil.getTitle(item.getPlatform(),mContext,item.getTitle());
        if(title == null){
            title = item.getTitle();
        }
        helper.setText(R.id.tv_goods_title, title)
                .setText(R.id.tv_final_price,"券后 ¥"+item.getPrice())
                .setText(R.id.tv_quan, couponAmount)
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreateTime())
                .addOnClickListener(R.id.ll_share)
                .addOnClickListener(R.id.ll_copy)
                .addOnClickListener(R.id.ll_goods);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_desc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup is anchored above the pressed view and offers the post content for
                // copying.
                new XPopup.Builder(mContext)
                    .popupPosition(PopupPosition.Top)
                    .atView(view)
                    .asCustom(new CopyPopup(mContext,item.getContent())).show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // A null avatar URL or a failed load both end on the logo drawable; a loaded avatar is
        // cropped to a circle.
        if(item.getHeadImgurl() != null){
            GlideApp.with(mContext)
                    .load(item.getHeadImgurl())
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform()))
                    .error(R.drawable.logo_yuan)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }else {
            ImageView iv_head = helper.getView(R.id.iv_head);
            iv_head.setImageResource(R.drawable.logo_yuan);
        }
        if(item.getPictUrl() != null){
            GlideUtils.loadThumbImage(mContext, item.getPictUrl(),item.getPlatform(), helper.getView(R.id.iv_goods),7);
        }else{
            ((ImageView)helper.getView(R.id.iv_goods)).setImageResource(R.drawable.goods_placeholder);
        }
        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and adapter are set on every bind, replacing those of the recycled
        // row.
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new FXImageAdapter(item.getMediaVoList(),mContext,item));
    }

}
