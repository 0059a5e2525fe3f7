/*
 * Screen for adding or editing a shipping address, titled from an intent flag. Tapping the
 * district field asks the view model for region data, which arrives in dataEvent and drives one
 * SelectAddressPop. On a successful save the screen finishes, first posting the result on RxBus
 * when opened for selection.
 */
package com.renneren.module.user.address

import android.os.Bundle
import com.renneren.module.user.R
import com.renneren.module.user.UserEvent
import com.renneren.module.user.address.pop.SelectAddressPop
import com.renneren.module.user.databinding.ActivityAddEditAddressBinding
import com.beltebex.core.activity.BaseActivity
import com.beltebex.core.event.RxBus
import com.lxj.xpopup.XPopup

class AddEditAddressActivity : BaseActivity<AddEditAddressViewModel,SelectAddressData,ActivityAddEditAddressBinding>() {

    private var isSelect = false
    private var selectAddressPop:SelectAddressPop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_address)
        setToolBar(arrayOf(mBinding.toolbar),mBinding.ivBack)
        setKeyboardEnable(true)
        needLogin()
        isSelect = intent.getBooleanExtra("USER_ADDRESS_IS_SELECT",false)
        if (intent.getBooleanExtra("USER_ADDRESS_IS_EDIT",false)){
            mBinding.tvTitle.text = "编辑收货地址"
        }else{
            mBinding.tvTitle.text = "添加收货地址"
        }
        mBinding.vm = mViewModel
        mBinding.tvDistrict.setOnClickListener {
            mViewModel.initData()
        }
        mViewModel.addAddressSuccess.observe(this){
            if (isSelect){
                //选择完成后将新地址回传给选择页
                RxBus.instance.post(UserEvent.USER_ADDRESS_SELECT,it)
            }
            finish()
        }
    }

    override fun dataEvent(data: SelectAddressData) {
        // An open popup just receives the new data, so repeated data events update the visible
        // popup instead of stacking another; a fresh popup is built only when none exists or the
        // previous one has closed.
        selectAddressPop?.let {
            if (it.isShow){
                it.setSelectAddressData(data)
                return
            }
        }
        selectAddressPop = SelectAddressPop(mContext,data,mViewModel)
        XPopup.Builder(mContext).asCustom(selectAddressPop).show()
    }
}
