/*
 * Binds one child-order row. The constructor maps the inflated views; setData stores an
 * OrderChildItem and marks bit 0x1, and invalidateAll marks bit 0x2, each then asking for a
 * rebind. When the rebind runs, executeBindings takes and clears the dirty bits under the object
 * lock. If either bit is set, it reads the item's order number, image URL, status name, status
 * code and logistics code. The status code picks the action button's text, colours, background and
 * visibility, the status text colour and the shipping text, while an empty logistics code hides
 * the code line and its copy view.
 */
package com.renneren.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.utils.Util;
import com.renneren.module.order.BR;
import com.renneren.module.order.R;

/**
 * The root and the views in binding slots 1 to 7 get their tags cleared in the constructor; slots
 * 8 and 9 are found by id only and carry no expressions.
 */
public class LayoutItemChildOrderBindingImpl extends LayoutItemChildOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are placed after the tagged ones, so
        // mapBindings puts them in slots 8 and 9 of the ten it allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_childorder_parcel_tv, 8);
        sViewsWithIds.put(R.id.item_childorder_no_copy, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutItemChildOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of ten views, indexed by
        // tag number or by the id table above; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutItemChildOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, which is why onFieldChange has nothing to react
        // to; the casts must stay in the same order as the base constructor's view parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to find these views, leaving each tag free
        // for other code.
        this.itemChildorderExpress.setTag(null);
        this.itemChildorderImg.setTag(null);
        this.itemChildorderLogistics.setTag(null);
        this.itemChildorderLogisticsCopy.setTag(null);
        this.itemChildorderNoTv.setTag(null);
        this.itemChildorderOp.setTag(null);
        this.itemChildorderStatusTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value of the
                // field; a pending 0x1 bit is folded into one full rebind, since executeBindings
                // treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is recognised; any other id returns false and leaves the binding
        // untouched, and a value that is not an OrderChildItem makes the cast throw
        // ClassCastException.
        if (BR.data == variableId) {
            setData((com.renneren.module.order.bean.OrderChildItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.renneren.module.order.bean.OrderChildItem Data) {
        // The field is written before the flag is set and the rebind is requested, so the pending
        // pass reads the new item; a null item is accepted.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Only asks for a rebind; the views change when executeBindings later runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setData that lands while this
        // pass runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one item, even if setData swaps the
        // field meanwhile.
        com.renneren.module.order.bean.OrderChildItem data = mData;
        java.lang.String dataOrderChildItemLogisticsCodeE = null;
        android.graphics.drawable.Drawable itemChildorderOpBackground = null;
        int itemChildorderLogisticsVisibility = 0;
        boolean dataOrderChildItemStatusEq2 = false;
        int itemChildorderOpTextColor = 0;
        int itemChildorderStatusTvTextColor = 0;
        java.lang.String dataOrderChildItemStatusName = null;
        java.lang.String itemChildorderNoTvText = null;
        boolean isReceiving = false;
        boolean dataOrderChildItemStatusEq5 = false;
        boolean dataOrderChildItemStatusLt5 = false;
        boolean logisticsCodeEmpty = false;
        java.lang.String itemChildorderOpAndroidStringSureReceiving = null;
        java.lang.String dataOrderChildItemImgUrl = null;
        int dataOrderChildItemStatus = 0;
        // Bit 0x1 (new item) and bit 0x2 (invalidateAll) both force every value below to be
        // recomputed; there is no partial update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every getter is skipped, so the strings stay null and the
                // status stays 0. The row then shows no button, status text in c_1676FF and an
                // express text without a company. The number and logistics labels are built by
                // appending the item's values to the child_order_no and logistics_code strings.
                // The code is tested for emptiness before that prefix is added, because a prefixed
                // string is never empty.
                if (data != null) {
                    // read data.sunOrderNo
                    itemChildorderNoTvText = data.getSunOrderNo();
                    // read data.imgUrl
                    dataOrderChildItemImgUrl = data.getImgUrl();
                    // read data.statusName
                    dataOrderChildItemStatusName = data.getStatusName();
                    // read data.status
                    dataOrderChildItemStatus = data.getStatus();
                    // read data.logisticsCode
                    dataOrderChildItemLogisticsCodeE = data.getLogisticsCode();
                }
                // read spel:{@string/child_order_no}data.sunOrderNo
                itemChildorderNoTvText = itemChildorderNoTv.getResources().getString(R.string.child_order_no) + itemChildorderNoTvText;
                // read data.status == 3
                isReceiving = (dataOrderChildItemStatus) == (3);
                // read data.status == 2
                dataOrderChildItemStatusEq2 = (dataOrderChildItemStatus) == (2);
                // read data.status == 5
                dataOrderChildItemStatusEq5 = (dataOrderChildItemStatus) == (5);
                // read data.status < 5
                dataOrderChildItemStatusLt5 = (dataOrderChildItemStatus) < (5);
                // read Util.isEmpty(data.logisticsCode)
                logisticsCodeEmpty = Util.isEmpty(dataOrderChildItemLogisticsCodeE);
                // read spel:{@string/logistics_code}data.logisticsCode
                dataOrderChildItemLogisticsCodeE = itemChildorderLogistics.getResources().getString(R.string.logistics_code) + dataOrderChildItemLogisticsCodeE;
            // Worked example for status 3: isReceiving is true, so the button gets
            // shape_red_stroke_r50, colour c_f33 and the sure_receiving text; every other status
            // gets shape_black_c9_stroke_r50, fontBlack and contact_customer.
            if((dirtyFlags & 0x3L) != 0) {
                if(isReceiving) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // Bit 0x4 means the status is not 2 and is checked again below, so the status == 4
            // test runs only when status 2 has not already decided the not-shipped result.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOrderChildItemStatusEq2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOrderChildItemStatusEq5) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // A status below 5 colours the status text c_1676FF and a status of 5 or more gives
            // fontBlack; the test is strict, so status 5 itself gets fontBlack.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOrderChildItemStatusLt5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // An empty code makes the logistics line and its copy view INVISIBLE, which keeps
            // their space in the layout, unlike the GONE used for the button below.
            if((dirtyFlags & 0x3L) != 0) {
                if(logisticsCodeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read isReceiving ? R.drawable.shape_red_stroke_r50 : R.drawable.shape_black_c9_stroke_r50
            itemChildorderOpBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(itemChildorderOp.getContext(), isReceiving ? R.drawable.shape_red_stroke_r50 : R.drawable.shape_black_c9_stroke_r50);
            // read isReceiving ? R.color.c_f33 : R.color.fontBlack
            itemChildorderOpTextColor = getColorFromResource(itemChildorderOp, isReceiving ? R.color.c_f33 : R.color.fontBlack);
            // read isReceiving ? R.string.sure_receiving : R.string.contact_customer
            itemChildorderOpAndroidStringSureReceiving = itemChildorderOp.getResources().getString(isReceiving ? R.string.sure_receiving : R.string.contact_customer);
            // read data.status < 5 ? R.color.c_1676FF : R.color.fontBlack
            itemChildorderStatusTvTextColor = getColorFromResource(itemChildorderStatusTv, dataOrderChildItemStatusLt5 ? R.color.c_1676FF : R.color.fontBlack);
            // read Util.isEmpty(data.logisticsCode) ? View.INVISIBLE : View.VISIBLE
            itemChildorderLogisticsVisibility = ((logisticsCodeEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        int itemChildorderOpVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the button is shown for status 3 or 5 only
            boolean showOp = isReceiving || dataOrderChildItemStatusEq5;
            if(showOp) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // GONE removes the button from the layout entirely; for example, status 4 leaves no
            // gap where the button was, while statuses 3 and 5 show it.
            itemChildorderOpVisibility = (showOp ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        java.lang.String dataDataLogisticsCompanyE = null;
        boolean notShipped = false;
        // Reached only when bit 0x4 was set, that is when the status is not 2; for status 2,
        // notShipped stays false here and is settled by the OR below.
        if ((dirtyFlags & 0x4L) != 0) {
            // read data.status == 4
            notShipped = (dataOrderChildItemStatus) == (4);
        }
        // Status 2 or 4 gives true; for example, status 4 sets bit 0x4, becomes true at the check
        // above, and then picks bit 0x20000 here.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.status == 2 || data.status == 4
            notShipped = dataOrderChildItemStatusEq2 || notShipped;
            if(notShipped) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // The company is read only when the status is neither 2 nor 4, because only then is it
        // displayed; otherwise the local stays null.
        if ((dirtyFlags & 0x10000L) != 0) {
            if(data != null) {
                // read data.logisticsCompany
                dataDataLogisticsCompanyE = data.getLogisticsCompany();
            }
        }
        java.lang.String itemChildorderExpressAndroidStringNoSendDataDataLogisticsCompanyE = null;
        // For status 2 or 4 the express text is the no_send string, otherwise the company name,
        // which is null when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read notShipped ? @string/no_send : data.logisticsCompany
                itemChildorderExpressAndroidStringNoSendDataDataLogisticsCompanyE = ((notShipped) ? (itemChildorderExpress.getResources().getString(R.string.no_send)) : (dataDataLogisticsCompanyE));
            }
        // All computed values are applied together in this block, so every view is rewritten on
        // each full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemChildorderExpress, itemChildorderExpressAndroidStringNoSendDataDataLogisticsCompanyE);
            this.itemChildorderOp.setVisibility(itemChildorderOpVisibility);
            // Only the URL comes from the item; every other loadImage argument is passed as null
            // or zero.
            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.itemChildorderImg, dataOrderChildItemImgUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (java.lang.Float) null, 0.0f, 0.0f, 0.0f, 0.0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemChildorderLogistics, dataOrderChildItemLogisticsCodeE);
            this.itemChildorderLogistics.setVisibility(itemChildorderLogisticsVisibility);
            // The copy view shares the logistics line's visibility, so both hide together when the
            // code is empty.
            this.itemChildorderLogisticsCopy.setVisibility(itemChildorderLogisticsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemChildorderNoTv, itemChildorderNoTvText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemChildorderOp, itemChildorderOpBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemChildorderOp, itemChildorderOpAndroidStringSureReceiving);
            this.itemChildorderOp.setTextColor(itemChildorderOpTextColor);
            // The status name is shown as the item gives it; only its colour depends on the
            // numeric status.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemChildorderStatusTv, dataOrderChildItemStatusName);
            this.itemChildorderStatusTv.setTextColor(itemChildorderStatusTvTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
