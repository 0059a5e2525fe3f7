/*
 * Shows a list of IconInfo items in the tab_layout cell, setting each cell's icon from a drawable
 * resource id and its label from the item's name.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.IconInfo;

import java.util.List;

public class GridAdapter extends BaseQuickAdapter<IconInfo, BaseViewHolder> {
    private List<IconInfo> mIconInfoList;
    private Context mContext;

    public GridAdapter(List<IconInfo> data) {
        super(R.layout.tab_layout, data);
        mIconInfoList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IconInfo item) {
        ImageView iv_icon1 = helper.itemView.findViewById(R.id.iv_icon1);
        TextView tv_icon1 = helper.itemView.findViewById(R.id.tv_icon1);
        LinearLayout ll_icon = helper.itemView.findViewById(R.id.ll_icon);

        // getImage supplies a drawable resource id, since it goes straight to setImageResource.
        iv_icon1.setImageResource(item.getImage());

        tv_icon1.setText(item.getName());
    }
}
