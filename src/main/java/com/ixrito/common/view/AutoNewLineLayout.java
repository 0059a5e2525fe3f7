/*
 * Flow layout that places visible children left to right with 10 dp gaps and wraps to a new row 10
 * dp lower when the next child would pass the right padding edge. onMeasure runs the wrapping pass
 * to sum row heights and find the widest row, and onLayout repeats it to position children, so
 * their wrap tests must stay in step. Row breaks go to an optional listener during layout, and
 * once a tap listener is set, taps on any child are reported by index.
 */
package com.ixrito.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit, like
 * words in a paragraph. Used for tag and search-word chips.
 */
public class AutoNewLineLayout extends ViewGroup {

    /** Told each time a line is full: its number (from 1) and the index of its last child. */
    public interface OnChaneLineListener {
        void onChaneLine(int lineNum, int lineItemNum);
    }

    /** Told the index of the child that was tapped. */
    public interface OnTouchSubprojectListener {
        void onTouchSubproject(int position);
    }

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private boolean mOpen;
    private OnChaneLineListener mOnChaneLineListener;
    private OnTouchSubprojectListener mOnTouchSubprojectListener;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalSpace = (int) (10 * density);
        mVerticalSpace = (int) (10 * density);
    }

    /** Whether the owner shows all lines (true) or a folded few; kept for the owner. */
    public void setOpen(boolean open) {
        mOpen = open;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOnChaneLineListener(OnChaneLineListener listener) {
        mOnChaneLineListener = listener;
    }

    /**
     * Children already present get a click handler here and later ones get it in onViewAdded; any
     * click listener a child had is replaced.
     */
    public void setOnTouchSubprojectListener(OnTouchSubprojectListener listener) {
        mOnTouchSubprojectListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            listenToClicks(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mOnTouchSubprojectListener != null) {
            listenToClicks(child);
        }
    }

    private void listenToClicks(View child) {
        child.setOnClickListener(v -> {
            // The index is looked up at tap time, so it stays correct after children are added or
            // removed.
            int position = indexOfChild(v);
            if (mOnTouchSubprojectListener != null && position >= 0) {
                mOnTouchSubprojectListener.onTouchSubproject(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children go on one row.
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wider than the row is counted at the row width, so it sits alone on its row
            // instead of widening the layout.
            int childWidth = Math.min(child.getMeasuredWidth(), maxLineWidth);
            // The first child of a row never wraps. Example: row limit 300, row at 250, gap 10,
            // child 60 gives 320 > 300, so the row height plus the gap is added and the child
            // starts the next row.
            if (lineWidth > 0 && lineWidth + mHorizontalSpace + childWidth > maxLineWidth) {
                height += lineHeight + mVerticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added after the loop because only rows closed by a wrap were counted
        // inside it.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        usedWidth += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lineNum = 1;
        int lastInLine = -1;
        // The listener may remove children, so the count is read on every turn.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            if (lastInLine >= 0 && left + childWidth > maxRight) {
                if (mOnChaneLineListener != null) {
                    mOnChaneLineListener.onChaneLine(lineNum, lastInLine);
                    // If the listener removed or replaced children, the current child is no longer
                    // at index i, so layout stops for the rest of this pass.
                    if (i >= getChildCount() || getChildAt(i) != child) break;
                }
                lineNum++;
                left = getPaddingLeft();
                top += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            left += childWidth + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            lastInLine = i;
        }
    }
}
