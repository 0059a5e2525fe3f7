/*
 * Measures a RecyclerView so that it wraps its items. Every adapter item is bound and measured
 * once, and the sizes are summed along the scroll axis, while the cross axis takes the first
 * item's size. onMeasure drives the loop and calls measureScrapChild for each position.
 * measureScrapChild writes into a shared two-slot array, which onMeasure then reads. A dimension
 * whose spec is EXACTLY replaces the computed value.
 */
package com.ixrito.com.feng.utils.ScreenUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HORIZONTALLinearLayoutManager extends LinearLayoutManager {
    /**
     * Output buffer reused for every item: slot 0 holds the measured width plus left and right
     * margins, slot 1 the height plus top and bottom margins, and each measureScrapChild call
     * overwrites both.
     */
    private int[] mMeasuredDimension = new int[2];

    public HORIZONTALLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }


    /**
     * Example: horizontal, with three items 100, 120 and 80 px wide and the first one 50 px tall,
     * gives width 300 + 3 × 30 = 390 and height 50, unless a spec is EXACTLY; the per-item 30 is
     * added to width in both orientations.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Along the scroll axis the child gets an UNSPECIFIED spec so it can report its
                // natural width, while the parent's height spec still limits the cross axis.
                measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, mMeasuredDimension);

                width += mMeasuredDimension[0];

                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                measureScrapChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
                height += mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // 30 is added per item, before any EXACTLY override.
        width += getItemCount() * 30;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        setMeasuredDimension(width, height);
    }


    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {

        // The view for the position is bound, measured and then handed back to the recycler so it
        // can be reused.
        View view = recycler.getViewForPosition(position);

        recycler.bindViewToPosition(view, position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The RecyclerView's padding is taken off the parent spec, and the child's
            // layout-params size picks the mode, the same way ViewGroup measures ordinary
            // children.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }
}
