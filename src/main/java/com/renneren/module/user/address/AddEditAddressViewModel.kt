/*
 * Backs a screen for adding or editing a delivery address. On create it listens for a sticky
 * AddressBean to prefill the form. initData loads the district tree and the hot cities together
 * and publishes a SelectAddressData. That data points either at the stored address's area or at
 * the top level. selectDistrict and selectHotCity walk province, city and area, and keep the final
 * pick in mSelectAddressData. addUserAddress checks the fields, copies that pick into addressBean,
 * and then modifies or adds depending on addressId.
 */
package com.renneren.module.user.address

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.bean.DistrictsBean
import com.renneren.module.user.bean.HotCityBean
import com.renneren.module.user.model.AddressModel
import com.beltebex.common.utils.PinyinUtils
import com.beltebex.common.utils.showToast
import com.beltebex.core.event.RxBus
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseViewModel

class AddEditAddressViewModel : BaseViewModel<SelectAddressData>() {
    private val addressModel = AddressModel()
    /**
     * The address being edited, from the sticky event, or one created in addUserAddress. A
     * non-null addressId sends the save through modify instead of add.
     */
    private var addressBean: AddressBean? = null
    /**
     * Set only in selectDistrict's area-level branch. addUserAddress copies its codes and names
     * into addressBean, and initData reuses it if a load runs after a pick.
     */
    private var mSelectAddressData: SelectAddressData? = null
    val name = ObservableField("")
    val phone = ObservableField("")
    val districtStr = ObservableField("")
    val address = ObservableField("")

    private val _addAddressSuccess = SingleLiveEvent<AddressBean>()
    val addAddressSuccess: LiveData<AddressBean> = _addAddressSuccess
    /**
     * The whole province tree, stays null until initData's load succeeds. Until then getSelectArea
     * and selectHotCity return without doing anything.
     */
    private var districts: List<DistrictsBean>? = null
    private var hotCities: List<HotCityBean>? = null
    override fun onCreate() {
        super.onCreate()
        // Each field is filled from the bean. districtStr joins the three names with spaces, so
        // provinces P, city C and area A give "P C A".
        RxBus.getInstance().getDefaultEventSticky(AddressBean::class.java) {
            addressBean = it
            name.set(it.receiveName)
            phone.set(it.receiveMobile)
            address.set(it.address)
            districtStr.set("${it.provinceName} ${it.cityName} ${it.areaName}")
        }
    }

