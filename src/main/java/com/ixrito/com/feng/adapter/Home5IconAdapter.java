/*
 * A vlayout delegate adapter that shows a single row holding a horizontal RecyclerView of icons
 * drawn by IconAdapter. getItemCount gives one row when the list has entries and none otherwise.
 * The holder passes the same mList object to IconAdapter, so noticAdapter changes that list in
 * place with clear and addAll instead of replacing the reference, and each bind tells the inner
 * adapter to redraw.
 */
package com.ixrito.com.feng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;

import java.util.ArrayList;
import java.util.List;

public class Home5IconAdapter extends DelegateAdapter.Adapter {
    List<HomeModelInfo> mList;
    private LayoutHelper helper;
    public Context mContext;
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * A null argument leaves the data alone and skips the refresh. Afterwards, mList holds the
     * entries of bannerNew.
     */
    public void noticAdapter(List<HomeModelInfo> bannerNew) {
        if (bannerNew != null) {
            // bannerNew is copied first because it may be the very same object as mList, and
            // clearing mList would then empty the source before addAll runs.
            List<HomeModelInfo> newData = new ArrayList<>(bannerNew);
            mList.clear();
            mList.addAll(newData);
            notifyDataSetChanged();
        }
    }
    /**
     * mList must not be null, because noticAdapter calls clear on it directly.
     */
    public Home5IconAdapter(LayoutHelper helper, Context context, List<HomeModelInfo> mList, Activity mActivity) {
        this.helper = helper;
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.mList = mList;
        this.mActivity=mActivity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.home_5_icon_latout, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // position is ignored because there is only one row, and the inner adapter already holds
        // mList, so this refresh shows whatever noticAdapter last put into it.
        myViewHolder.rv.getAdapter().notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            if (mList.size() != 0) {
                return 1;
            }
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            rv.setLayoutManager(manager);
            // The inner adapter gets mList itself, so later in-place changes from noticAdapter
            // reach it without building a new adapter.
            IconAdapter adapter = new IconAdapter(mContext, mList,mActivity);
            rv.setAdapter(adapter);
        }
    }
}
