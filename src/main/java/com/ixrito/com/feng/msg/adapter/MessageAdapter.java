/*
 * Binds MsgInfo messages into list rows with one of two layouts, chosen once in the constructor:
 * an order layout with a type icon beside the title, or a common layout with an optional image
 * that has rounded corners. convert reads the stored layout type to pick the branch for every row.
 * Each row gets its time, title and content, and the bound MsgInfo is set as the row view's tag so
 * code reading the row later can get the item back.
 */
package com.ixrito.com.feng.msg.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.MsgInfo;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.utils.glide.RoundedCornersTransform;

import java.util.List;

/**
 * 一般消息
 */
public class MessageAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. It must match the layout passed to super, because convert
     * only looks up view ids that belong to that layout.
     */
    private int layoutType;

    /**
     * Side length in pixels of the square icon drawn left of the order title, converted once from
     * 19dp.
     */
    private int titleDrawableWidth;

    public static final int TYPE_COMMON = 1;
    public static final int TYPE_ORDER = 2;

    public MessageAdapter(int viewType, List<MsgInfo> data) {
        // Any viewType other than TYPE_ORDER falls back to the common layout, TYPE_COMMON
        // included.
        super(viewType == TYPE_ORDER ? R.layout.item_message_order : R.layout.item_message_common, data);
        layoutType = viewType;
        titleDrawableWidth = ScreenUtils.dp2px(19);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgInfo item) {
        holder.setText(R.id.item_message_time, item.getCreateTime());

        if (layoutType == TYPE_ORDER) {
            int resId;
            // Types 1 and 2 map to the second icon and types 3 and 4 to the third. Any other
            // value, for example 0 or 5, gets the first icon.
            switch (item.getType()) {
                case 1:
                case 2:
                    resId = R.drawable.ic_message_type2;
                    break;

                case 3:
                case 4:
                    resId = R.drawable.ic_message_type3;
                    break;

                default:
                    resId = R.drawable.ic_message_type1;
                    break;
            }

            TextView orderTv = holder.getView(R.id.item_message_order_title);
            Drawable orderDrawable = mContext.getResources().getDrawable(resId);
            // setCompoundDrawables draws the drawable at its own bounds, so the bounds must be set
            // first or the icon would not appear at 19dp square.
            orderDrawable.setBounds(0, 0, titleDrawableWidth, titleDrawableWidth);
            orderTv.setCompoundDrawables(orderDrawable, null, null, null);
            orderTv.setText(item.getTitle());
            holder.setText(R.id.item_message_order_content, item.getContent());
        } else {
            holder.setText(R.id.item_message_common_title, item.getTitle());

            if (!Util.isEmpty(item.getImgUrl())) {
                // In this adapter library, setGone(id, true) makes the view visible and false
                // hides it. A recycled row may have hidden the image earlier, so it is shown again
                // here.
                holder.setGone(R.id.item_message_common_img, true);

                GlideUtils.loadImage(mContext,
                        item.getImgUrl(),
                        holder.getView(R.id.item_message_common_img),
                        new RoundedCornersTransform(
                                mContext,
                                ScreenUtils.dp2px(8),
                                true,
                                true,
                                false,
                                false));

            } else {
                // Hides the image so a recycled row does not keep space or a picture from an
                // earlier message.
                holder.setGone(R.id.item_message_common_img, false);
            }

            holder.setText(R.id.item_message_common_content, item.getContent());
        }

        holder.itemView.setTag(item);
    }

}
