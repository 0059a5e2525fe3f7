/*
 * Binds each product comment to a review row showing a round avatar, the nickname, the date, the
 * text and a horizontal strip of review pictures. Avatars load through Picasso with a circle
 * transform and fall back to the default head image. On every bind a new EvaluationImageAdapter is
 * created over the comment's image list and set on the row's inner RecyclerView. Taps on the share
 * area go to the base adapter's child-click listener.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.EvaluationInfo;
import com.ixrito.common.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商品评论列表适配器
 */

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationInfo.CommentInfo, BaseViewHolder> {

    private List<EvaluationInfo.CommentInfo> mEvaluationInfoList;
    /**
     * Context from the caller, used by Picasso, the layout manager and the image adapter.
     */
    private Context mContext;

    public EvaluationAdapter(List<EvaluationInfo.CommentInfo> list,Context context){
        super(R.layout.evaluation_item,list);
        mEvaluationInfoList=list;
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationInfo.CommentInfo item) {
        ImageView avatarView=helper.itemView.findViewById(R.id.iv_head);
        TextView nameView=helper.itemView.findViewById(R.id.tv_name);
        TextView timeView=helper.itemView.findViewById(R.id.tv_time);
        TextView goodsInfoView=helper.itemView.findViewById(R.id.tv_goods_info);
        LinearLayout linearLayout=helper.itemView.findViewById(R.id.ll_share);
        TextView commentView=helper.itemView.findViewById(R.id.tv_evaul);

        // A null or empty avatar URL (Picasso refuses an empty path) loads the default head
        // through the same circle transform, so both cases look alike.
        if (item.getHeadPicUrl() != null && !item.getHeadPicUrl().isEmpty()){
            Picasso.with(mContext)
                    .load(item.getHeadPicUrl())
                    // 将特定转换应用于此请求
                    .transform(new CircleTransform())
                    // 在请求完成时执行错误占位符。
                    .error(R.drawable.moren_head)
                    .into(avatarView);
        }else {
            Picasso.with(mContext)
                    .load(R.drawable.moren_head)
                    // 将特定转换应用于此请求
                    .transform(new CircleTransform())
                    // 在请求完成时执行错误占位符。
                    .error(R.drawable.moren_head)
                    .into(avatarView);
        }

        nameView.setText(item.getUserNick());
        timeView.setText(item.getCommentDate());
        commentView.setText(item.getCommentContent());

        // Only a non-null empty list hides the share area; a null list leaves it visible.
        if(item.getImages()!=null&&item.getImages().size()==0){
            linearLayout.setVisibility(View.GONE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Registers ll_share with BaseQuickAdapter's child-click callback, so the screen gets the
        // tap along with the row position.
        helper.addOnClickListener(R.id.ll_share);


        RecyclerView recyclerView=helper.itemView.findViewById(R.id.rv_img);
        // A new layout manager and adapter are built on every bind, because a recycled row may
        // still hold another comment's images.
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false);
        // The image adapter keeps its own copy of this list for tap handling; a null list gives it
        // an empty copy.
        EvaluationImageAdapter adapter=new EvaluationImageAdapter(item.getImages(),mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

}
