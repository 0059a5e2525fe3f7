// Stand-in for the PinnedSectionItemDecoration library (not served by any registry): only the members this app calls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws the header row of the current section pinned at the top of the list. A header is a row
 * of the view type given to the {@link Builder}. Several of these decorations on one list share
 * the work: the nearest header of any of their types above the first visible row is the one
 * drawn, and the next header pushes it up as it arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> boundAdapter;
    private RecyclerView.ViewHolder holder;
    private int boundPosition = RecyclerView.NO_POSITION;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            boundPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(int headerType) {
        this.headerType = headerType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int firstPos = parent.getChildAdapterPosition(first);
        if (firstPos == RecyclerView.NO_POSITION || firstPos >= adapter.getItemCount()) return;

        Set<Integer> pinnedTypes = pinnedTypes(parent);
        int headerPos = RecyclerView.NO_POSITION;
        for (int p = firstPos; p >= 0; p--) {
            if (pinnedTypes.contains(adapter.getItemViewType(p))) {
                headerPos = p;
                break;
            }
        }
        if (headerPos == RecyclerView.NO_POSITION || adapter.getItemViewType(headerPos) != headerType) return;
        int top = parent.getPaddingTop();
        if (headerPos == firstPos && first.getTop() >= top) return; // the header is in place itself

        View header = bindHeader(parent, adapter, headerPos);
        int headerHeight = header.getHeight();
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > headerPos && pos != RecyclerView.NO_POSITION && pinnedTypes.contains(adapter.getItemViewType(pos))) {
                offset = Math.min(0, child.getTop() - top - headerHeight);
                break;
            }
        }
        int save = c.save();
        c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight + offset);
        c.translate(parent.getPaddingLeft(), top + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    private View bindHeader(RecyclerView parent, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        if (adapter != boundAdapter) {
            if (boundAdapter != null) boundAdapter.unregisterAdapterDataObserver(observer);
            adapter.registerAdapterDataObserver(observer);
            boundAdapter = adapter;
            holder = null;
        }
        if (holder == null) {
            holder = adapter.createViewHolder(parent, headerType);
            boundPosition = RecyclerView.NO_POSITION;
        }
        View view = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (position != boundPosition || view.getWidth() != width) {
            adapter.bindViewHolder(holder, position);
            boundPosition = position;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private static Set<Integer> pinnedTypes(RecyclerView parent) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < parent.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = parent.getItemDecorationAt(i);
            if (decoration instanceof PinnedHeaderItemDecoration) {
                types.add(((PinnedHeaderItemDecoration) decoration).headerType);
            }
        }
        return types;
    }

    public static class Builder {
        private final int headerType;

        /** @param headerType the adapter view type of the section header rows */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(headerType);
        }
    }
}
