/*
 * Supplies a one-row vlayout section that shows a fixed banner image: a full-width ImageView 48dp
 * high, with 3dp left and 5dp top and bottom padding, an opaque light grey background and the hot
 * drawable. Because the content never changes, binding does nothing.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixrito.com.R;
import com.ixrito.common.utils.ScreenUtils;

public class HomeGoodsLabelAdapter extends DelegateAdapter.Adapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper is returned on each call to lay out this section's single row.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView convertView=new ImageView(parent.getContext());

        convertView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48)));
        convertView.setPadding(ScreenUtils.dp2px(3),ScreenUtils.dp2px(5),0,ScreenUtils.dp2px(5));
        convertView.setBackgroundColor(0xfff5f5f5);
        convertView.setImageResource(R.drawable.hot);
        return new LabelViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row.
        return 1;
    }

    /**
     * Has no fields, since the banner view never needs updating.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {

        public LabelViewHolder(View itemView) {
            super(itemView);
        }
    }
}
