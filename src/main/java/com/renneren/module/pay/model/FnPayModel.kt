/*
 * Wraps the payment endpoints of fnPayApi. Each call serializes its arguments into a JSON body and
 * returns a Single passed through the shared HTTP compose. The pay-method query also runs its
 * result through mapPayData, which drops unusable entries and preselects one. The two order
 * payment calls hand back the raw response wrapper unchanged.
 */
package com.renneren.module.pay.model

import com.renneren.module.pay.api.network.fnPayApi
import com.renneren.module.pay.bean.FnPayInfoBean
import com.renneren.module.pay.bean.PayTypeInfoV2
import com.google.gson.Gson
import com.beltebex.common.bean.BaseResponse
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FnPayModel {

    //获取支付方式
    fun getFnPayInfo(busType:Int): Single<PayTypeInfoV2> {
        return fnPayApi.getFnPayInfo(Gson().toJson(HashMap<String, Any?>().apply {
            this["busType"] = busType
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpCompose())
            .map {
                // A missing data field makes the non-null assertion throw, and mapPayData throws
                // when no usable entry remains; inside map both surface as an error of the Single.
                mapPayData(it.data!!)
            }
    }

    fun mallProductPay(orderNo:String,tradeType:Int):Single<BaseResponse<FnPayInfoBean>>{
        return fnPayApi.mallProductPay(Gson().toJson(HashMap<String, Any?>().apply {
            this["orderNo"] = orderNo
            this["tradeType"]=tradeType
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpCompose())
    }

    fun mallPayAgain(orderNo:String,tradeType:Int):Single<BaseResponse<FnPayInfoBean>>{
        return fnPayApi.mallPayAgain(Gson().toJson(HashMap<String, Any?>().apply {
            this["orderNo"] = orderNo
            this["tradeType"]=tradeType
        }).toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .compose(FNNetworkApi.instance.applyHttpCompose())
    }

    @Throws(Exception::class)
    private fun mapPayData(payTypeInfoV2: PayTypeInfoV2):PayTypeInfoV2{
        val checkedData = mutableListOf<PayTypeInfoV2.DataBean>()
        if (!payTypeInfoV2.data.isNullOrEmpty()){
            payTypeInfoV2.data.forEach {
                if (!it.type.isNullOrEmpty()){
                    if (it.status == "Y"){
                        // Only the first kept entry is marked selected: with entries A (N), B (Y),
                        // C (Y), the list becomes B, C with B preselected.
                        if (checkedData.isEmpty()){
                            it.isSelected = true
                        }
                        checkedData.add(it)
                    }
                }
            }
            if (checkedData.isNotEmpty()){
                payTypeInfoV2.data = checkedData
                return payTypeInfoV2
            }
        }
        // Reached when data is null or empty, or when no entry has both a non-empty type and
        // status Y.
        throw Exception("支付方式获取异常")
    }
}
