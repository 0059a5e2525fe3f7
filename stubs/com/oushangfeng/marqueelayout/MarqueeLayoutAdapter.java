// Stand-in for the MarqueeLayout library (not served by any registry): only the members this app calls.
package com.oushangfeng.marqueelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Supplies the item views of a {@link MarqueeLayout}: one inflated layout per data item. */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> datas;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    protected abstract int getItemLayoutId();

    protected abstract void initView(View view, int position, T data);

    int getCount() {
        return datas.size();
    }

    View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, datas.get(position));
        return view;
    }
}
