/*
 * A bottom popup that lets the user pick a province, then a city, then a district from one shared
 * list. Each tap goes to the view model's selectDistrict together with the current
 * SelectAddressData. setSelectAddressData then swaps in the new data and redraws the list. A hot
 * city header is shown only while the data carries hot cities. Because initData reads mBinding,
 * setSelectAddressData works only after onCreate has run.
 */
package com.renneren.module.user.address.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.user.R
import com.renneren.module.user.address.AddEditAddressViewModel
import com.renneren.module.user.address.SelectAddressData
import com.renneren.module.user.bean.HotCityBean
import com.renneren.module.user.databinding.LayoutSelectAddressPopBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 省、市、区
 */
class SelectAddressPop(
    context: Context,
    var selectAddress: SelectAddressData,
    val vm: AddEditAddressViewModel,
) : BottomPopupView(context) {
    lateinit var mBinding: LayoutSelectAddressPopBinding
    val districtAdapter = DistrictAdapter()

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so this binding is always
        // LayoutSelectAddressPopBinding.
        mBinding = DataBindingUtil.bind<LayoutSelectAddressPopBinding>(popupImplView)!!
        val pop = this
        mBinding.onClick = View.OnClickListener {
            when (it.id) {
                R.id.tv_province -> {
                    //重新选择省
                    selectAddress.province ?: return@OnClickListener
                    // Nothing is cleared locally. Passing null for both arguments asks for the
                    // top-level list again.
                    vm.selectDistrict(null, null)
                }
                R.id.tv_city -> {
                    //重新选择市
                    selectAddress.city ?: return@OnClickListener
                    // The city and district are cleared first, so the data sent back holds only
                    // the province when the province's children are reloaded.
                    selectAddress.city = null
                    selectAddress.district = null
                    vm.selectDistrict(selectAddress.province, selectAddress)
                }
                R.id.tv_district -> {
                    //重新选择区
                    selectAddress.district ?: return@OnClickListener
                    selectAddress.district = null
                    vm.selectDistrict(selectAddress.city, selectAddress)
                }
                R.id.iv_pop_close -> {
                    pop.dismiss()
                }
            }
        }
        mBinding.rvDistrict.adapter = districtAdapter
        // The tapped entry is sent to the view model as the next level of selectAddress.
        districtAdapter.setOnItemClickListener { adapter, view, position ->
            val item = districtAdapter.getItem(position) ?: return@setOnItemClickListener
            vm.selectDistrict(item, selectAddress)
            // An entry with no child districts is the last level, so the pick is complete and the
            // popup closes.
            if (item.districts == null) {
                pop.dismiss()
            }
        }
        initData()
    }

    fun setSelectAddressData(selectAddress: SelectAddressData) {
        this.selectAddress = selectAddress
        initData()
    }

    /**
     * Called on create and on every data swap. It rebinds the header texts and then replaces the
     * list rows.
     */
    private fun initData() {
        mBinding.data = selectAddress
        // If hotCities is null, the header is removed and headerView is reset. That lets later
        // data that has hot cities inflate a fresh header.
        selectAddress.hotCities?.let { initHotCity(it) } ?: let {
            districtAdapter.removeAllHeaderView()
            headerView = null
        }
        districtAdapter.setNewData(selectAddress.districts)
    }


    private var headerView: View? = null
    private fun initHotCity(hotCities: List<HotCityBean>) {
        // Only one header is built. While it exists, later calls keep the first hot city list and
        // ignore the new one.
        if (headerView != null) return
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_hot_city_header, null, false)
        districtAdapter.setHeaderView(headerView)
        headerView?.let { headerView ->
            val hotCityAdapter = object : BaseQuickAdapter<HotCityBean, BaseViewHolder>(
                R.layout.layout_hot_city_ietm,
                hotCities
            ) {
                override fun convert(helper: BaseViewHolder, item: HotCityBean?) {
                    helper.setText(R.id.tv_city_name, item?.cityName)
                }
            }
            val rvHotCity = headerView.findViewById<RecyclerView>(R.id.rv_hot_city)
            rvHotCity.adapter = hotCityAdapter
            hotCityAdapter.setOnItemClickListener { adapter, view, position ->
                val item = hotCityAdapter.getItem(position) ?: return@setOnItemClickListener
                // A hot city tap goes to the view model on its own path, not through
                // selectDistrict.
                vm.selectHotCity(item)
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.layout_select_address_pop
    }
}
