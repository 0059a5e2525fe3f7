/*
 * Provides one section of a vlayout page that holds a two-column grid of HomeModelInfo tiles. The
 * section shares its list with the inner grid adapter built in each view holder, so noticAdapter
 * refreshes the data by changing that list in place, and binding only tells the inner grid to
 * redraw. A tile tap records a count event numbered by position and then routes to the tile's
 * target.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class Home4ActAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context mContext;

    List<HomeModelInfo> mList;

    /**
     * The new data is copied before mList is cleared, because the caller may pass the same list
     * object and clearing first would empty it. A null argument is ignored.
     */
    public void noticAdapter(List<HomeModelInfo> bannerNew) {
        if (bannerNew != null) {
            List<HomeModelInfo> newData = new ArrayList<>(bannerNew);
            mList.clear();
            mList.addAll(newData);
            Log.e("bannerrrr", mList.toString());
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            rv.setLayoutManager(manager);
            // The inner adapter gets mList itself, so later in-place updates reach it without
            // creating a new adapter.
            ADadapter dadapter = new ADadapter(mList);
            dadapter.setOnItemClickListener((adapter, view, i) -> {
                // The event name is numbered from 1, so the first tile (i = 0) records
                // "shangpinzhutiqu_1".
                OtherUtils.MobCount(mContext,"shangpinzhutiqu_"+(i+1));
                ArouteUtils.route(dadapter.getItem(i));
            });
            rv.setAdapter(dadapter);
        }
    }

    public Home4ActAdapter(Context context, LayoutHelper helper, List<HomeModelInfo> list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        // The caller's list is kept by reference, so noticAdapter also changes the list the caller
        // holds.
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.home_4_act_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * The grid is set up in the holder constructor; binding only refreshes the inner grid.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).rv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list hides the section; otherwise it is exactly one row, however many
        // entries the inner grid shows.
        if (null == mList || mList.size() == 0) {
            return 0;
        }
        return 1;
    }

}
