/*
 * Concrete binding for the trade success layout. It locates the views, then applies fixed styling
 * through adapters from a shared module. sViewsWithIds maps view ids to slots in a bindings array,
 * mapBindings fills that array from the root, and the private constructor hands the slots to the
 * parent in field order. The constructor ends with invalidateAll, which sets the single dirty bit
 * and requests a rebind. executeBindings later clears the flags and, because that bit was set,
 * styles the back icon and both texts. Within this class, only invalidateAll sets the flag after
 * construction.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;

public class ActivityTradeSuccessBindingImpl extends ActivityTradeSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 belong to views found by id. Slots 0 to 3 hold the root and the three views
        // that carry bindings (back icon, result message, list button), which are not in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_finish, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.iv_result_header, 7);
        sViewsWithIds.put(R.id.iv_pay_result, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTradeSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indices 0 through 9 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTradeSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index selects the view for the matching parent parameter. For example, slot 1
        // becomes ivBack and slot 6 becomes imageView2, so these indices must stay in step with
        // sViewsWithIds and with the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the four views that were reached by tag rather than by id.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPayResultMsg.setTag(null);
        this.tvToListBtn.setTag(null);
        // Ties this binding to the root view. invalidateAll runs afterwards so that the first pass
        // styles all four bound views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone covers all the static styling, so a plain assignment is enough. It
                // also narrows the all-ones starting value of the field to this one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings holds while swapping the flags out, so it
        // sees either the set bit or the cleared value.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, then does the view work outside it. An
        // invalidateAll that races this pass sets the bit again and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when an invalidate is pending. The back drawable is loaded through
            // AppCompatResources with the icon's own context.
            com.beltebex.common.binding.adapter.ImageAdaptersKt.svgAndColor(this.ivBack, -1, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.ic_back));
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.tvPayResultMsg, true);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.tvToListBtn, true);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.tvToListBtn, "18", null, false, -3355444, 0.5f, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
