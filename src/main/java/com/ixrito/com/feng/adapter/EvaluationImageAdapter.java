/*
 * Shows one comment's pictures as rounded thumbnails and opens the full set when any thumbnail is
 * tapped. imgs holds a private copy of the URL list, which ImageClickListener passes to the large
 * image screen.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.view.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EvaluationImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;//上下文
    /**
     * Filled once in the constructor and left empty when the list is null, in which case a tap
     * opens nothing.
     */
    ArrayList<String> imgs = new ArrayList<>();
    public EvaluationImageAdapter(List<String> imgList, Context context) {
        super(R.layout.eval_img_item, imgList);
        this.mContext = context;
        imgs.clear();
        if (imgList != null) {
            imgs.addAll(imgList);
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String info) {
        ImageView img=baseViewHolder.itemView.findViewById(R.id.iv_goods);
        // A null URL shows the goods placeholder with the same rounded transform.
        if(info!=null){
            Picasso.with(mContext)
                    .load(info)
                    // 将特定转换应用于此请求
                    .transform(new PicassoRoundTransform(mContext))
                    .into(img);
        }else {
            Picasso.with(mContext)
                    .load(R.drawable.goods_placeholder)
                    // 将特定转换应用于此请求
                    .transform(new PicassoRoundTransform(mContext))
                    .into(img);
        }

        // Every tap opens the whole imgs list, not just the image that was tapped.
        img.setOnClickListener(new ImageClickListener(this));
    }
}
