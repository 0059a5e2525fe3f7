/*
 * Binds each media entry of one shared post into a thumbnail cell. The item's type chooses which
 * overlays show and which URL is loaded, and every cell gets a PreviewClickListener that opens the
 * preview screen. The post passed at construction supplies the earnings text for all cells.
 * PreviewClickListener reads it again through the package-visible mContext and mFXListInfo fields,
 * so those fields must stay reachable within the package.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.FXListInfo;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class FXImageAdapter extends BaseQuickAdapter<FXListInfo.MediaVoListBean, BaseViewHolder> {
    Context mContext;
    FXListInfo mFXListInfo;
    public FXImageAdapter(@Nullable List<FXListInfo.MediaVoListBean> data, Context context, FXListInfo fxListInfo) {
        super(R.layout.img_item, data);
        mContext = context;
        mFXListInfo = fxListInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, FXListInfo.MediaVoListBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ImageView iv_play = helper.getView(R.id.iv_play);
        LinearLayout ll_zuan = helper.getView(R.id.ll_zuan);
        TextView tv_zuan = helper.getView(R.id.tv_zuan);
        // Every cell shows the same earnings text, taken from the post rather than from the item.
        tv_zuan.setText(mFXListInfo.getEarn());
        Log.e("itemeee",item.toString());
        // Types 1 and 2 show the media URL itself, while 3 and 4 show the cover image with the
        // play icon; 2 and 4 also show the earnings badge. For any other type the overlays and
        // image keep whatever a recycled cell last held.
        if(1 == item.getType()){
            ll_zuan.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            // A null URL falls back to the placeholder so a recycled cell does not keep the
            // previous item's picture.
            if(item.getMediaUrl() != null){
                GlideUtils.loadThumbImageAliOSS(mContext, item.getMediaUrl(), iv_goods, 8);
            }else{
                iv_goods.setImageResource(R.drawable.goods_placeholder);
            }
        }else if(2 == item.getType()){
            ll_zuan.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
            if(item.getMediaUrl() != null){
                GlideUtils.loadThumbImageAliOSS(mContext, item.getMediaUrl(), iv_goods,8);
            }else{
                iv_goods.setImageResource(R.drawable.goods_placeholder);
            }
        }else if(3 == item.getType()){
            ll_zuan.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            if(item.getCoverMapUrl() != null){
                GlideUtils.loadThumbImageAliOSS(mContext, item.getCoverMapUrl(), iv_goods, 8);
            }else{
                iv_goods.setImageResource(R.drawable.goods_placeholder);
            }
        }else if(4 == item.getType()){
            ll_zuan.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            if(item.getCoverMapUrl() != null){
                GlideUtils.loadThumbImageAliOSS(mContext, item.getCoverMapUrl(), iv_goods,8);
            }else {
                iv_goods.setImageResource(R.drawable.goods_placeholder);
            }
        }
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        // A new listener is made on each bind so it captures this cell's item and holder.
        rl_item.setOnClickListener(new PreviewClickListener(this, helper, item));
    }
}
