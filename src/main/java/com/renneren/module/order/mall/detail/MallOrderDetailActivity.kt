/*
 * Shows the details of one mall order. onCreate sets up the fading toolbar, the click handlers and
 * the confirm-receipt prompt, then passes the intent's ORDER_NO to the view model. dataEvent
 * receives the loaded bean, binds it, keeps it in mMallOrderDetailBean and picks the status icon,
 * header message, price texts and income line. Cancel and receipt actions reach the view model
 * only through a prompt's confirm button, and the commission (earn) decides which cancel prompt
 * appears and whether income is shown.
 */
package com.renneren.module.order.mall.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrito.common.utils.ScreenUtils
import com.renneren.module.order.BR
import com.renneren.module.order.R
import com.renneren.module.order.bean.mall.MallOrderDetailBean
import com.renneren.module.order.databinding.ActivityMallOrderDetailBinding
import com.beltebex.common.arouter.toService
import com.beltebex.common.extension.doubleFormat
import com.beltebex.common.extension.plusBigDecimal
import com.beltebex.common.extension.timesBigDecimal
import com.beltebex.common.pop.showPromptPopup
import com.beltebex.common.utils.JUtils
import com.beltebex.common.utils.showToast
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MallOrderDetailActivity :
    BaseActivity<MallOrderDetailViewModel, MallOrderDetailBean, ActivityMallOrderDetailBinding>() {
    /**
     * Stays null until dataEvent runs, so before that the copy and goods clicks do nothing.
     */
    var mMallOrderDetailBean: MallOrderDetailBean? = null

    override fun loadSirTarget() = mBinding.root

    override fun bindingVMVariable(): Int {
        return BR.vm
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order_detail)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        // mutate() keeps this alpha change from affecting other views that share the same
        // background drawable state. The toolbar starts transparent with a hidden title, becomes
        // fully opaque once scrollY is above 0, and hides again only at the very top.
        mBinding.toolbar.background.mutate().alpha = 0
        mBinding.tvTitle.alpha = 0f
        mBinding.scrollView.setMOnScrollChangeListener { _, scrollY, _, _ ->
            if (scrollY > 0) {
                mBinding.toolbar.background.mutate().alpha = 255
                mBinding.tvTitle.alpha = 1f
            } else {
                mBinding.toolbar.background.mutate().alpha = 0
                mBinding.tvTitle.alpha = 0f
            }
        }
        // Each emission shows a prompt that quotes the bound earn value, and receipt is confirmed
        // only from its confirm button.
        mViewModel.confirmReceiptEvent.observe(this) {
            showPromptPopup(
                mContext, "确认收货将获得¥${mBinding.data?.earn}佣金返利",
                "确认收货", "取消", confirmCall = { mViewModel.confirmReceipt() })
        }
        mBinding.setOnClick {
            when (it.id) {
                R.id.tv_order_no_copy -> {
                    mMallOrderDetailBean?.orderNo?.let { copy ->
                        JUtils.copyText(copy)
                        showToast("复制成功")
                    }
                }
                R.id.tv_tracking_number_copy -> {
                    mMallOrderDetailBean?.trackingNumber?.let { copy ->
                        JUtils.copyText(copy)
                        showToast("复制成功")
                    }
                }
                R.id.ll_customer_service -> {
                    toService(this)
                }
                // The cancel prompt depends on the bound earn value. Empty earn, "0" or a
                // non-numeric value such as "abc" (which parses to 0.0) gets the plain prompt,
                // while "1.50" gets the prompt that shows the commission being given up.
                R.id.tv_cancel -> {
                    val earn = mBinding.data?.earn
                    if (TextUtils.isEmpty(earn)) {
                        showCancelDialog()
                    } else {
                        if ((earn!!.toDoubleOrNull() ?: 0.0) > 0.0) {
                            showEarnCancelDialog()
                        } else {
                            showCancelDialog()
                        }
                    }
                }
                // Opens the goods detail route with this order's spuId, and any exception from
                // building or navigating is caught and printed.
                R.id.cl_goods -> {
                    mMallOrderDetailBean?.spuId?.let { spuId ->
                        try {
                            val build = ARouter.getInstance()
                                .build("/goods/mallDetail")
                            build.withString("spuId", spuId)
                            build.navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
            // Runs after every click, whichever view was clicked, so each one is reported to the
            // analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // getStringExtra returns null when the extra is missing, so the view model can receive a
        // null order number.
        mViewModel.orderNo = intent.getStringExtra("ORDER_NO")
    }

    /**
     * 显示取消弹窗
     */
    private fun showCancelDialog() {
        showPromptPopup(
            mContext, "确定要取消该订单吗？",
            "确认取消", "暂不取消", confirmCall = { mViewModel.cancelOrder() })
    }

    /**
     * 显示取消弹窗
     */
    private fun showEarnCancelDialog() {
        // Works like showCancelDialog, but adds HTML text that shows the earn amount in red and
        // falls back to "0" when earn is null.
        showPromptPopup(
            mContext,
            "确定要取消该订单吗？",
            Html.fromHtml(
                "本次支付将获得 <font color='#FF3333'>¥${mBinding.data?.earn ?: "0"}</font> 哦<br/>真的要放弃吗？"
            ),
            "确认取消", "暂不取消", confirmCall = { mViewModel.cancelOrder() })
    }

    @SuppressLint("SetTextI18n")
    override fun dataEvent(data: MallOrderDetailBean) {
        mBinding.data = data
        mMallOrderDetailBean = data
        val deliveryWay = "商家配送"
        var payPrice = ""
        // Status 0 (unpaid) starts the view model countdown. Statuses 1 and 2 share the same icon
        // and message, 3 is received, 4 is closed with a reason taken from closeType, and 5 is
        // refunded. Any other value, such as 6, leaves payPrice empty and changes neither the icon
        // nor the header.
        when (data.status) {
            0 -> {
                //待支付状态
                payPrice = "需付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_unpaid)
                mViewModel.countdown()
            }
            1 -> {
                payPrice = "实付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_pending_receipt)
                // Uses the local "商家配送" text whenever the bean's deliveryWay is null or empty.
                mViewModel.headerMsg.set("${if (data.deliveryWay.isNullOrEmpty()) deliveryWay else data.deliveryWay}｜您的宝贝正在向你飞奔而来")
            }
            2 -> {
                //待收货状态
                payPrice = "实付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_pending_receipt)
                mViewModel.headerMsg.set("${if (data.deliveryWay.isNullOrEmpty()) deliveryWay else data.deliveryWay}｜您的宝贝正在向你飞奔而来")
            }
            3 -> {
                payPrice = "实付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_received)
                mViewModel.headerMsg.set("${if (data.deliveryWay.isNullOrEmpty()) deliveryWay else data.deliveryWay}｜欢迎再次选购")
            }
            4 -> {
                payPrice = "需付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_cancel)
                mViewModel.headerMsg.set(
                    when (data.closeType) {
                        1 -> {
                            "订单由于超时未支付已自动关闭"
                        }
                        2 -> {
                            "订单由于特殊原因已关闭"
                        }
                        3 -> {
                            "订单已被您手动关闭"
                        }
                        else -> {
                            ""
                        }
                    }
                )
            }
            5 -> {
                payPrice = "实付款 "
                mBinding.ivOrderType.setImageResource(R.drawable.order_ic_refunded)
                mViewModel.headerMsg.set("您的订单已成功退款")
            }
        }
        // The amount line is the status label from above, then ¥, then the server's payPrice. For
        // an unknown status the label is empty.
        TextUtils.getBuilder(payPrice)
            .append("¥").setFontSize(12)
            .append(data.payPrice).into(mBinding.tvOrderAmountInfo)
        // The goods total is salePrice times quantity, computed by timesBigDecimal with 2 as its
        // scale argument. The "##0.00" pattern then pads the result, so 59.7 is shown as "¥59.70".
        val allGoodsPrice = data.salePrice?.toDouble()?.timesBigDecimal(data.quantity, 2)
        mBinding.tvAllGoodsPrice.text =
            "¥${allGoodsPrice.toString().doubleFormat(pattern = "##0.00")}"
        // The grand total adds freightAmount to the goods total with the same scale and pattern,
        // and has no ¥ prefix.
        mBinding.tvAllPrice.text =
            allGoodsPrice?.plusBigDecimal(data.freightAmount, 2).toString()
                .doubleFormat(pattern = "##0.00")
        // Closed (4) and refunded (5) orders never show income. Other orders show it only when
        // earn parses to a number above zero.
        if (data.status == 4 || data.status == 5) {
            mBinding.tvOrderIncome.visibility = View.GONE
        } else {
            if ((data.earn.toDoubleOrNull() ?: 0.0) > 0.0) {//佣金
                mBinding.tvOrderIncome.visibility = View.VISIBLE
                // The label reads "收入" only for status 6 and "预估收入" for every other status.
                TextUtils.getBuilder("${if (data.status == 6) "收入" else "预估收入"}")
                    .setFontSize(12)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("¥")
                    .setForegroundColor(Color.parseColor("#FF3333"))
                    .setFontSize(12)
                    .setBold()
                    .append(data.earn)
                    .setForegroundColor(Color.parseColor("#FF3333"))
                    .setFontSize(15)
                    .setBold()
                    .into(mBinding.tvOrderIncome)
                // Only the right padding changes here. The current left padding is kept, and for
                // non-zero statuses it is also copied to the right side.
                val paddingLeft = mBinding.tvOrderDetailBottomContainer.paddingLeft
                // Unpaid orders get 7dp of right padding and a fake-bold button text. Any other
                // status clears the bold.
                if (data.status == 0) {
                    mBinding.tvOrderDetailBottomContainer.setPadding(
                        paddingLeft,
                        0,
                        ScreenUtils.dp2px(7f),
                        0
                    )
                    mBinding.tvOrderDetailBtn.paint.isFakeBoldText = true
                } else {
                    mBinding.tvOrderDetailBottomContainer.setPadding(paddingLeft, 0, paddingLeft, 0)
                    mBinding.tvOrderDetailBtn.paint.isFakeBoldText = false
                }
            } else {
                mBinding.tvOrderIncome.visibility = View.GONE
            }
        }
    }
}
