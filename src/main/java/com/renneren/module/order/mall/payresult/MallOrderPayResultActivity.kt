/*
 * Shows the result of a mall order payment, built from intent extras, with a goods grid below it
 * that arrives as a ready-made adapter. onCreate reads the extras, builds the header view, then
 * hands activityId to the view model, whose load starts on that assignment. dataEvent installs the
 * adapter, shows the list title only when the adapter has items, and attaches the header to it.
 * Every navigation button finishes the screen even when routing throws.
 */
package com.renneren.module.order.mall.payresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.order.R
import com.renneren.module.order.databinding.ActivityMallOrderPayResultBinding
import com.renneren.module.order.databinding.LayoutPayResultHeaderBinding
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseActivity

class MallOrderPayResultActivity : BaseActivity<MallOrderPayResultViewModel, BaseQuickAdapter<*, out BaseViewHolder>, ActivityMallOrderPayResultBinding>() {

    /**
     * Lateinit: it is inflated in initHeader, which must run before dataEvent reads it.
     */
    private lateinit var headerBinding: LayoutPayResultHeaderBinding
    private var mAdapter: BaseQuickAdapter<*, out BaseViewHolder>? = null

    private var payStatus: Boolean = true
    private var payChannel: String = ""
    private var payAmount: String = ""
    private var orderNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order_pay_result)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        needLogin()

        // A missing payStatus extra counts as success. Missing strings become empty, so an absent
        // order number opens the detail route with "".
        payStatus = intent.getBooleanExtra("payStatus", true)
        payChannel = intent.getStringExtra("payChannel") ?: ""
        payAmount = intent.getStringExtra("payAmount") ?: ""
        orderNo = intent.getStringExtra("orderNo") ?: ""
        initHeader()
        // This is assigned after initHeader because the setter starts the view model's load, and
        // dataEvent reads headerBinding.
        mViewModel.activityId = intent.getStringExtra("activityId")
        mBinding.tvFinish.setOnClickListener {
            try {
                ARouter.getInstance()
                    .build("/order/mallList")
                    .withString("channelTab","0")
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

    private fun initHeader() {
        // The header is inflated with no parent and is not attached, because dataEvent makes it
        // the adapter's header view instead of part of this layout.
        headerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.layout_pay_result_header,
            null,
            false
        )
        headerBinding.tvPayResultBtn1.setOnClickListener {
            try {
                ARouter.getInstance()
                    .build("/order/mallDetail")
                    .withString("ORDER_NO", orderNo)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
        // On success the amount line is "¥" plus payAmount, so "12.50" shows as ¥12.50, followed
        // by payChannel. The failure text ignores the amount, the channel and the order number.
        if (payStatus) {
            headerBinding.ivPayResult.setImageResource(R.drawable.order_ic_pay_success)
            headerBinding.tvPayResultMsg.typeface = FontUtils.getDINProBoldFontType()
            TextUtils.getBuilder("支付成功\n").setFontSize(20).setBold()
                .append("¥").setFontSize(14)
                .append(payAmount + "\n").setFontSize(22)
                .append(payChannel).setFontSize(12).setForegroundColor(0xFF999999.toInt())
                .into(headerBinding.tvPayResultMsg)
        } else {
            headerBinding.ivPayResult.setImageResource(R.drawable.order_ic_pay_fail)
            TextUtils.getBuilder("支付失败\n").setFontSize(20).setBold()
                .append("订单已关闭\n").setFontSize(12)
                .append("您的订单由于微信／支付宝／余额抵扣支付失败，已被系统关闭。")
                .setForegroundColor(0xFF999999.toInt()).setFontSize(12).into(headerBinding.tvPayResultMsg)
        }
        // This uses the same route and tab as the finish button in onCreate.
        headerBinding.tvPayResultBtn2.setOnClickListener {
            try {
                ARouter.getInstance()
                    .build("/order/mallList")
                    .withString("channelTab","0")
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

    override fun dataEvent(data: BaseQuickAdapter<*, out BaseViewHolder>) {
        mAdapter = data
        mBinding.rvPayResult.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvPayResult.adapter = data
        // The count is taken before setHeaderView, so an empty result hides the title and the
        // header is not counted as an item.
        headerBinding.ivListTitle.visibility = if ((mAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        data.setHeaderView(headerBinding.root)
    }

}
