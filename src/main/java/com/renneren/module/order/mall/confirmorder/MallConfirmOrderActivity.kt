/*
 * Drives the mall order confirmation screen. Intent extras go to the view model through setParams,
 * and the view model's live total, quantity, address and freight values are observed and pushed
 * into the data-bound layout. Address clicks open the address selection route, and the pay button
 * hands the activity to createOrderAndPay. The plus and minus buttons change the quantity and get
 * back a pair of enabled flags. dataEvent binds the loaded order bean and refreshes those buttons,
 * while the freight result decides whether paying is allowed.
 */
package com.renneren.module.order.mall.confirmorder

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.goods.bean.FreightAmountBean
import com.renneren.module.order.BR
import com.renneren.module.order.R
import com.renneren.module.order.bean.mall.MallConfirmOrderBean
import com.renneren.module.order.databinding.ActivityMallConfirmOrderBinding
import com.renneren.module.user.bean.AddressBean
import com.beltebex.common.extension.doubleFormat
import com.beltebex.common.extension.dp2px
import com.beltebex.common.extension.toDoubleCompare
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 描述：商城订单确认
 */
class MallConfirmOrderActivity :
    BaseActivity<MallConfirmOrderViewModel, MallConfirmOrderBean, ActivityMallConfirmOrderBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_confirm_order)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        needLogin()
        setKeyboardEnable(true)

        // The total arrives as a string and is rendered into two text views by setTotalAmount.
        mViewModel.totalAmount.observe(this) { value ->
            setTotalAmount(
                value
            )
        }
        mViewModel.quantity.observe(this) { value -> mBinding.tvCount.text = value.toString() }
        mViewModel.address.observe(this) { addressBean: AddressBean ->
            mBinding.address = addressBean
            // Parts are joined with single spaces, e.g. province "A", city "B", area "C" and
            // street "D" give "A B C D".
            val cardText =
                addressBean.provinceName + " " + addressBean.cityName + " " + addressBean.areaName + " " + addressBean.address
            val textBuilder = TextUtils.getBuilder(cardText)
            // Leave room for the "default" tag shown in front of the address
            if (addressBean.isDefault == 1) {
                textBuilder.setLeadingMargin(33.dp2px, 0)
            }
            mBinding.tvAddressInfo.text = textBuilder.create()
        }

        // Missing extras fall back to empty ids, 10 in stock, quantity 1 and no address, so the
        // default address is used.
        mViewModel.setParams(
            intent.getStringExtra("spuId") ?: "",
            intent.getIntExtra("skuStocks", 10),
            intent.getStringExtra("skuId") ?: "",
            intent.getStringExtra("activityId") ?: "",
            intent.getIntExtra("quantity", 1),
            if (intent.hasExtra("addressId")) intent.getLongExtra("addressId", 0) else null
        )
        // The sku description is display-only and is not passed to the view model.
        mBinding.tvSku.text = intent.getStringExtra("skuStr") ?: ""
        mBinding.setOnClick { v ->
            when (v.id) {
                // Both the select prompt and the filled address card open the same selection
                // route, flagged as select mode.
                R.id.tv_select_address, R.id.cl_address_info -> {
                    // Navigation failures are only printed, so the screen stays as it is.
                    try {
                        ARouter.getInstance().build("/user/address")
                            .withBoolean("USER_ADDRESS_IS_SELECT", true)
                            .navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                R.id.tv_order_pay -> mViewModel.createOrderAndPay(this@MallConfirmOrderActivity)
                // Both quantity calls return (add enabled, subtract enabled), which
                // setQuantityEnabled applies to the two icons.
                R.id.iv_subtract -> setQuantityEnabled(mViewModel.subtractQuantity())
                R.id.iv_add -> setQuantityEnabled(mViewModel.addQuantity())
            }
            // Runs after every click, including ids the when does not match.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // An address that cannot be shipped to turns the address text red, disables paying and
        // shows the hint. A shippable one restores grey text, enables paying and decides whether
        // to show the rebate line.
        mViewModel.freightAmount.observe(this) { freightAmountBean: FreightAmountBean ->
            val hintGone = if (!freightAmountBean.isCanShip) {
                mBinding.tvAddressInfo.setTextColor(0xffff3333.toInt())
                mBinding.tvOrderPay.isEnabled = false
                View.VISIBLE
            } else {
                mBinding.tvAddressInfo.setTextColor(0xff666666.toInt())
                mBinding.tvOrderPay.isEnabled = true
                // The rebate line shows only when earn is non-empty and compares above zero, so
                // "0" or an empty value hides it.
                if (!freightAmountBean.earn.isNullOrEmpty() && freightAmountBean.earn.toDoubleCompare() > 0) {
                    mBinding.tvEarn.text =
                        "下单返¥" + freightAmountBean.earn.doubleFormat(pattern = "##0.00")
                    mBinding.tvEarn.visibility = View.VISIBLE
                } else {
                    mBinding.tvEarn.visibility = View.GONE
                }
                View.GONE
            }
            // The hint becomes visible only in the cannot-ship branch.
            mBinding.tvHint.visibility = hintGone
        }
    }

    /**
     * first controls the add button and second the subtract button. A false value swaps in the
     * grey icon and disables clicks on that button.
     */
    private fun setQuantityEnabled(booleans: Pair<Boolean, Boolean>) {
        if (!booleans.first) {
            mBinding.ivAdd.setImageResource(R.drawable.ic_order_add_grey)
            mBinding.ivAdd.isEnabled = false
        } else {
            mBinding.ivAdd.setImageResource(R.drawable.ic_order_add)
            mBinding.ivAdd.isEnabled = true
        }
        if (!booleans.second) {
            mBinding.ivSubtract.setImageResource(R.drawable.ic_order_subtract_grey)
            mBinding.ivSubtract.isEnabled = false
        } else {
            mBinding.ivSubtract.setImageResource(R.drawable.ic_order_subtract)
            mBinding.ivSubtract.isEnabled = true
        }
    }

    /**
     * The scroll view is the region handed to the base class as the load-state target.
     */
    override fun loadSirTarget(): ScrollView {
        return mBinding.scrollView
    }

    /**
     * The view model is bound to the layout's vm variable.
     */
    override fun bindingVMVariable(): Int {
        return BR.vm
    }

    /**
     * Once the order bean is loaded, the quantity buttons are refreshed from the view model's
     * current state.
     */
    override fun dataEvent(data: MallConfirmOrderBean) {
        mBinding.data = data
        setQuantityEnabled(mViewModel.getQuantityEnabled())
    }

    /**
     * 设置合计金额
     *
     * @param totalAmount 总金额
     */
    private fun setTotalAmount(totalAmount: String) {
        // For "99.00" the plain view shows "¥99.00". The second view gets a "¥" segment in the
        // medium DIN font, followed by "99.00" in the bold DIN font.
        mBinding.tvTotalAmount.text = "¥$totalAmount"
        TextUtils.getBuilder("¥")
            .setFontSize(18)
            .setTypeFace(FontUtils.getDINProMediumFontType())
            .append(totalAmount)
            .setTypeFace(FontUtils.getDINProBoldFontType())
            .into(mBinding.tvTotalAmountB)
    }
}
