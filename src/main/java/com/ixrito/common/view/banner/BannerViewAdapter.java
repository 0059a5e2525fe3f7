/*
 * Lets a ParentImageLoader supply both the page view and its content. The loader creates each
 * holder's view, which gets match_parent params when it has none. Binding then hands the item and
 * that view back to the loader.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerViewAdapter<T, VH extends BannerViewHolder> extends BannerAdapter<T, VH> {

    private ParentImageLoader<T> mLoader;
    private Context mContext;

    public BannerViewAdapter(ParentImageLoader<T> loader, List<T> datas){
        super(datas);
        this.mLoader = loader;
    }

    @Override
    public VH onCreateHolder(ViewGroup parent, int viewType) {
        // The context is captured only here, so onBindView relies on a holder having been created
        // first.
        mContext = parent.getContext();
        View view = mLoader.createView(mContext);
        if (view.getLayoutParams() == null) {//默认使用match_parent
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Unchecked cast; it holds only while VH is BannerViewHolder itself.
        return (VH) new BannerViewHolder(view);
    }

    @Override
    public void onBindView(VH holder, T data, int position, int size) {
        if (mLoader != null && holder instanceof BannerViewHolder) {
            mLoader.displayImage(mContext, data, holder.itemView);
        }
    }
}
