/*
 * Shows a horizontal strip of share images in layout_horizontal rows. Picasso loads each image
 * into a rounded frame and shows a placeholder while it loads. A checkmark shows the item's
 * checked flag.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.ShareImgInfo;
import com.ixrito.common.view.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareImgAdapter extends BaseQuickAdapter<ShareImgInfo, BaseViewHolder> {
    private Context mContext;

    public ShareImgAdapter(List<ShareImgInfo> data, Context context) {
        super(R.layout.layout_horizontal,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareImgInfo item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_select = helper.getView(R.id.iv_select);
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        // PicassoRoundTransform rounds the loaded image, and goods_placeholder is shown until the
        // load finishes.
        Picasso.with(mContext).load(item.getUrl()).placeholder(R.drawable.goods_placeholder).transform(new PicassoRoundTransform(mContext)).into(iv_picture);
        // Both states set an icon explicitly, so a recycled row shows the current flag rather than
        // a stale one.
        if (item.isChecked()){
            iv_select.setImageResource(R.drawable.checked);
        }else {
            iv_select.setImageResource(R.drawable.unchecked);
        }
    }

    public void setState(){

    }
}
