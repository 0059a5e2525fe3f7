/*
 * Wraps each address endpoint in a method that serializes its arguments into a JSON RequestBody
 * with Gson. Each method calls userApi and applies FNNetworkApi's data compose, which turns a
 * Single of BaseResponse<T> into a Single of T. District and hot-city lists are fetched together
 * and kept in a process-wide soft-referenced cache in the companion object. Nothing runs until the
 * returned Single is subscribed.
 */
package com.renneren.module.user.model

import com.renneren.module.user.api.network.userApi
import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.bean.DistrictsBean
import com.renneren.module.user.bean.HotCityBean
import com.google.gson.Gson
import com.beltebex.common.bean.PagedBean
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.ref.SoftReference

/**
 * Has no instance state, so any number of instances share only the companion cache.
 */
class AddressModel {
    /**
     * 获取地址列表
     */
    fun getAddressList(page: Int, size: Int): Single<PagedBean<AddressBean>> {
        // For page 1 and size 20, the body is a JSON object with page 1 and size 20. The key order
        // is not guaranteed because the body is built from a HashMap.
        val data = Gson().toJson(hashMapOf<String, Any?>("page" to page, "size" to size))
            .toRequestBody("application/json;charset=UTF-8".toMediaType())
        // The compose changes the type from BaseResponse<PagedBean<AddressBean>> to
        // PagedBean<AddressBean>, so callers never see the envelope.
        return userApi.getAddressList(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * 添加用户地址
     */
    fun addUserAddress(
        address: String,
        areaCode: String,
        areaName: String,
        cityCode: String,
        cityName: String,
        provinceCode: String,
        provinceName: String,
        receiveMobile: String,
        receiveName: String
    ): Single<AddressBean> {
        // The nine keys must match the server's field names exactly. Renaming a parameter does not
        // change the JSON, but editing a key string does.
        val data = Gson().toJson(
            hashMapOf<String, Any?>(
                "address" to address,
                "areaCode" to areaCode,
                "areaName" to areaName,
                "cityCode" to cityCode,
                "cityName" to cityName,
                "provinceCode" to provinceCode,
                "provinceName" to provinceName,
                "receiveMobile" to receiveMobile,
                "receiveName" to receiveName
            )
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.addUserAddress(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }


    /**
     * 获取县级市列表
     */
    fun getDistrictList(): Single<List<DistrictsBean>> {
        // An empty HashMap serializes to {}, so the request still carries a JSON body.
        val data = Gson().toJson(
            hashMapOf<String, Any?>()
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.getDistrictList(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
            .map { it.districts }
    }

    /**
     * 获取热门城市列表
     */
    fun getHotCityList(): Single<List<HotCityBean>> {
        val data = Gson().toJson(
            hashMapOf<String, Any?>()
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.getHotCityList(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * 获取区县列表和热门城市列表
     */
    fun getDistrictsAndHotCitiesZip(): Single<Pair<List<DistrictsBean>, List<HotCityBean>>> {
        // The flatMap on just(0) delays the cache lookup until subscription. A Single built
        // earlier still sees a cache filled or cleared since then.
        return Single.just(0).flatMap {
            when (val data = districtsAndHotCitiesData?.get()) {
                null -> {
                    // Both requests are combined. If either fails, the zip emits that error and
                    // the cache is left unchanged.
                    Single.zip(getDistrictList(), getHotCityList()) { t1, t2 ->
                        val pair = t1 to t2
                        // Only a successful pair is cached. The SoftReference lets the garbage
                        // collector drop it under memory pressure, and get() then returns null, so
                        // the next call fetches again.
                        districtsAndHotCitiesData = SoftReference(pair)
                        return@zip pair
                    }
                }
                else -> Single.just(data)
            }
        }
    }

    /**
     * 将地址设为默认
     */
    fun setAddressDefault(addressId:Long):Single<Boolean>{
        // The body has a single numeric addressId key, and the server replies with a Boolean
        // result.
        val data = Gson().toJson(
            hashMapOf<String,Any?>(
               "addressId" to addressId
            )
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.setAddressDefault(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * 修改用户地址
     */
    fun modifyUserAddress(
        addressId: Long,
        address: String,
        areaCode: String,
        areaName: String,
        cityCode: String,
        cityName: String,
        provinceCode: String,
        provinceName: String,
        receiveMobile: String,
        receiveName: String
    ): Single<AddressBean> {
        // Has the same keys as addUserAddress plus addressId, which selects the address to
        // overwrite.
        val data = Gson().toJson(
            hashMapOf<String, Any?>(
                "addressId" to addressId,
                "address" to address,
                "areaCode" to areaCode,
                "areaName" to areaName,
                "cityCode" to cityCode,
                "cityName" to cityName,
                "provinceCode" to provinceCode,
                "provinceName" to provinceName,
                "receiveMobile" to receiveMobile,
                "receiveName" to receiveName
            )
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.modifyUserAddress(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * 删除用户地址
     */
    fun delUserAddress(addressId: Long):Single<Boolean>{
        val data = Gson().toJson(
            hashMapOf<String,Any?>(
                "addressId" to addressId
            )
        ).toRequestBody("application/json;charset=UTF-8".toMediaType())
        return userApi.delUserAddress(data)
            .compose(FNNetworkApi.getInstance().applyHttpDataCompose())
    }

    /**
     * Shared by every AddressModel instance for the life of the process. It starts null and is
     * written only inside getDistrictsAndHotCitiesZip.
     */
    companion object {
        /**
         * 区县列表与热门城市列表的缓存
         */
        var districtsAndHotCitiesData: SoftReference<Pair<List<DistrictsBean>, List<HotCityBean>>>? =
            null

    }
}
