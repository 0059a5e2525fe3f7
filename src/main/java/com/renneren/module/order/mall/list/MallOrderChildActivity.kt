/*
 * Shows the child orders of one mall order that arrives in the intent under PARENT_ORDER. onCreate
 * binds that parent to the header, hands its orderNo to MallOrderChildViewModel and triggers the
 * first load. BaseListActivity handles paging and refresh using the RecyclerView and refresh
 * layout returned here. Each delivered list updates the parent's parcel count. ChildOrderAdapter
 * turns row button taps into copy actions, a receipt confirmation through the view model, or the
 * customer service screen.
 */
package com.renneren.module.order.mall.list

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrito.com.api.AppHelper
import com.ixrito.common.utils.ToastUtils
import com.ixrito.common.utils.Util
import com.renneren.module.order.R
import com.renneren.module.order.bean.OrderChildItem
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.renneren.module.order.databinding.ActivityMallOrderChildBinding
import com.renneren.module.order.databinding.LayoutItemChildOrderBinding
import com.beltebex.common.pop.showPromptPopup
import com.beltebex.core.activity.BaseListActivity
import com.beltebex.core.adapter.BaseDataBindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MallOrderChildActivity :
    BaseListActivity<MallOrderChildViewModel, OrderChildItem, ActivityMallOrderChildBinding>() {

    companion object {
        /**
         * This is the intent extra key, and the caller must put a parcelable MallOrderListBean
         * under it.
         */
        val PARENT_ORDER = "parent_order"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order_child)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        val parent: MallOrderListBean? = intent.getParcelableExtra(PARENT_ORDER)
        // Without a parent nothing is loaded and the list stays empty.
        if (parent != null) {
            mBinding.item = parent
            mViewModel.orderNo = parent.orderNo
            refresh()
        }
    }

    override fun dataEvent(data: List<OrderChildItem>) {
        super.dataEvent(data)
        // parcelNum becomes the size of the list passed in; an empty list leaves the previous
        // count.
        if (data.size > 0) {
            mBinding.item?.parcelNum = data.size
        }
    }

    override fun recyclerViewAdapter(): BaseQuickAdapter<OrderChildItem, out BaseViewHolder> {
        return ChildOrderAdapter(null)
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.rlvChildOrderList
    }

    override fun refreshLayout(): SmartRefreshLayout? {
        return mBinding.srlChildOrder
    }

    /**
     * It is an inner class so the click handler can reach the activity's mViewModel.
     */
    inner class ChildOrderAdapter(data: MutableList<OrderChildItem>?) : BaseDataBindingAdapter<OrderChildItem, LayoutItemChildOrderBinding>(
        R.layout.layout_item_child_order,
        data
    ) {


        init {
            // This listener is registered once in init, and the ids it handles must match those
            // registered in convert.
            setOnItemChildClickListener { _, view, position ->
                getItem(position)?.let {
                    when (view.id) {
                        R.id.item_childorder_logistics_copy -> {
                            // The code is copied only when it is non-empty, otherwise a toast
                            // reports it missing; sunOrderNo below is handled the same way.
                            if (Util.isEmpty(it.logisticsCode)) {
                                ToastUtils.show("物流单号不存在")
                            } else {
                                ToastUtils.show("物流单号复制成功")
                                Util.copyText(mContext, it.logisticsCode)
                            }
                        }
                        R.id.item_childorder_no_copy -> {
                            if (Util.isEmpty(it.sunOrderNo)) {
                                ToastUtils.show("子订单编号不存在")
                            } else {
                                ToastUtils.show("子订单编号复制成功")
                                Util.copyText(mContext, it.sunOrderNo)
                            }
                        }
                        R.id.item_childorder_op -> {
                            // The action follows the button's current text. The receipt label
                            // opens a confirm popup showing item.earn, and confirming calls
                            // confirmReceipt. The customer service label opens the service screen,
                            // which needs mContext to be an Activity. Any other text does nothing.
                            if (view is TextView) {
                                if ("确认收货" == view.text) {
                                    showPromptPopup(mContext,"确认收货将获得¥" + it.earn + "佣金返利","确认收货","取消",{
                                        mViewModel.confirmReceipt(it)
                                    })
                                } else if ("联系客服" == view.text) {
                                    AppHelper.getService().toCustomer(mContext as Activity)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun convert(
            helper: BaseViewHolder?,
            b: LayoutItemChildOrderBinding?,
            item: OrderChildItem?
        ) {
            // Nothing is bound when the holder is null.
            if (helper != null) {
                b?.data = item
                // The label number is position plus one, so the first row reads 包裹1; the item
                // count suffix is fixed.
                com.beltebex.common.utils.text.TextUtils.getBuilder("包裹" + (helper.bindingAdapterPosition + 1))
                    .setFontSize(15)
                    .setFontFamily("sans-serif-medium")
                    .setForegroundColor(Color.parseColor("#222222"))
                    .append(" (1件商品)")
                    .setFontSize(13)
                    .setForegroundColor(Color.parseColor("#666666"))
                    .into(b?.itemChildorderParcelTv)

                helper.addOnClickListener(
                    R.id.item_childorder_no_copy,
                    R.id.item_childorder_logistics_copy,
                    R.id.item_childorder_op
                )
            }
        }

    }
}
