// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

/**
 * A custom load-more row: the adapter inflates getLayoutId() and, for each state, shows the view
 * with the loading, fail or end id and hides the other two.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Shows the part of the inflated row that matches status; returns the fail view (or null). */
    public View convert(View row, int status) {
        show(row, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        show(row, getLoadFailViewId(), status == STATUS_FAIL);
        show(row, getLoadEndViewId(), status == STATUS_END);
        return getLoadFailViewId() == 0 ? null : row.findViewById(getLoadFailViewId());
    }

    private static void show(View row, int id, boolean visible) {
        View v = id == 0 ? null : row.findViewById(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