    override fun initData() {
        // Emits a Pair; first is the district tree and second is the hot cities.
        addressModel.getDistrictsAndHotCitiesZip()
            .map {
                districts = it.first
                hotCities = it.second
                // Tags the top-level provinces here, so the area list tagged in doOnSuccess is the
                // only other list that needs work.
                districts?.setPinyin()
                // A pick made earlier wins. The shown list becomes the areas of its city.
                mSelectAddressData?.let { selectData ->
                    selectData.districts = selectData.city!!.districts
                    return@map selectData
                }
                // Next comes the stored address resolved to its area. If neither exists, the top
                // level is shown together with the hot cities.
                return@map getSelectArea() ?: SelectAddressData(districts, hotCities);
            }
            .doOnSuccess {
                // Tags the list that will be shown. setPinyin returns at once on a list whose
                // first item already has a pinyin value.
                it.districts?.setPinyin()
            }
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver(false, true, false, true, mCall = {
                setData(it)
            }))
    }

    /**
     * Resolves the stored province, city and area codes, in that order, through the loaded tree by
     * adCode. If any code is empty, a level is not found, or a level has no children, the result
     * is null. On a match it returns the city's areas as the list, with no hot cities.
     */
    private fun getSelectArea(): SelectAddressData? {
        val addressBean = addressBean ?: return null
        val provinceCode = addressBean.provinceCode
        if (provinceCode.isNullOrEmpty())
            return null
        val cityCode = addressBean.cityCode
        if (cityCode.isNullOrEmpty())
            return null
        val districtCode = addressBean.areaCode
        if (districtCode.isNullOrEmpty())
            return null
        val districts = districts ?: return null
        // 查找省
        val province = districts.firstOrNull { provinceCode == it.adCode }
        province ?: return null
        province.districts ?: return null
        // 查找市
        val city = province.districts?.firstOrNull { cityCode == it.adCode }
        city ?: return null
        city.districts ?: return null
        // 查找地区
        city.districts?.forEach {
            if (districtCode == it.adCode) {
                return SelectAddressData(city.districts, null, province, city, it)
            }
        }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the sticky AddressBean so a later subscriber does not receive this address again.
        RxBus.getInstance().removeStickyEvent(AddressBean::class.java)
    }

    private fun List<DistrictsBean>.setPinyin() {
        // Reads the first element; an empty list is left as is. If that element already has a pinyin
        // value, the whole list is left as is, so repeated calls do no work. Otherwise only the
        // first item of each run with the same initial letter gets one. For example, initials B,
        // B, C give "B", null, "C".
        val pinyin = firstOrNull()?.pinyin
        if (pinyin.isNullOrEmpty()) {
            var lastPinyin: Char? = null
            forEach {
                it.let { modeBean ->
                    val pyArray = PinyinUtils.pinyin(modeBean.name)
                    val pyChar = pyArray?.first()?.uppercaseChar()
                    if (pyChar != null && pyChar != lastPinyin) {
                        lastPinyin = pyChar
                        modeBean.pinyin = pyChar.toString()
                    }
                }
            }
        }
    }

    /**
     * Checks the fields in order: name, phone, area, then detail address. The first failure shows
     * a toast and returns before any request is made.
     */
    fun addUserAddress() {
        val nameStr = name.run {
            if (get().isNullOrEmpty()) {
                "请输入收货人".showToast()
                return
            }
            get()!!
        }
        if (nameStr.length > 20) {
            "收货人姓名不能多于20个字".showToast()
            return
        }
        val phoneStr = phone.run {
            if (get().isNullOrEmpty()) {
                "请输入手机号码".showToast()
                return
            }
            get()!!
        }
        // Accepts lengths from 8 to 15 inclusive, so 11 digits pass and 7 fail.
        if (phoneStr.length > 15 || phoneStr.length < 8) {
            "请输入正确的手机号码".showToast()
            return
        }
        // A new area pick overwrites the stored codes and names. Without a pick, the values from
        // the edited address stay.
        mSelectAddressData?.let {
            if (addressBean == null)
                addressBean = AddressBean()
            addressBean!!.apply {
                provinceCode = it.province?.adCode
                provinceName = it.province?.name
                cityCode = it.city?.adCode
                cityName = it.city?.name
                areaCode = it.district?.adCode
                areaName = it.district?.name
            }
        }
        // Only the names are checked here. The codes are read with !! further down.
        addressBean.let {
            if (it == null || it.provinceName == null || it.cityName == null || it.areaName == null) {
                "请选择区域".showToast()
                return
            }
        }
        val addressStr = address.run {
            if (get().isNullOrEmpty()) {
                "请输入详细地址".showToast()
                return
            }
            get()!!
        }

        if (addressStr.length > 200) {
            "详细地址不能多于200个字".showToast()
            return
        }

        // An existing addressId means an update of that record. Otherwise a new address is
        // created.
        val single = if (addressBean!!.addressId != null)
            addressModel.modifyUserAddress(
                addressBean!!.addressId!!,
                addressStr,
                addressBean!!.areaCode!!,
                addressBean!!.areaName!!,
                addressBean!!.cityCode!!,
                addressBean!!.cityName!!,
                addressBean!!.provinceCode!!,
                addressBean!!.provinceName!!,
                phoneStr,
                nameStr,
            )
        else
            addressModel.addUserAddress(
                addressStr,
                addressBean!!.areaCode!!,
                addressBean!!.areaName!!,
                addressBean!!.cityCode!!,
                addressBean!!.cityName!!,
                addressBean!!.provinceCode!!,
                addressBean!!.provinceName!!,
                phoneStr,
                nameStr,
            )
        // On success it shows a toast, posts the refresh string on RxBus, and emits the saved bean
        // through the single-shot event.
        single.compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver<AddressBean>(mCall = {
                "保存成功".showToast()
                RxBus.getInstance().post("USER_REFRESH_ADDRESS")
                _addAddressSuccess.value = it
            }))
    }

    /**
     * A null node resets to the top level with the hot cities. A province or city node becomes the
     * current level: the lower picks and the hot cities are cleared, and its children are shown.
     * Any other level is treated as the final area. That branch updates districtStr and stores the
     * selection without calling setData.
     */
    fun selectDistrict(data: DistrictsBean?, selectData: SelectAddressData?) {
        if (data == null) {
            setData(SelectAddressData(districts, hotCities))
            return
        }
        // A non-null node needs an existing selection to update. Without one, nothing happens.
        selectData ?: return
        data.districts?.setPinyin()
        selectData.districts = data.districts
        if (data.level == "province") {
            selectData.province = data
            selectData.city = null
            selectData.district = null
            selectData.hotCities = null
            setData(selectData)
        } else if (data.level == "city") {
            selectData.city = data
            selectData.district = null
            selectData.hotCities = null
            setData(selectData)
        } else {
            selectData.district = data
            val textStr =
                "${selectData.province?.name} ${selectData.city?.name} ${selectData.district?.name}"
            districtStr.set(textStr)
            mSelectAddressData = selectData
        }
    }

    /**
     * Matches the hot city by province name and then by city name, not by code. If either name is
     * not found, nothing happens.
     */
    fun selectHotCity(item: HotCityBean) {
        districts ?: return
        // 查找省份
        val province = districts!!.firstOrNull { it.name == item.provinceName }
        province ?: return
        // 查找市
        val city = province.districts!!.firstOrNull { it.name.equals(item.cityName) }
        if (city == null) {
            return
        }
        // The branch taken in selectDistrict depends on the level field of the matched city.
        selectDistrict(city, SelectAddressData(city.districts, null, province, city))
    }
}
