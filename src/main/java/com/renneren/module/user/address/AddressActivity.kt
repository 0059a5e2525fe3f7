/*
 * Backs the user's address list, which pages through addresses loaded by AddressViewModel and runs
 * in one of two modes set by the launching intent. In select mode, tapping a row posts that
 * address on the "USER_ADDRESS_SELECT" RxBus event and closes the screen. In plain mode, tapping a
 * row does nothing. In both modes, the row buttons open the add/edit screen, set an address as the
 * default, or delete it after confirmation. The default and delete actions go through the
 * ViewModel, which reloads the list when they succeed.
 */
package com.renneren.module.user.address

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.user.R
import com.renneren.module.user.address.adapter.AddressAdapter
import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.databinding.ActivityAddressBinding
import com.renneren.module.user.loadsir.AddressListEmpty
import com.beltebex.common.pop.showPromptPopup
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseListActivity
import com.beltebex.core.event.RxBus
import com.kingja.loadsir.core.LoadSir

class AddressActivity : BaseListActivity<AddressViewModel, AddressBean, ActivityAddressBinding>() {

    /**
     * Set once in onCreate from the intent, defaulting to false. It gates row taps and is
     * forwarded to the add/edit screen on both of its routes.
     */
    private var isSelect: Boolean = false

    override fun recyclerViewAdapter(): AddressAdapter {
        return AddressAdapter()
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.rvAddressList
    }

    override fun loadSirTarget(): RecyclerView {
        return mBinding.rvAddressList
    }

    /**
     * Registers AddressListEmpty, the same class that emptyCallbackClass returns, so the two
     * overrides must change together.
     */
    override fun loadSirCall(): ((LoadSir.Builder) -> Unit)? {
        return {
            it.addCallback(AddressListEmpty())
        }
    }

    override fun emptyCallbackClass(): Class<AddressListEmpty> {
        return AddressListEmpty::class.java
    }
    override fun isLoadMore(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        needLogin()
        // When the extra is absent, the screen opens in plain list mode.
        isSelect = intent.getBooleanExtra("USER_ADDRESS_IS_SELECT", false)
        if (isSelect) {
            // In select mode, close once an address has been picked
            RxBus.getInstance().getDefaultEvent("USER_ADDRESS_SELECT") {
                finish()
            }
        }
        mBinding.llAddAddress.setOnClickListener {
            // A navigation exception is caught and printed, so a routing failure does not crash
            // the click.
            try {
                ARouter.getInstance().build("/user/address/add_edit")
                    .withBoolean("USER_ADDRESS_IS_SELECT", isSelect)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // In select mode, a null item skips the post but still closes the screen; outside select
        // mode, taps are ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (isSelect) {
                val item = mAdapter.getItem(position) as AddressBean?
                item?.let {
                    RxBus.getInstance().post("USER_ADDRESS_SELECT", item)
                }
                finish()
            }
        }
        // Child buttons work in both modes, and a null item at the position is ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position) as AddressBean?
            if (item != null) {
                when (view.id) {
                    R.id.tv_edit -> {
                        // The edit screen picks up the address from the sticky event
                        RxBus.getInstance().postSticky(item)
                        try {
                            // Same route as the add button, but with the edit flag set to true.
                            ARouter.getInstance().build("/user/address/add_edit")
                                .withBoolean("USER_ADDRESS_IS_EDIT", true)
                                .withBoolean("USER_ADDRESS_IS_SELECT", isSelect)
                                .navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // On success, the ViewModel calls refresh(), so the list shows the new
                    // default.
                    R.id.tv_unchecked -> mViewModel.setAddressDefault(item.addressId)
                    R.id.tv_delete -> {
                        // The delete request runs only from the confirm callback, using the
                        // captured item's addressId.
                        showPromptPopup(
                            mContext,
                            "确定要删除该地址吗？",
                            TextUtils.getBuilder("删除").setForegroundColor(0xFFFF3333.toInt()).create(),
                            "取消",
                            {
                                mViewModel.delUserAddress(item.addressId)
                            }
                        )
                    }
                }
            }
        }
    }
}
