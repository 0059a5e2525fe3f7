/*
 * Turns one MallGoodsDetailBean into three texts and one visibility on the info block. setData
 * registers the bean as observable local field 0, so its later notices arrive in onChangeData,
 * which sets dirty bits 0x1 for the whole bean, 0x2 for selectSku and 0x4 for timeLeft; 0x8 marks
 * a full invalidation. executeBindings takes and clears the mask under the lock. It then
 * recomputes each view group only when the mask overlaps that group's mask: price on 0xb,
 * countdown on 0xd, title on 0x9. getPriceInfo and getEntTime in MallGoodsDetailInfoBinderKt do
 * the text formatting.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;

/**
 * Binds the price (of the chosen SKU, else of the product), the countdown and the title. The
 * detail notifies BR.selectSku and BR.timeLeft, which redraw only the price or the countdown.
 */
public class LayoutGoodsMallDetailInfoItemBindingImpl extends LayoutGoodsMallDetailInfoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 hold the views exposed by id, slots 1 to 3 the bound text views found by
        // their binding tags, and slot 0 the root.
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_mall_banner, 4);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_ll_tags, 5);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag, 6);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag_earn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutGoodsMallDetailInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, three bound texts and four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsMallDetailInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the bean itself, registered in setData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Every mask in executeBindings includes it, so a
                // full refresh recomputes every view.
                mDirtyFlags = 0x8L;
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
        if (BR.data == variableId) {
            setData((com.renneren.module.goods.bean.MallGoodsDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean Data) {
        // Moves the change listener from the previous bean to this one; passing null only drops
        // the old registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new bean refreshes price, countdown and title
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // The rebind is scheduled rather than run inline, so several setters before the next frame
        // lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.renneren.module.goods.bean.MallGoodsDetailBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.renneren.module.goods.bean.MallGoodsDetailBean Data, int fieldId) {
        // Returning true tells the base class a rebind is needed. A field id not listed here
        // returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectSku) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timeLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; a setData during this pass affects only the next pass.
        com.renneren.module.goods.bean.MallGoodsDetailBean data = mData;

        com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean dataSelectSku = null;
        android.text.SpannableStringBuilder priceInfo = null;
        java.lang.String dataTimeLeft = null;
        android.text.SpannableStringBuilder entTime = null;
        int entTimeVisibility = 0;
        java.lang.String dataProductName = null;

        // 0xb = data (0x1) | selectSku (0x2) | invalidate-all (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                // With a null bean, dataSelectSku stays null and getPriceInfo is still called,
                // with null for both arguments.
                if (data != null) {
                    // read data.selectSku
                    dataSelectSku = data.getSelectSku();
                }
                // read getPriceInfo(data.selectSku, data)
                priceInfo = com.renneren.module.goods.mall.detail.adapter.MallGoodsDetailInfoBinderKt.getPriceInfo(dataSelectSku, data);
        }
        // 0xd = data | timeLeft | invalidate-all. A null bean gives a null timeLeft, which hides
        // the countdown.
        if ((dirtyFlags & 0xdL) != 0) {

                if (data != null) {
                    // read data.timeLeft
                    dataTimeLeft = data.getTimeLeft();
                }
                // read getEntTime(data.timeLeft)
                entTime = com.renneren.module.goods.mall.detail.adapter.MallGoodsDetailInfoBinderKt.getEntTime(dataTimeLeft);
                // The countdown shows only while a time is left.
                entTimeVisibility = dataTimeLeft == null ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x9 = data | invalidate-all. The title has no notice of its own, so only a new bean or a
        // full refresh updates it.
        if ((dirtyFlags & 0x9L) != 0) {

                if (data != null) {
                    // read data.productName
                    dataProductName = data.getProductName();
                }
        }
        // Views are written only after every value is read, under the same masks as the reads, so
        // a view is touched only when its inputs were recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, priceInfo);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entTime);
            this.mboundView2.setVisibility(entTimeVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.selectSku
        flag 2 (0x4L): data.timeLeft
        flag 3 (0x8L): null
    flag mapping end*/
}
