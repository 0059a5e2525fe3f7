/*
 * Shows one tab of mall orders, filtered by an order status and a team type that are passed in
 * through the fragment arguments. onInit copies those values into MallOrderListViewModel. Loading
 * waits until the host MallOrderActivity has a selected date range. That range is read again on
 * lazy init, each time the tab becomes visible, and whenever the host calls canRefresh. Row taps
 * open the order detail route. The row buttons confirm receipt after a prompt, hand the order to
 * the view model's execution, open the child orders, or copy the order number. Visibility changes
 * are forwarded to MallOrderAdapter as onResume and onStop.
 */
package com.renneren.module.order.mall.list

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrito.common.utils.ToastUtils
import com.ixrito.common.utils.Util
import com.renneren.module.order.R
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.renneren.module.order.databinding.FragmentMallOrderListBinding
import com.beltebex.common.pop.showPromptPopup
import com.beltebex.core.fragment.BaseListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Argument keys that newInstance writes and onInit reads, so both sides must use the same
 * constants.
 */
private const val MALL_ORDER_TYPE = "mall_order_type"
private const val MALL_TEAM_TYPE = "mall_team_type"

/**
 * @Description 套餐订单的each list Fragment
 */
class MallOrderListFragment : BaseListFragment<MallOrderListViewModel, MallOrderListBean, FragmentMallOrderListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(orderType: String, teamType: Int) =
            MallOrderListFragment().apply {
                arguments = Bundle().apply {
                    putString(MALL_ORDER_TYPE, orderType)
                    putInt(MALL_TEAM_TYPE, teamType)
                }
            }
    }

    var nextVisibleRefresh = false
    private var teamType = 0
    private var orderType = ""

    override fun layoutId(): Int = R.layout.fragment_mall_order_list

    /**
     * The adapter's callback cancels that order by its number through the view model, which
     * reloads the list whether the call succeeds or fails.
     */
    override fun recyclerViewAdapter(): MallOrderAdapter {
        return MallOrderAdapter { bean ->
            mViewModel.cancelOrder(bean.orderNo)
        }
    }

    override fun recyclerView(): RecyclerView = mBinding.rvList

    override fun refreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

    override fun onInit() {
        // Without arguments, orderType stays "" and teamType stays 0, so status is never null and
        // only dateType can hold back loading.
        arguments?.let {
            orderType = it.getString(MALL_ORDER_TYPE) ?: ""
            teamType = it.getInt(MALL_TEAM_TYPE)
        }
        // Set these before any refresh, because load() reads status and team when it builds the
        // request.
        mViewModel.status = orderType
        mViewModel.team = teamType
        mAdapter.setOnItemClickListener { adapter, view, i -> onItemClick(adapter, view, i) }
        mAdapter.setOnItemChildClickListener { adapter, view, i -> onItemChildClick(adapter, view, i) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Rows with no order number are ignored, and a navigation failure is only printed, so a
        // tap never crashes the list.
        mAdapter.getItem(i)?.let { data ->
            data.orderNo?.let { orderNo ->
                try {
                    val postcard = ARouter.getInstance().build("/order/mallDetail")
                    postcard.withString("ORDER_NO", orderNo)
                    postcard.navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.tv_order_btn -> {
                mAdapter.getItem(i)?.let { data ->
                    when (data.status) {
                        1, 2 -> showPromptPopup(mContext, "确认收货将获得¥${data.earn}佣金返利", "确认收货", "取消", { mViewModel.confirmReceipt(data) })
                        else -> mViewModel.execution(data)
                    }
                }
            }
            R.id.tv_order_look_child -> {
                mAdapter.getItem(i)?.let { data ->
                    val intent = Intent(context, MallOrderChildActivity::class.java)
                    // The whole bean is passed as an extra, so MallOrderListBean has to stay
                    // Parcelable or Serializable.
                    intent.putExtra(MallOrderChildActivity.PARENT_ORDER, data)
                    startActivity(intent)
                }
            }
            R.id.item_team_order_copy -> {
                mAdapter.getItem(i)?.let { data ->
                    val orderNo = data.orderNo
                    // The order number is copied only when it is non-empty, and the success toast
                    // is shown before the copy runs.
                    if (Util.isEmpty(orderNo)) {
                        ToastUtils.show("订单编号不存在")
                    } else {
                        ToastUtils.show("订单编号复制成功")
                        Util.copyText(mContext, orderNo)
                    }
                }
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        getDateTypeAndRefresh()
    }

    /**
     * Nothing loads unless the host is MallOrderActivity and it has a non-null currentSelected.
     * Its statisticsType becomes the date filter before refresh runs.
     */
    private fun getDateTypeAndRefresh() {
        val activity = mActivity
        if (activity is MallOrderActivity) {
            activity.currentSelected?.let {
                mViewModel.dateType = it.statisticsType
                refresh()
            }
        }
    }

    /**
     * The host calls this to request a reload. It is skipped while the tab is hidden, because
     * onSupportVisible reloads again when the tab is shown.
     */
    fun canRefresh() {
        if (isSupportVisible()) {
            getDateTypeAndRefresh()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Every time the tab is shown, it refetches with the host's current date range.
        getDateTypeAndRefresh()
        val adapter1 = mAdapter
        // The cast is checked because only MallOrderAdapter has onResume and onStop.
        if (adapter1 is MallOrderAdapter) {
            adapter1.onResume()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        val adapter1 = mAdapter
        if (adapter1 is MallOrderAdapter) {
            adapter1.onStop()
        }
    }

    override fun dataEvent(data: List<MallOrderListBean>?) {
        super.dataEvent(data)
        // The empty view is inflated once, on the first data event, and kept after that.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_order_list_empty, null, false))
        }
    }
}
