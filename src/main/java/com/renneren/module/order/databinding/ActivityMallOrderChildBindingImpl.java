/*
 * Concrete binding for the child order screen that copies fields of the bound MallOrderListBean
 * into five text views and an image. setItem registers the bean as observable slot 0, stores it
 * and sets bit 0x1. When the bean later reports a change, onChangeItem sets 0x1 for a whole-object
 * change or 0x2 for parcelNum alone. executeBindings snapshots and clears the flags under the
 * lock, then refreshes what the set bits require. The title, SKU, time, quantity text and image
 * need 0x1 or 0x4, while the parcel tip is refreshed on any bit.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.order.BR;
import com.renneren.module.order.R;

public class ActivityMallOrderChildBindingImpl extends ActivityMallOrderChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 12 hold views that are only located by id. Slots 1 to 6 hold the views
        // written in executeBindings, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.tv_order_platform, 9);
        sViewsWithIds.put(R.id.tv_child_order_type_name, 10);
        sViewsWithIds.put(R.id.srl_child_order, 11);
        sViewsWithIds.put(R.id.rlv_child_order_list, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags: 0x1 item, 0x2 item.parcelNum, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ActivityMallOrderChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root, the six bound views and the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMallOrderChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for item, which matches
        // updateRegistration(0, ...) in setItem and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.imgChildOrder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChildOrderCreateTime.setTag(null);
        this.tvChildOrderNum.setTag(null);
        this.tvChildOrderSku.setTag(null);
        this.tvChildOrderTip.setTag(null);
        this.tvChildOrderTitle.setTag(null);
        setRootTag(root);
        // Requests a full rebind with 0x4, so the first pass fills every view even before setItem
        // is called. With a null item, the quantity and parcel count then show as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x4 alone already passes both
                // the 0x5 and 0x7 tests.
                mDirtyFlags = 0x4L;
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
        // Only BR.item is accepted. Any other id returns false and leaves the state untouched.
        if (BR.item == variableId) {
            setItem((com.renneren.module.order.bean.mall.MallOrderListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.renneren.module.order.bean.mall.MallOrderListBean Item) {
        // Registering first moves the change listener from the previous bean to this one. After
        // that, property changes on the old bean no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the item property and then schedules executeBindings, rather than running it
        // inside this call.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.renneren.module.order.bean.mall.MallOrderListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.renneren.module.order.bean.mall.MallOrderListBean Item, int fieldId) {
        // BR._all means the bean changed as a whole, so the same bit as a new item is set.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.parcelNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Notifications for any other property, title included, set no bit and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during the rest of
        // this method sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMainUrl = null;
        java.lang.String itemTitle = null;
        int itemParcelNum = 0;
        // mItem is read once into a local, so every view in this pass is filled from the same
        // bean.
        com.renneren.module.order.bean.mall.MallOrderListBean item = mItem;
        int itemQuantity = 0;
        java.lang.String itemSkuName = null;
        java.lang.String itemCreateTime = null;
        java.lang.String tvChildOrderTipAndroidStringsSplitPRItemParcelNumTvChildOrderTipAndroidStringsSplitBD = null;
        java.lang.String tvChildOrderNumAndroidStringsSymbolXItemQuantity = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // 0x5 covers a new item or a full rebind. A parcelNum-only pass with 0x2 skips
                // these reads and keeps the defaults unused.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (item != null) {
                            // read item.quantity
                            itemQuantity = item.getQuantity();
                            // read item.skuName
                            itemSkuName = item.getSkuName();
                            // read item.title
                            itemTitle = item.getTitle();
                            // read item.createTime
                            itemCreateTime = item.getCreateTime();
                            // read item.mainUrl
                            itemMainUrl = item.getMainUrl();
                        }


                        java.lang.String AndroidStringsSymbolXItemQuantity = tvChildOrderNum.getResources().getString(R.string.symbol_x);
                        // The int is appended as text. For quantity 3 this gives the symbol_x
                        // string followed by 3, and for a null item the suffix is 0.
                        tvChildOrderNumAndroidStringsSymbolXItemQuantity = AndroidStringsSymbolXItemQuantity + itemQuantity;
                }
                // This test repeats the outer 0x7 check, so the tip is recomputed on every pass
                // that reaches here.
                if ((dirtyFlags & 0x7L) != 0) {


                        if (item != null) {
                            // read item.parcelNum
                            itemParcelNum = item.getParcelNum();
                        }


                        java.lang.String AndroidStringsSplitPRItemParcelNum = tvChildOrderTip.getResources().getString(R.string.split_pr);
                        // The tip is the split_pr text, then the parcel count, then the split_bd
                        // text. For parcelNum 2 it reads split_pr, 2, split_bd in that order.
                        java.lang.String AndroidStringsSplitPRItemParcelNumTvChildOrderTipAndroidStringsSplitBD = AndroidStringsSplitPRItemParcelNum + itemParcelNum;
                        java.lang.String TvChildOrderTipAndroidStringsSplitBD = tvChildOrderTip.getResources().getString(R.string.split_bd);
                        tvChildOrderTipAndroidStringsSplitPRItemParcelNumTvChildOrderTipAndroidStringsSplitBD = AndroidStringsSplitPRItemParcelNumTvChildOrderTipAndroidStringsSplitBD + TvChildOrderTipAndroidStringsSplitBD;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // loadImage gets only the URL, and every other option is null or 0. A null item passes
            // a null URL straight through.
            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.imgChildOrder, itemMainUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (java.lang.Float) null, 0.0f, 0.0f, 0.0f, 0.0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildOrderCreateTime, itemCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildOrderNum, tvChildOrderNumAndroidStringsSymbolXItemQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildOrderSku, itemSkuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildOrderTitle, itemTitle);
        }
        // Runs for any set bit, including 0x2 alone, so the tip is the one view refreshed by a
        // parcelNum notification.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildOrderTip, tvChildOrderTipAndroidStringsSplitPRItemParcelNumTvChildOrderTipAndroidStringsSplitBD);
        }
    }
}
