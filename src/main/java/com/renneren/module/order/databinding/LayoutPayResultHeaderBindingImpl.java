/*
 * Connects the pay result header layout, a FrameLayout root, to its binding. Six view ids go to
 * slots 1 to 6 of the array that mapBindings fills, and slot 0 is the root. The constructor hands
 * the six views to the parent ordered by field, not by slot: slot 6 comes first and slot 3 comes
 * last. No variable or observable field exists, so setVariable refuses every id and
 * executeBindings only clears the flag.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.order.BR;

/**
 * The header has no bound values; the page sets the result icon, text and buttons.
 */
public class LayoutPayResultHeaderBindingImpl extends LayoutPayResultHeaderBinding {

    /**
     * No other binding layout is included in the header.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, iv_list_title goes to slot 6, which is the first view the constructor
        // passes to the parent as an ImageView.
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_result_header, 1);
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_pay_result, 2);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_pay_result_msg, 3);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_pay_result_btn1, 4);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_pay_result_btn2, 5);
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_list_title, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutPayResultHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length: one root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPayResultHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means onFieldChange has nothing to react to. The casts must
        // match the view types in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // This clears the tag that mapBindings read, leaving the root's tag free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag to 1 makes hasPendingBindings return true until the requested rebind
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is refused with false.
        boolean variableSet = true;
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
            // Taking the flags and zeroing them under the lock is all that happens, since the
            // header binds nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
