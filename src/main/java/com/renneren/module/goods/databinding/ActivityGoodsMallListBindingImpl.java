/*
 * Binds the brand goods list screen together with one included sort bar binding. Setting sortType
 * or sortClick stores the value, raises a dirty bit and requests a rebind. executeBindings later
 * copies the changed values into the sort bar and runs its bindings. invalidateAll and
 * hasPendingBindings cover the sort bar too, so a rebind here reaches it.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;

/**
 * Binds the brand goods list: the sort type and click go on to the included sort bar.
 */
public class ActivityGoodsMallListBindingImpl extends ActivityGoodsMallListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: slot 0 is the root, slot 1 the included sort bar, and slots
        // 2 to 5 the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_goods_mall_sort"},
            new int[] {1},
            new int[] { com.renneren.module.goods.R.layout.layout_goods_mall_sort});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.goods.R.id.toolbar, 2);
        sViewsWithIds.put(com.renneren.module.goods.R.id.iv_back, 3);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_mall_refresh_layout, 4);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_rv_mall_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGoodsMallListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsMallListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the sort bar as a child binding, so its rebinds run as part of this binding's.
        setContainedBinding(this.mallGoodsSort);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks 0x6 and 0x5, so after invalidateAll the next pass
                // pushes both variables to the sort bar, even when they are null.
                mDirtyFlags = 0x4L;
        }
        mallGoodsSort.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mallGoodsSort.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sortType == variableId) {
            setSortType((java.lang.Integer) variable);
        }
        else if (BR.sortClick == variableId) {
            setSortClick((kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortType(@Nullable java.lang.Integer SortType) {
        this.mSortType = SortType;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass re-pushes sortType alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setSortClick(@Nullable kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> SortClick) {
        this.mSortClick = SortClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sortClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The sort bar gets the same owner, so any LiveData it reads follows this screen's
        // lifecycle.
        mallGoodsSort.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter running during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer sortType = mSortType;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> sortClick = mSortClick;

        // The sort bar shows the current sort and reports taps through sortClick.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mallGoodsSort.setSortClick(sortClick);
        }
        // For example, after setSortType alone the flags are 0x1: 0x1 & 0x5 is nonzero but 0x1 &
        // 0x6 is zero, so only setSortType reaches the sort bar.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mallGoodsSort.setSortType(sortType);
        }
        // Runs the sort bar's pending bindings now, within this pass, so it shows the new values
        // right away.
        executeBindingsOn(mallGoodsSort);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortType
        flag 1 (0x2L): sortClick
        flag 2 (0x4L): null
    flag mapping end*/
}
