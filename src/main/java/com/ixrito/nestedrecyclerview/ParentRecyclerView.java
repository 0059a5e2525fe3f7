package com.ixrito.nestedrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of the nested pair: it tells whether it is scrolled to its top, and whether the
 * inner list its NestedAdapter holds can still scroll up.
 */
public class ParentRecyclerView extends RecyclerView {
    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the rows out in a vertical list. */
    public void initLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    public boolean isChildRecyclerViewCanScrollUp() {
        if (getAdapter() instanceof NestedAdapter) {
            ChildRecyclerView child = ((NestedAdapter) getAdapter()).getCurrentChildRecyclerView();
            return child != null && child.canScrollVertically(-1);
        }
        return false;
    }
}
