/*
 * Wires the popup's five id-bearing views into the base binding and keeps a dirty mask, although
 * nothing is bound. mapBindings walks the inflated tree once: it puts the root at slot 0 and each
 * id listed in sViewsWithIds at its slot. The private constructor then hands slots 1 to 5 to the
 * base class. invalidateAll and executeBindings still run the usual dirty-flag cycle, but
 * executeBindings only clears the mask, so a rebind never changes a view.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;

/**
 * The popup has no bound values; every view is found by its id.
 */
public class LayoutGoodsDiscountTagsPopBindingImpl extends LayoutGoodsDiscountTagsPopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor reads. A new id needs a free slot and a
        // count larger than the 6 passed to mapBindings.
        sViewsWithIds.put(com.renneren.module.goods.R.id.btn_clear, 1);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_ll_tag, 2);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_ll_tag_earn, 3);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag, 4);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag_earn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutGoodsDiscountTagsPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsDiscountTagsPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable object is registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find this object
        // instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout has no variables, so every id is rejected and false is returned.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the mask; with no bound expressions, nothing else is read or written.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
