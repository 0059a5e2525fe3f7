/*
 * Binds one mall order list entry, a MallOrderListBean, to an order card layout. setData stores
 * the bean and marks it dirty, onFieldChange turns changes to the bean's downEndtime or orderMsg
 * into narrower dirty bits, and executeBindings later turns the pending bits into view updates.
 * executeBindings copies the dirty bits under the object lock, reads the bean, and derives text,
 * colours, backgrounds and visibilities from its status, orderType, teamType, earn and statusName.
 * Each condition it evaluates records the branch taken as an extra bit in the local flag copy, and
 * later stages test those bits to decide which resources to load. Later stages overwrite values
 * from earlier ones, so the order of the stages matters.
 */
package com.renneren.module.order.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renneren.module.order.BR;
import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallOrderListBean;
import com.beltebex.common.binding.adapter.ImageAdaptersKt;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;
import com.beltebex.common.utils.text.TextUtils;
import com.lihang.ShadowLayout;

/**
 * Holds the views of the order item layout and fills them from a single bound MallOrderListBean;
 * the named view fields are inherited from LayoutOrderMallItemBinding, and the three unnamed
 * containers are declared here.
 */
public class LayoutOrderMallItemBindingImpl extends LayoutOrderMallItemBinding  {

    /**
     * No layouts are included, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are only looked up and never bound to slots 20 to 25 of the
     * bindings array that mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_type_name, 20);
        sViewsWithIds.put(R.id.tv_order_amount_info, 21);
        sViewsWithIds.put(R.id.item_team_order_header, 22);
        sViewsWithIds.put(R.id.item_team_order_realpay, 23);
        sViewsWithIds.put(R.id.item_team_order_tip, 24);
        sViewsWithIds.put(R.id.item_team_order_copy, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView16;
    /**
     * Unnamed views reached only through the bindings array; mboundView3 shares the countdown
     * visibility, so it is visible only while status is 0.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * mboundView5 is shown when teamType is 0 and mboundView16 when it is not, so after a bean is
     * bound exactly one of the two is visible.
     */
    @NonNull
    private final ConstraintLayout mboundView5;

