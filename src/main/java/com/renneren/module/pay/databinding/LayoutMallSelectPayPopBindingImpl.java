/*
 * Concrete binding for the pay-pop layout: it finds the views, and on each rebind it paints two
 * fixed backgrounds and writes timeLeftStr into the end-time text view. Setters and invalidateAll
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set.
 */
package com.renneren.module.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneren.module.pay.BR;
import com.renneren.module.pay.R;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;

public class LayoutMallSelectPayPopBindingImpl extends LayoutMallSelectPayPopBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindings array; the constructor below reads slot 0 as the root and
    // slot 1 as tvPayEndTime, which have no entry here.
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.tv_amount, 4);
    sViewsWithIds.put(R.id.tv_payment_method, 5);
    sViewsWithIds.put(R.id.rv_payment_method, 6);
    sViewsWithIds.put(R.id.tv_pop_pay, 7);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces it with 2.
   */
  private long mDirtyFlags = -1L;

  public LayoutMallSelectPayPopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size, covering slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutMallSelectPayPopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields because the single variable is a plain String with nothing to observe,
    // which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPayEndTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, yet executeBindings masks with 0x3, so the text is
        // rewritten as well.
        mDirtyFlags = 2L;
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
    if (BR.timeLeftStr == variableId) {
      setTimeLeftStr((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTimeLeftStr(@Nullable String TimeLeftStr) {
    this.mTimeLeftStr = TimeLeftStr;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.timeLeftStr);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared together under the lock, so a setter call made during binding
      // sets new bits for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String timeLeftStr = mTimeLeftStr;
    // flag 0x1: timeLeftStr changed, flag 0x2: full rebind (static backgrounds)
    long dirtyFlagsForTimeLeftStr = dirtyFlags & 0x3L;
    if ((dirtyFlags & 0x2L) != 0) {
               ViewAdaptersKt.viewBackground(this.mboundView0, "12,12,0,0", 
               -1,
               false
               ,
               null
               ,
               (float) 0.0
               ,
               (int) 0L
               ,
               (int) 0L
              );
               ViewAdaptersKt.viewBackground(this.tvPayEndTime, "20", 
               null,
               false
               ,
               (int) 0xffff3333L
               ,
               (float) 0.5
               ,
               (int) 0L
               ,
               (int) 0L
              );
    }
    // Example: after setTimeLeftStr alone, dirtyFlags is 1; 1 & 3 is nonzero, so the text is
    // written, while 1 & 2 is 0, so the backgrounds are skipped.
    if (dirtyFlagsForTimeLeftStr != 0) {
        TextViewBindingAdapter.setText(this.tvPayEndTime, timeLeftStr);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
