/*
 * Turns the bound SKU and selection flag into the popup's image, price, stock and selection texts.
 * Each setter records a bit in mDirtyFlags and requests a rebind. On the next frame,
 * executeBindings takes and clears those bits under the lock and rewrites only the views whose
 * inputs are marked. Bit 0x1 stands for the SKU, 0x2 for the flag and 0x4 for the full refresh set
 * by invalidateAll. Views with ids are exposed to callers, while the four bound views are reached
 * only through binding slots 1 to 4.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;

/**
 * Binds the shown SKU (the chosen one, else the default) and whether the choice is complete.
 */
public class LayoutGoodsSkuPopupBindingImpl extends LayoutGoodsSkuPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views become public fields of the parent class. The root and the four views
        // carrying expressions are located through their binding tags instead of ids.
        sViewsWithIds.put(com.renneren.module.goods.R.id.iv_close, 5);
        sViewsWithIds.put(com.renneren.module.goods.R.id.rv_sku, 6);
        sViewsWithIds.put(com.renneren.module.goods.R.id.btn_sku_commit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutGoodsSkuPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots: the root and four tagged views in slots 0 to 4, plus three views with
        // ids in slots 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsSkuPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker tag once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so that bind() and DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        // Marks everything dirty, so the first frame fills all views even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both masks checked in executeBindings include it,
                // so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, since the field
            // starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets callers set variables by BR id. An id this layout does not declare returns false,
        // and a value of another type throws ClassCastException at the cast.
        if (BR.sku == variableId) {
            setSku((com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean) variable);
        }
        else if (BR.isSelect == variableId) {
            setIsSelect((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSku(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean Sku) {
        this.mSku = Sku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then schedules the rebind. Several setter
        // calls within one frame lead to a single pass.
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }
    @Override
    public void setIsSelect(@Nullable java.lang.Boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset under the lock. A setter running during this pass
            // therefore sets a fresh bit and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean sku = mSku;
        // Reads each field once, so the whole pass works from one consistent pair of values.
        java.lang.Boolean isSelect = mIsSelect;

        java.lang.String skuSkuImgUrl = null;
        java.lang.String priceText = null;
        java.lang.String stocksText = null;
        java.lang.String skuGroupName = null;
        boolean isSelectUnbox = false;
        java.lang.String selectText = null;

        // Runs on a change of either value or on a full refresh. The SKU is read even when only
        // the flag changed, because the selection text needs its group name.
        if ((dirtyFlags & 0x7L) != 0) {

                if (sku != null) {
                    // read sku.skuImgUrl
                    skuSkuImgUrl = sku.getSkuImgUrl();
                    // read ("¥" + sku.sellPrice)
                    priceText = "¥" + sku.getSellPrice();
                    // read ("库存" + sku.stocks + "件")
                    stocksText = "库存" + sku.getStocks() + "件";
                    // read sku.groupName
                    skuGroupName = sku.getGroupName();
                }
                // read isSelect ? ("已选：" + sku.groupName) : "请选择规格"
                isSelectUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isSelect);
                // Example: with the flag true and group name G, the text is the chosen prefix
                // followed by G. A false or null flag, or a null SKU or group name, gives the
                // choose prompt instead.
                selectText = isSelectUnbox && skuGroupName != null ? "已选：" + skuGroupName : "请选择规格";
        }
        // 0x5 covers the SKU and full refresh but not the flag. A flag-only change (0x2) therefore
        // skips the image, price and stock, and the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.mboundView1, skuSkuImgUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, 4.0f, 0f, 0f, 0f, 0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stocksText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Rewritten on any change, since this text depends on both values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, selectText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sku
        flag 1 (0x2L): isSelect
        flag 2 (0x4L): null
    flag mapping end*/
}
