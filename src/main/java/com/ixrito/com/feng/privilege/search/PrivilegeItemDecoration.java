/*
 * Sets RecyclerView item margins by view type. Brand items sit in columns and get a 12dp outer
 * edge and a 4dp inner gap and top/bottom margin, chosen by column. Product items get 12dp on the
 * left and right, and every other type falls back to the default offsets. Brand items get no
 * offsets until setSpanStartPosition supplies the adapter position where the columns begin.
 */
package com.ixrito.com.feng.privilege.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.common.utils.ScreenUtils;

/**
 * 单品分割线
 */
public class PrivilegeItemDecoration extends RecyclerView.ItemDecoration {

    private int brandMarginCenter;
    /**
     * 4dp, used for brand top and bottom margins and also as the inner horizontal gap between
     * brand columns.
     */
    private int brandMarginVertical;
    private int marginHorizontal;
    /**
     * The -1 sentinel means no start is set, and brand items then get no offsets.
     */
    private int spanStart = -1;
    //品牌的type
    private int[] brandItemType;
    //单品配置的type
    private int productItemType;
    private int spanCount;//分为几列

    public PrivilegeItemDecoration(int spanCount, int productItemType, int... brandItemType) {
        this.brandItemType = brandItemType;
        this.productItemType = productItemType;
        this.spanCount = spanCount;
        marginHorizontal = ScreenUtils.dp2px(12);
        brandMarginVertical = ScreenUtils.dp2px(4);
    }

    /**
     * 设置二列品牌的偏移位置
     *
     * @param spanStart 二列品牌开始的位置
     */
    public void setSpanStartPosition(int spanStart) {
        this.spanStart = spanStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() != null) {
            int position = parent.getChildAdapterPosition(view);
            int itemViewType = parent.getAdapter().getItemViewType(position);
            if (isBrandItem(itemViewType)) {
                if (spanStart == -1) {
                    return;
                }
                // Only the first column gets the wide left margin. With spanStart 3 and spanCount
                // 2, position 3 is the left column (12dp left, 4dp right) and position 4 the right
                // one. If spanCount is above 2, every non-first column gets the right-column
                // margins.
                if ((position - spanStart) % spanCount == 0) {
                    outRect.left = marginHorizontal;
                    outRect.right = brandMarginVertical;
                    outRect.top = brandMarginVertical;
                    outRect.bottom = brandMarginVertical;
                } else {
                    outRect.left = brandMarginVertical;
                    outRect.right = marginHorizontal;
                    outRect.top = brandMarginVertical;
                    outRect.bottom = brandMarginVertical;
                }
                return;
            } else if (itemViewType == productItemType) {
                outRect.left = marginHorizontal;
                outRect.right = marginHorizontal;
                return;
            }
        }
        // Reached when no adapter is set or the type is neither brand nor product; the default
        // implementation leaves the offsets at zero.
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * Linear scan over the types given to the constructor. Passing no varargs gives an empty array
     * and a null array matches nothing, so in both cases no item counts as a brand.
     */
    private boolean isBrandItem(int itemType) {
        if (brandItemType != null) {
            for (int type : brandItemType) {
                if (itemType == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
