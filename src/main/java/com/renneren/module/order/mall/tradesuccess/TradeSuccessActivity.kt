package com.renneren.module.order.mall.tradesuccess

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.order.R
import com.renneren.module.order.databinding.ActivityTradeSuccessBinding
import com.beltebex.core.activity.BaseActivity
import com.beltebex.core.vm.NoViewModel

class TradeSuccessActivity : BaseActivity<NoViewModel, Any, ActivityTradeSuccessBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_success)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)

        // This button only closes the screen, without opening the list.
        mBinding.tvFinish.setOnClickListener {
            finish()
        }

        // This opens the mall list without the "channelTab" extra that the pay result screen passes. The
        // screen closes even if navigation throws.
        mBinding.tvToListBtn.setOnClickListener {
            try {
                ARouter.getInstance()
                    .build("/order/mallList")
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

}
