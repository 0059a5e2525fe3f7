/*
 * Concrete binding for the date-switch pop-up. The constructor maps four views, clears their
 * layout tags and requests a first bind; executeBindings then applies fixed backgrounds to the two
 * text views and the root LinearLayout through viewBackground. Every argument is a literal, so no
 * variable or field change alters the result, and the backgrounds are applied again only after
 * invalidateAll sets bit 0x1.
 */
package com.renneren.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;

public class OrderDateSwitchPopBindingImpl extends OrderDateSwitchPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView has an id but no expression, so it takes the last slot, 3, after the
        // tagged views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_date_switch, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderDateSwitchPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two text views and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderDateSwitchPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The list's tag is left alone because it was found by id, not by tag.
        this.dateSwitchReset.setTag(null);
        this.dateSwitchSure.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means the styles have not yet been applied; there is nothing else
                // to track.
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
        // This layout declares no variables; the method stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that arrives during
        // this pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs once after construction and again only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // Both text views pass the same string "21" and the same ARGB value 0xffff3333, but in
            // different argument positions; 0.5f fills the float slot only for dateSwitchReset.
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.dateSwitchReset, (java.lang.String) "21", (java.lang.Integer) null, (boolean) false, (int) 0xffff3333, (float) 0.5f, (int) 0, (int) 0);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.dateSwitchSure, (java.lang.String) "21", (int) 0xffff3333, (boolean) false, (java.lang.Integer) null, (float) 0f, (int) 0, (int) 0);
            // The root gets the string "0,0,12,12" and the ARGB value 0xffffffff, in the same
            // argument position the dateSwitchSure call uses for its colour.
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.mboundView0, (java.lang.String) "0,0,12,12", (int) 0xffffffff, (boolean) false, (java.lang.Integer) null, (float) 0f, (int) 0, (int) 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