    /**
     * mapBindings walks the view tree under root into an array of 26 slots, one more than the
     * highest index used (25), and the private constructor casts each slot to its view type.
     */
    public LayoutOrderMallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutOrderMallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches: only the bean that
        // setData registers as local field 0. The casts must stay in the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 1
            , (ShadowLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[25]
            , (ImageView) bindings[22]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (ImageView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[20]
            , (TextView) bindings[8]
            );
        // Each bound view has its tag reset to null now that the view is held in a field.
        this.itemCouponExpand.setTag(null);
        this.itemMyOrderIncome.setTag(null);
        this.itemTeamOrderIncome.setTag(null);
        this.itemTeamOrderNickname.setTag(null);
        this.itemTeamOrderNum.setTag(null);
        this.ivOrderImg.setTag(null);
        this.mboundView16 = (ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvOrderBtn.setTag(null);
        this.tvOrderCount.setTag(null);
        this.tvOrderCountDown.setTag(null);
        this.tvOrderCreateTime.setTag(null);
        this.tvOrderHint.setTag(null);
        this.tvOrderLookChild.setTag(null);
        this.tvOrderMsg.setTag(null);
        this.tvOrderParams.setTag(null);
        this.tvOrderStatus.setTag(null);
        this.tvOrderTitle.setTag(null);
        this.tvUnitPrice.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Schedules the first bind. Until this runs, mDirtyFlags still holds its all-ones initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x8 alone. 0x8 falls inside the 0x9, 0xb and 0xd masks
        // tested in executeBindings, so a full bind refreshes every bound view even when no bean
        // is set.
        synchronized(this) {
                mDirtyFlags = 0x8L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either flag word is non-zero. executeBindings clears both
        // words, so this returns false after a bind unless another change arrives.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (BR.data == variableId) {
            setData((MallOrderListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable MallOrderListBean Data) {
        // Registers the bean as observable local field 0, so its property change notifications
        // reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread every property of the bean and rewrite
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((MallOrderListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(MallOrderListBean Data, int fieldId) {
        // Maps a property change to a dirty bit: BR._all sets 0x1, downEndtime sets 0x2 and
        // orderMsg sets 0x4. Returning true asks for a rebind. A change to any other property
        // returns false and does not refresh the views, even for shown values such as title or
        // status.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.downEndtime) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.orderMsg) {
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
        long dirtyFlags_1 = 0;
        // Copies and clears both flag words under the lock, so a change that arrives while views
        // are being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The bean is read once into a local. With a null bean, every property is treated as null
        // or 0.
        MallOrderListBean data = mData;
        boolean isTimeoutClose = false;
        boolean isWaitPay = false;
        boolean orderTypeEq1 = false;
        String myIncomeText = null;
        String teamIncomeText = null;
        boolean statusEq3 = false;
        boolean statusEq0 = false;
        boolean earnEmpty = false;
        boolean orderMsgNotNull = false;
        String dataSkuName = null;
        String dataCreateTime = null;
        String quantityText = null;
        String dataDownEndtime = null;
        String dataTitle = null;
        String dataMainUrl = null;
        String dataNickname = null;
        SpannableStringBuilder unitPriceText = null;
        SpannableStringBuilder dataOrderMsg = null;
        boolean tvOrderBtnEnabled = false;
        int mboundView5Visibility = 0;
        int mboundView16Visibility = 0;
        String dataStatusName = null;
        int dataStatus = 0;
        String orderNoText = null;
        boolean statusEq6 = false;
        int countDownVisibility = 0;

        // 0xf covers the bean, its two observed properties and the invalidate bit; if none of them
        // is set, every derived value keeps its empty default.
        if ((dirtyFlags & 0xfL) != 0) {

            // A new bean or a full invalidate recomputes everything derived from the bean. A
            // change to only downEndtime or orderMsg skips this block.
            if ((dirtyFlags & 0x9L) != 0) {
                String dataSalePrice;
                int dataQuantity;
                String dataOrderNo;
                int dataTeamType;
                int dataOrderType;
                String dataEarn;
                if (data != null) {
                    // read data.skuName
                    dataSkuName = data.getSkuName();
                    // read data.salePrice
                    dataSalePrice = data.getSalePrice();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.statusName
                    dataStatusName = data.getStatusName();
                    // read data.quantity
                    dataQuantity = data.getQuantity();
                    // read data.orderNo
                    dataOrderNo = data.getOrderNo();
                    // read data.teamType
                    dataTeamType = data.getTeamType();
                    // read data.mainUrl
                    dataMainUrl = data.getMainUrl();
                    // read data.orderType
                    dataOrderType = data.getOrderType();
                    // read data.earn
                    dataEarn = data.getEarn();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.nickname
                    dataNickname = data.getNickname();
                    // read data.createTime
                    dataCreateTime = data.getCreateTime();
                }
                else {
                    dataEarn = null;
                    dataStatusName = null;
                    dataOrderNo = null;
                    dataSalePrice = null;
                    dataTitle = null;
                    dataSkuName = null;
                    dataMainUrl = null;
                    dataNickname = null;
                    dataCreateTime = null;
                    dataOrderType = 0;
                    dataQuantity = 0;
                    dataTeamType = 0;
                    dataStatus = 0;
                }
                // read TextUtils.getBuilder("¥").setFontSize(11).append(data.salePrice)
                TextUtils.Builder unitPriceBuilder = TextUtils.getBuilder("\u00a5").setFontSize(11).append(dataSalePrice);
                // read tvOrderHint.getResources().getString(R.string.timeout_close).equals(data.statusName)
                isTimeoutClose = tvOrderHint.getResources().getString(R.string.timeout_close).equals(dataStatusName);
                // read ("x" + data.quantity)
                quantityText = "x" + dataQuantity;
                // read (itemTeamOrderNum.getResources().getString(R.string.order_no) + data.orderNo)
                orderNoText = itemTeamOrderNum.getResources().getString(R.string.order_no) + dataOrderNo;
                boolean teamTypeEq0 = dataTeamType == 0;
                orderTypeEq1 = dataOrderType == 1;
                // read TextUtils.isEmpty(data.earn)
                earnEmpty = TextUtils.isEmpty(dataEarn);
                statusEq0 = dataStatus == 0;
                statusEq3 = dataStatus == 3;
                // isWaitPay has the same value as statusEq0 but sets its own branch bits below,
                // and those bits steer the order button.
                isWaitPay = dataStatus == 0;
                statusEq6 = dataStatus == 6;
                // read 1 != data.status
                tvOrderBtnEnabled = 1 != dataStatus;
                // Each test below records its branch as a bit in the local dirtyFlags, and later
                // stages load a resource only when the bit for their branch is set. For example,
                // timeout_close sets 0x800000, while any other status name sets 0x400000, which
                // lets the has_cancel check run.
                if((dirtyFlags & 0x9L) != 0) {
                    if(isTimeoutClose) {
                                dirtyFlags |= 0x800000L;
                    }
                    else {
                                dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(teamTypeEq0) {
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x80000000000L;
                    }
                    else {
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x40000000000L;
                    }
                }
                // Order type 1 sets 0x20000 and any other type 0x10000. Only 0x20000 enables the
                // look-child and status 0 or 4 checks further down.
                if((dirtyFlags & 0x9L) != 0) {
                    if(orderTypeEq1) {
                                dirtyFlags |= 0x20000L;
                    }
                    else {
                                dirtyFlags |= 0x10000L;
                    }
                }
                // A non-empty earn sets 0x100000000000000 and 0x1000000000000000, which gate the
                // income visibility work further down.
                if((dirtyFlags & 0x9L) != 0) {
                    if(earnEmpty) {
                                dirtyFlags |= 0x200000000000000L;
                                dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                                dirtyFlags |= 0x100000000000000L;
                                dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(statusEq0) {
                                dirtyFlags |= 0x20L;
                    }
                    else {
                                dirtyFlags |= 0x10L;
                    }
                }
                // Only for order type 1: a status other than 0 sets 0x10000000000000, which later
                // makes the status 4 test run for the look-child decision.
                if((dirtyFlags & 0x20000L) != 0) {
                    if(statusEq0) {
                                dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                                dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(statusEq3) {
                                dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                                dirtyFlags |= 0x1000000000000L;
                    }
                }
                // Status 0 sets the three waiting-payment bits. Any other status sets 0x40000000,
                // 0x4000000000000 and 0x40000000000000, which let the status 1 and status 2 button
                // styles be computed.
                if((dirtyFlags & 0x9L) != 0) {
                    if(isWaitPay) {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x8000000000000L;
                                dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x4000000000000L;
                                dirtyFlags |= 0x40000000000000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(statusEq6) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x20000000L;
                    }
                    else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x10000000L;
                    }
                }
                unitPriceText = unitPriceBuilder != null ? unitPriceBuilder.create() : null;
                mboundView16Visibility = teamTypeEq0 ? View.GONE : View.VISIBLE;
                mboundView5Visibility = teamTypeEq0 ? View.VISIBLE : View.GONE;
                // INVISIBLE rather than GONE keeps the countdown's space in the layout for
                // statuses other than 0.
                countDownVisibility = statusEq0 ? View.VISIBLE : View.INVISIBLE;
                // Both income labels use income for status 6 and prospect_income otherwise, and
                // earn is appended to the label.
                String myIncomeLabel = itemMyOrderIncome.getResources().getString(statusEq6 ? R.string.income : R.string.prospect_income);
                String teamIncomeLabel = itemTeamOrderIncome.getResources().getString(statusEq6 ? R.string.income : R.string.prospect_income);
                myIncomeText = myIncomeLabel + dataEarn;
                teamIncomeText = teamIncomeLabel + dataEarn;
            }
            else {
                myIncomeText = null;
                teamIncomeText = null;
                unitPriceText = null;
                dataStatusName = null;
                dataTitle = null;
                dataSkuName = null;
                dataMainUrl = null;
                dataNickname = null;
                dataCreateTime = null;
                orderNoText = null;
                quantityText = null;
                isTimeoutClose = false;
                mboundView16Visibility = 0;
                statusEq6 = false;
                tvOrderBtnEnabled = false;
                mboundView5Visibility = 0;
                earnEmpty = false;
                dataStatus = 0;
                statusEq0 = false;
                statusEq3 = false;
                isWaitPay = false;
                countDownVisibility = 0;
                orderTypeEq1 = false;
            }
            // downEndtime is refreshed by its own bit 0x2 as well as by a new bean or an
            // invalidate, so a countdown update touches only tvOrderCountDown.
            if ((dirtyFlags & 0xbL) != 0 && data != null) {
                // read data.downEndtime
                dataDownEndtime = data.getDownEndtime();
            }
            else {
                dataDownEndtime = null;
            }
            // orderMsg is refreshed by its own bit 0x4. A non-null message sets 0x8000, which
            // allows its length check below; null sets 0x4000.
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.orderMsg
                    dataOrderMsg = data.getOrderMsg();
                }
                else {
                    dataOrderMsg = null;
                }
                orderMsgNotNull = dataOrderMsg != null;
                if(orderMsgNotNull) {
                            dirtyFlags |= 0x8000L;
                }
                else {
                            dirtyFlags |= 0x4000L;
                }
            }
            else {
                orderMsgNotNull = false;
                dataOrderMsg = null;
            }
        }
        else {
            myIncomeText = null;
            teamIncomeText = null;
            orderNoText = null;
            dataOrderMsg = null;
            dataNickname = null;
            dataStatusName = null;
            unitPriceText = null;
            dataTitle = null;
            dataMainUrl = null;
            dataSkuName = null;
            dataCreateTime = null;
            dataDownEndtime = null;
            quantityText = null;
            countDownVisibility = 0;
            isTimeoutClose = false;
            mboundView16Visibility = 0;
            tvOrderBtnEnabled = false;
            mboundView5Visibility = 0;
            earnEmpty = false;
            statusEq0 = false;
            statusEq3 = false;
            statusEq6 = false;
            dataStatus = 0;
            isWaitPay = false;
            orderTypeEq1 = false;
            orderMsgNotNull = false;
        }
        // read data.orderMsg.length() > 0
        boolean orderMsgNotEmpty = (dirtyFlags & 0x8000L) != 0 && (dataOrderMsg != null ? dataOrderMsg.length() : 0) > 0;

        boolean isHandCanceled;
        boolean statusEq7;
        boolean statusEq1;
        boolean statusEq4;
        // Second stage: runs when any branch bit set above needs the has_cancel check or a status
        // comparison, for example a not-waiting-payment bit or a non-empty earn.
        if ((dirtyFlags & 0x1155000040400000L) != 0) {
            // Reached only when the status name was not timeout_close. has_cancel sets 0x80; any
            // other name sets 0x40, which lets the has_rebind check run next.
            if ((dirtyFlags & 0x400000L) != 0) {
                if (data != null) {
                    dataStatusName = data.getStatusName();
                }
                // read tvOrderHint.getResources().getString(R.string.has_cancel).equals(data.statusName)
                isHandCanceled = tvOrderHint.getResources().getString(R.string.has_cancel).equals(dataStatusName);
                if(isHandCanceled) {
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x40L;
                }
            }
            else {
                isHandCanceled = false;
            }
            // The status is read again here; with a null bean, dataStatus keeps its earlier value
            // of 0.
            if ((dirtyFlags & 0x1155000040000000L) != 0) {
                if (data != null) {
                    dataStatus = data.getStatus();
                }
                // With a non-empty earn, status 7 sets 0x200 and any other status sets 0x100,
                // which later causes statusEq6 to be recomputed for the team income row.
                if ((dirtyFlags & 0x1000000000000000L) != 0) {
                    statusEq7 = dataStatus == 7;
                    if(statusEq7) {
                                dirtyFlags |= 0x200L;
                    }
                    else {
                                dirtyFlags |= 0x100L;
                    }
                    if ((dirtyFlags_1 & 0x10L) != 0) {
                        if(statusEq7) {
                                    dirtyFlags_1 |= 0x2L;
                        }
                        else {
                                    dirtyFlags_1 |= 0x1L;
                        }
                    }
                }
                else {
                    statusEq7 = false;
                }
                // When the status is not 3, statusEq6 is recomputed from the status read above.
                if ((dirtyFlags & 0x1000000000000L) != 0) {
                    statusEq6 = dataStatus == 6;
                    if((dirtyFlags & 0x9L) != 0) {
                        if(statusEq6) {
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x20000000L;
                        }
                        else {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x10000000L;
                        }
                    }
                }
                // Runs only when the bean is not waiting for payment. Status 1 sets 0x2000,
                // 0x20000000000 and 0x8000000000000000 for the grey button style. Any other status
                // sets 0x1000, 0x10000000000 and 0x4000000000000000, which enable the status 2
                // style checks.
                if ((dirtyFlags & 0x44000040000000L) != 0) {
                    statusEq1 = 1 == dataStatus;
                    if ((dirtyFlags & 0x40000000000000L) != 0) {
                        if(statusEq1) {
                                    dirtyFlags |= 0x2000L;
                        }
                        else {
                                    dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0x40000000L) != 0) {
                        if(statusEq1) {
                                    dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                    dirtyFlags |= 0x10000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x4000000000000L) != 0) {
                        if(statusEq1) {
                                    dirtyFlags |= 0x8000000000000000L;
                        }
                        else {
                                    dirtyFlags |= 0x4000000000000000L;
                        }
                    }
                }
                else {
                    statusEq1 = false;
                }
                // statusEq4 feeds both the personal income visibility (non-empty earn) and the
                // look-child decision (order type 1 with a status other than 0).
                if ((dirtyFlags & 0x110000000000000L) != 0) {
                    statusEq4 = dataStatus == 4;
                    if ((dirtyFlags & 0x100000000000000L) != 0) {
                        if(statusEq4) {
                                    dirtyFlags |= 0x2000000L;
                        }
                        else {
                                    dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                else {
                    statusEq4 = false;
                }
            }
            else {
                statusEq1 = false;
                statusEq7 = false;
                statusEq4 = false;
            }
        }
        else {
            statusEq1 = false;
            isHandCanceled = false;
            statusEq7 = false;
            statusEq4 = false;
        }

        boolean orderMsgVisible;
        if ((dirtyFlags & 0xdL) != 0) {
            orderMsgVisible = orderMsgNotNull ? orderMsgNotEmpty : false;
        }
        else {
            orderMsgVisible = false;
        }

        boolean statusEq3Or6;
        // Status 3 or 6 sets bit 0x20 of the second flag word and keeps the fixed color22 for the
        // status text. Any other status sets 0x10, which enables the status 7 and status 2
        // highlight checks.
        if ((dirtyFlags & 0x9L) != 0) {
            statusEq3Or6 = statusEq3 ? true : statusEq6;
            if(statusEq3Or6) {
                        dirtyFlags_1 |= 0x20L;
            }
            else {
                        dirtyFlags_1 |= 0x10L;
            }
        }
        else {
            statusEq3Or6 = false;
        }

        boolean statusEq0Or4;
        // Only for order type 1: a status that is neither 0 nor 4 sets 0x100000000000, so the
        // status 5 test still runs before the look-child link can be shown.
        if ((dirtyFlags & 0x20000L) != 0) {
            statusEq0Or4 = statusEq0 ? true : statusEq4;
            if(statusEq0Or4) {
                        dirtyFlags |= 0x200000000000L;
            }
            else {
                        dirtyFlags |= 0x100000000000L;
            }
        }
        else {
            statusEq0Or4 = false;
        }

        boolean statusEq2;
        boolean isRebind;
        boolean statusEq5;
        Drawable tvOrderBtnBackground;
        int tvOrderBtnTextColor;
        // Third stage: the has_rebind check, status 5, status 2 button styling and the status 7
        // colour check. It is skipped when none of their branch bits were set, which leaves all of
        // its outputs empty.
        if ((dirtyFlags & 0x4000110001001040L) == 0 && (dirtyFlags_1 & 0x10L) == 0) {
            tvOrderBtnBackground = null;
            isRebind = false;
            statusEq5 = false;
            tvOrderBtnTextColor = 0;
            statusEq2 = false;
        }
        else {
            // Reached when the status name is neither timeout_close nor has_cancel. has_rebind
            // sets 0x200000; any other name sets 0x100000, which enables the rebinding check.
            if ((dirtyFlags & 0x40L) != 0) {
                if (data != null) {
                    dataStatusName = data.getStatusName();
                }
                // read tvOrderHint.getResources().getString(R.string.has_rebind).equals(data.statusName)
                isRebind = tvOrderHint.getResources().getString(R.string.has_rebind).equals(dataStatusName);
                if(isRebind) {
                            dirtyFlags |= 0x200000L;
                }
                else {
                            dirtyFlags |= 0x100000L;
                }
            }
            else {
                isRebind = false;
            }
            if ((dirtyFlags & 0x4000110001001000L) != 0 || (dirtyFlags_1 & 0x10L) != 0) {
                if (data != null) {
                    dataStatus = data.getStatus();
                }
                // The status 7 check for the status colour runs only when the status is neither 3
                // nor 6. Bit 0x2 of the second word means 7, and 0x1 allows the status 2 highlight
                // test.
                if ((dirtyFlags_1 & 0x10L) != 0) {
                    statusEq7 = dataStatus == 7;
                    if ((dirtyFlags & 0x1000000000000000L) != 0) {
                        if(statusEq7) {
                                    dirtyFlags |= 0x200L;
                        }
                        else {
                                    dirtyFlags |= 0x100L;
                        }
                    }
                    if(statusEq7) {
                                dirtyFlags_1 |= 0x2L;
                    }
                    else {
                                dirtyFlags_1 |= 0x1L;
                    }
                }
                // Status 5 is tested only on the look-child path (0x100000000000) or the income
                // path (0x1000000); otherwise it stays false.
                statusEq5 = (dirtyFlags & 0x100001000000L) != 0 && dataStatus == 5;
                // For a status other than 0 or 1, status 2 gets the red stroke background and red
                // text, and any other status the black stroke and fontBlack text.
                if ((dirtyFlags & 0x4000010000001000L) != 0) {
                    statusEq2 = 2 == dataStatus;
                    if ((dirtyFlags & 0x10000000000L) != 0) {
                        if(statusEq2) {
                                    dirtyFlags |= 0x8000000L;
                        }
                        else {
                                    dirtyFlags |= 0x4000000L;
                        }
                    }
                    if ((dirtyFlags & 0x1000L) != 0) {
                        if(statusEq2) {
                                    dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                    dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x10000000000L) != 0) {
                        tvOrderBtnBackground = AppCompatResources.getDrawable(tvOrderBtn.getContext(),
                                statusEq2 ? R.drawable.shape_red_stroke_r50 : R.drawable.shape_black_c9_stroke_r50);
                    }
                    else {
                        tvOrderBtnBackground = null;
                    }
                    if ((dirtyFlags & 0x1000L) != 0) {
                        tvOrderBtnTextColor = statusEq2 ? getColorFromResource(tvOrderBtn, R.color.red)
                                : getColorFromResource(tvOrderBtn, R.color.fontBlack);
                    }
                    else {
                        tvOrderBtnTextColor = 0;
                    }
                }
                else {
                    tvOrderBtnBackground = null;
                    tvOrderBtnTextColor = 0;
                    statusEq2 = false;
                }
            }
            else {
                tvOrderBtnBackground = null;
                statusEq5 = false;
                tvOrderBtnTextColor = 0;
                statusEq2 = false;
            }
        }

        // Status 1 replaces the text colour with fontGray. For a bean waiting for payment, the
        // colour is cleared to 0 here and set to white below.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if (statusEq1) {
                tvOrderBtnTextColor = getColorFromResource(tvOrderBtn, R.color.fontGray);
            }
        }
        else {
            tvOrderBtnTextColor = 0;
        }

        int incomeStatusVisibility;
        // With a non-empty earn, status 4 or 5 hides the personal income and any other status
        // shows it. For example, earn "3.20" with status 5 gives GONE and with status 6 gives
        // VISIBLE.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            boolean statusEq4Or5 = statusEq4 ? true : statusEq5;
            if(statusEq4Or5) {
                        dirtyFlags |= 0x800L;
            }
            else {
                        dirtyFlags |= 0x400L;
            }
            incomeStatusVisibility = statusEq4Or5 ? View.GONE : View.VISIBLE;
        }
        else {
            incomeStatusVisibility = 0;
        }

        // Status 1 gets the grey ccc stroke background. For a bean waiting for payment, the
        // background is cleared here and replaced by the red fill below.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (statusEq1) {
                tvOrderBtnBackground = AppCompatResources.getDrawable(tvOrderBtn.getContext(),
                        R.drawable.shape_grey_ccc_stroke_r50);
            }
        }
        else {
            tvOrderBtnBackground = null;
        }

        boolean showLookChild;
        // For order type 1, the look-child link shows for every status except 0, 4 and 5: status 3
        // gives true and status 4 gives false. Other order types leave it false.
        if ((dirtyFlags & 0x20000L) != 0) {
            showLookChild = !(statusEq0Or4 ? true : statusEq5);
        }
        else {
            showLookChild = false;
        }

        String tvOrderBtnText;
        // Outside the waiting-payment case, status 1 is treated as status 2, so both show
        // sure_receiving and all other statuses show buy_again. Setting statusEq2 here does not
        // change the colours chosen above.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            // status 1 shows the same button text as status 2
            if (statusEq1) {
                statusEq2 = true;
            }
            if(statusEq2) {
                        dirtyFlags |= 0x800000000L;
            }
            else {
                        dirtyFlags |= 0x400000000L;
            }
            tvOrderBtnText = tvOrderBtn.getResources().getString(statusEq2 ? R.string.sure_receiving : R.string.buy_again);
        }
        else {
            tvOrderBtnText = null;
        }

        int myIncomeVisibility;
        int lookChildVisibility;
        // Final overrides for a new bean: status 0 gets the red fill, go_pay text and white text,
        // replacing what the earlier stages produced. Traced: status 0 ends with red fill and
        // go_pay; status 2 with red stroke, red text and sure_receiving; status 1 with grey
        // stroke, fontGray and sure_receiving.
        if ((dirtyFlags & 0x9L) != 0) {
            if (!orderTypeEq1) {
                showLookChild = false;
            }
            if (isWaitPay) {
                tvOrderBtnBackground = AppCompatResources.getDrawable(tvOrderBtn.getContext(), R.drawable.shape_red_r50);
            }
            if (isWaitPay) {
                tvOrderBtnText = tvOrderBtn.getResources().getString(R.string.go_pay);
            }
            if (isWaitPay) {
                tvOrderBtnTextColor = getColorFromResource(tvOrderBtn, R.color.white);
            }
            // An empty earn hides the personal income whatever the status; otherwise the
            // status-based visibility from above applies.
            myIncomeVisibility = earnEmpty ? View.GONE : incomeStatusVisibility;
            if(showLookChild) {
                        dirtyFlags |= 0x200000000L;
            }
            else {
                        dirtyFlags |= 0x100000000L;
            }
            lookChildVisibility = showLookChild ? View.VISIBLE : View.GONE;
        }
        else {
            tvOrderBtnBackground = null;
            tvOrderBtnText = null;
            myIncomeVisibility = 0;
            tvOrderBtnTextColor = 0;
            lookChildVisibility = 0;
        }

        // Status 2 is highlighted only when the status is not 3, 6 or 7, which bit 0x1 of the
        // second word records.
        boolean statusEq2Highlight = (dirtyFlags_1 & 0x1L) != 0 && dataStatus == 2;

        String tvOrderHintText;
        // The hint is built in four steps, each replacing or clearing the last: rebinding,
        // has_rebind, has_cancel, then timeout_close. In this first step, a name other than
        // timeout_close, has_cancel or has_rebind gives hint_rebinding for rebinding and an empty
        // string otherwise.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read tvOrderHint.getResources().getString(R.string.rebinding).equals(data.statusName)
            boolean isRebinding = tvOrderHint.getResources().getString(R.string.rebinding).equals(dataStatusName);
            if(isRebinding) {
                        dirtyFlags |= 0x800000000000000L;
            }
            else {
                        dirtyFlags |= 0x400000000000000L;
            }
            tvOrderHintText = isRebinding ? tvOrderHint.getResources().getString(R.string.hint_rebinding) : "";
        }
        else {
            tvOrderHintText = null;
        }

        // Reached for a non-empty earn with a status other than 7; statusEq6 is recomputed so the
        // team income test below sees the status read in the second stage.
        if ((dirtyFlags & 0x100L) != 0) {
            statusEq6 = dataStatus == 6;
            if((dirtyFlags & 0x9L) != 0) {
                if(statusEq6) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                }
                else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                }
            }
        }

        int teamIncomeVisibility;
        // With a non-empty earn, status 6 or 7 shows the team income and any other status hides
        // it; an empty earn hides it in a later step.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
            // status 7 shows the team income like status 6
            if (statusEq7) {
                statusEq6 = true;
            }
            if(statusEq6) {
                        dirtyFlags |= 0x800000000000L;
            }
            else {
                        dirtyFlags |= 0x400000000000L;
            }
            teamIncomeVisibility = statusEq6 ? View.VISIBLE : View.GONE;
        }
        else {
            teamIncomeVisibility = 0;
        }

        // has_rebind gives hint_rebind. When the has_cancel or timeout_close branch was taken, the
        // text is cleared so the later steps can set it.
        if ((dirtyFlags & 0x40L) != 0) {
            if (isRebind) {
                tvOrderHintText = tvOrderHint.getResources().getString(R.string.hint_rebind);
            }
        }
        else {
            tvOrderHintText = null;
        }

        int statusColor;
        // For statuses other than 3 and 6, status 7 or 2 uses c_1676ff and every other status uses
        // color99.
        if ((dirtyFlags_1 & 0x10L) != 0) {
            boolean statusHighlight = statusEq7 ? true : statusEq2Highlight;
            statusColor = getColorFromResource(tvOrderStatus, statusHighlight ? R.color.c_1676ff : R.color.color99);
        }
        else {
            statusColor = 0;
        }

        // has_cancel gives hint_hand_close, and timeout_close clears the text again. Traced for
        // has_cancel: the first two steps leave null, this step sets hint_hand_close, and the last
        // step keeps it.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (isHandCanceled) {
                tvOrderHintText = tvOrderHint.getResources().getString(R.string.hint_hand_close);
            }
        }
        else {
            tvOrderHintText = null;
        }

        int tvOrderStatusTextColor;
        // Status 3 or 6 uses color22 for the status text, otherwise the colour chosen above; for
        // example, status 7 ends as c_1676ff and status 0 as color99.
        if ((dirtyFlags & 0x9L) != 0) {
            if (earnEmpty) {
                teamIncomeVisibility = View.GONE;
            }
            tvOrderStatusTextColor = statusEq3Or6 ? getColorFromResource(tvOrderStatus, R.color.color22) : statusColor;
        }
        else {
            teamIncomeVisibility = 0;
            tvOrderStatusTextColor = 0;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // timeout_close gives hint_auto_close. A name matching none of the four strings,
            // including a null name, ends as the empty string from the first step.
            if (isTimeoutClose) {
                tvOrderHintText = tvOrderHint.getResources().getString(R.string.hint_auto_close);
            }
        }
        else {
            tvOrderHintText = null;
        }

        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // These views are written only for a new bean or an invalidate; the countdown text and
            // the message below have their own bits, so their updates leave these views alone.
            TextViewBindingAdapter.setText(this.itemMyOrderIncome, myIncomeText);
            this.itemMyOrderIncome.setVisibility(myIncomeVisibility);
            TextViewBindingAdapter.setText(this.itemTeamOrderIncome, teamIncomeText);
            this.itemTeamOrderIncome.setVisibility(teamIncomeVisibility);
            TextViewBindingAdapter.setText(this.itemTeamOrderNickname, dataNickname);
            TextViewBindingAdapter.setText(this.itemTeamOrderNum, orderNoText);
            // Loads the main image from mainUrl with the fixed arguments shown; a null bean passes
            // a null URL.
            ImageAdaptersKt.loadImage(this.ivOrderImg, dataMainUrl, (Drawable) null, (Drawable) null, 4.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, (Float) null, (Integer) null);
            this.mboundView16.setVisibility(mboundView16Visibility);
            // mboundView3 and tvOrderCountDown share the status 0 visibility.
            this.mboundView3.setVisibility(countDownVisibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
            ViewBindingAdapter.setBackground(this.tvOrderBtn, tvOrderBtnBackground);
            this.tvOrderBtn.setEnabled(tvOrderBtnEnabled);
            TextViewBindingAdapter.setText(this.tvOrderBtn, tvOrderBtnText);
            this.tvOrderBtn.setTextColor(tvOrderBtnTextColor);
            TextViewBindingAdapter.setText(this.tvOrderCount, quantityText);
            this.tvOrderCountDown.setVisibility(countDownVisibility);
            TextViewBindingAdapter.setText(this.tvOrderCreateTime, dataCreateTime);
            TextViewBindingAdapter.setText(this.tvOrderHint, tvOrderHintText);
            this.tvOrderLookChild.setVisibility(lookChildVisibility);
            TextViewBindingAdapter.setText(this.tvOrderParams, dataSkuName);
            TextViewBindingAdapter.setText(this.tvOrderStatus, dataStatusName);
            this.tvOrderStatus.setTextColor(tvOrderStatusTextColor);
            TextViewBindingAdapter.setText(this.tvOrderTitle, dataTitle);
            TextViewBindingAdapter.setText(this.tvUnitPrice, unitPriceText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderCountDown, dataDownEndtime);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The message's visibility and text update on their own bit 0x4 as well as on a new
            // bean or an invalidate.
            ViewAdaptersKt.setVisibility(this.tvOrderMsg, orderMsgVisible);
            TextViewBindingAdapter.setText(this.tvOrderMsg, dataOrderMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The second flag word is checked and cleared together with the first by hasPendingBindings,
     * invalidateAll and executeBindings. executeBindings sets the status 3, 6 and 7 branch bits
     * (0x1, 0x2, 0x10, 0x20) only in its local copy. Both words start as all ones until the
     * constructor's invalidateAll replaces them.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.downEndtime
        flag 2 (0x4L): data.orderMsg
        flag 3 (0x8L): null
    flag mapping end*/
}
