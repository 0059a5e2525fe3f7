/*
 * A BaseViewHolder with a public homeBinder field, so a HomeBinder can travel with the row view it
 * binds.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class HomeBaseViewHolder extends BaseViewHolder {
    public HomeBinder homeBinder;
    public HomeBaseViewHolder(View view) {
        super(view);
    }
}
