/*
 * Minimal holder that BannerViewAdapter uses to wrap the views created by ParentImageLoader.
 */
package com.ixrito.common.view.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder{

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
