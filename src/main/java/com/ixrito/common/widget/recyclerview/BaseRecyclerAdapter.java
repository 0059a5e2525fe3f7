/*
 * Generic RecyclerView adapter in which subclasses supply an item view and bind one item into it.
 * Each bound view carries its item as its tag and its position under R.id.cur_position. The
 * adapter itself is the click listener, so a subclass's onClick can read both tags from the
 * clicked view.
 */
package com.ixrito.common.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.common.R;
import com.ixrito.common.utils.ScreenUtils;

import java.util.List;

/**
 * 通用adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> implements View.OnClickListener {


    protected Context mContext;

    private List<T> mDatas;

    public BaseRecyclerAdapter(List<T> datas) {
        mDatas = datas;
    }

    protected abstract View getItemView();

    protected abstract void bindViewData(View itemView, T data, int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured on each holder creation, so mContext is null until the first one.
        mContext = parent.getContext();
        // getItemView receives no parent, so the view gets no layout params from it;
        // getItemViewParams can supply dp-sized ones.
        return new Holder(getItemView());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Set only once per holder; a listener already set in getItemView is kept and the
        // adapter's onClick is then not used for that view.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(this);
        }
        // Out-of-range positions and null items skip binding, so a recycled view keeps its
        // previous tags and content.
        if (mDatas != null && mDatas.size() > position) {
            T data = mDatas.get(position);
            if (data != null) {
                holder.itemView.setTag(data);
                holder.itemView.setTag(R.id.cur_position, position);
                bindViewData(holder.itemView, data, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    protected RecyclerView.LayoutParams getItemViewParams(int width, int height) {
        // Both sizes are in dp, e.g. getItemViewParams(100, 50) yields dp2px(100) by dp2px(50)
        // pixels.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ScreenUtils.dp2px(width), ScreenUtils.dp2px(height));
        return params;
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }


}
