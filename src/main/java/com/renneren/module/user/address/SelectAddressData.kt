/*
 * Holds the district list, optional hot cities and the chosen province, city and district, which
 * default to null.
 */
package com.renneren.module.user.address

import com.renneren.module.user.bean.DistrictsBean
import com.renneren.module.user.bean.HotCityBean

data class SelectAddressData(
    var districts: List<DistrictsBean>?,
    var hotCities: List<HotCityBean>? = null,
    var province: DistrictsBean? = null,
    var city: DistrictsBean? = null,
    var district: DistrictsBean? = null
)
