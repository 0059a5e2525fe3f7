/*
 * Wraps the order service calls: each method packs its arguments into a fresh HashMap, serializes
 * it with Gson into a JSON request body and passes it to the matching orderApi call, then composes
 * the result through FNNetworkApi. The methods share no state, so they can be called in any order
 * and from any caller. The confirm-order and create-order methods keep the BaseResponse wrapper in
 * their return types. The others use applyHttpDataCompose and return the bare data type. Only
 * getDateTypeParams recovers from failure, returning a locally built list instead of an error.
 */
package com.renneren.module.order.model

import com.renneren.module.order.api.network.orderApi
import com.renneren.module.order.bean.OrderChildItem
import com.renneren.module.order.bean.OrderDateAngeBean
import com.renneren.module.order.bean.mall.MallConfirmOrderBean
import com.renneren.module.order.bean.mall.MallCreateOrderBean
import com.renneren.module.order.bean.mall.MallOrderDetailBean
import com.renneren.module.order.bean.mall.MallOrderListBean
import com.google.gson.Gson
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import com.beltebex.network.FNNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class OrderModel {


    /**
     * 确认订单
     */
    fun getMallConfirmOrderInfo(skuId: String, spuId: String, addressId: Long): Single<BaseResponse<MallConfirmOrderBean>> {
        // skuId and spuId go into the JSON as strings and addressId as a number; the keys must
        // match what the server reads.
        return orderApi.getMallConfirmOrderInfo(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("skuId", skuId)
                    put("spuId", spuId)
                    put("addressId", addressId)

                }).toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.instance.applyHttpCompose())
    }

    /**
     * 创建订单
     */
    fun createMallOrder(
        amount: Int,
        skuId: String,
        spuId: String,
        addressId: Long,
        remark: String? = null
    ): Single<BaseResponse<MallCreateOrderBean>> {
        // amount is sent as given; nothing here checks that it is positive.
        return orderApi.createMallOrder(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("amount", amount)
                    put("skuId", skuId)
                    put("spuId", spuId)
                    put("addressId", addressId)
                    // The remark key is added only when remark is non-null, so omitting it leaves
                    // the key out of the body rather than sending an explicit null.
                    remark?.let {
                        put("remark", it)
                    }
                }).toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.instance.applyHttpCompose())
    }

    /**
     * 获取订单的时间状态参数
     */
    fun getDateTypeParams(queryType: Int): Single<List<OrderDateAngeBean>> {
        // filter turns the Single into a Maybe that completes empty for a null or empty list, and
        // toSingle then fails, so an empty answer from the server takes the same fallback path as
        // a network error.
        return orderApi.getDateTypeParams(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("queryType", queryType)

                })
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.instance.applyHttpDataCompose())
            .filter { !it.isNullOrEmpty() }
            .toSingle().onErrorReturn {
                // Reached on any upstream error, including the NoSuchElementException from
                // toSingle when filter dropped the list. The stack trace is printed and a fixed
                // six-entry list is returned in which only the "3" entry gets true as its third
                // argument.
                it.printStackTrace()
                arrayListOf<OrderDateAngeBean>().apply {
                    add(OrderDateAngeBean("0", "全部", false))
                    add(OrderDateAngeBean("1", "今日", false))
                    add(OrderDateAngeBean("2", "昨日", false))
                    add(OrderDateAngeBean("3", "本月", true))
                    add(OrderDateAngeBean("4", "上月", false))
                    add(OrderDateAngeBean("5", "上上月", false))
                }
            }
    }

    /**
     * 获取订单列表
     */
    fun getMallOrderList(
        dateType: String,
        status: String,
        page: Int,
        size: Int,
        team: Int
    ): Single<PagedBean<MallOrderListBean>> =
        orderApi.getMallOrderList(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    // All five values are sent unchanged; page and size are not range-checked, so
                    // callers own their bounds.
                    put("dateType", dateType)
                    put("page", page)
                    put("size", size)
                    put("status", status)
                    put("team", team)
                }).toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.instance.applyHttpDataCompose())


    /**
     * Pages through the child orders of one order; with the data compose the caller receives the
     * PagedBean itself rather than a BaseResponse.
     */
    fun getMallChildOrderList(
        orderNo: String?,
        page: Int,
        size: Int
    ): Single<PagedBean<OrderChildItem>> =
        orderApi.getMallOrderChildList(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    // A null orderNo is replaced by an empty string, so the orderNo key is always
                    // present in the body.
                    put("orderNo", orderNo ?: "")
                    put("page", page)
                    put("size", size)
                }).toRequestBody("application/json;charset=UTF-8".toMediaType())
        )
            .compose(FNNetworkApi.instance.applyHttpDataCompose())


    /**
     * 获取订单详情
     */
    fun getMallOrderDetail(orderNo: String): Single<MallOrderDetailBean> {
        return orderApi.getMallOrderDetail(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("orderNo", orderNo)

                })
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.instance.applyHttpDataCompose())
    }

    /**
     *取消订单
     */
    fun cancelOrder(orderNo: String, closeType: Int = 3): Single<Boolean> {
        // closeType falls back to 3 when callers omit it and is sent as a number next to orderNo.
        return orderApi.cancelOrder(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("orderNo", orderNo)
                    put("closeType", closeType)

                })
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.instance.applyHttpDataCompose())
    }

    /**
     * 确认收货完成(父订单）
     */
    fun orderConfirmReceipt(orderNo: String): Single<Boolean> {
        // Builds the same body as orderChildConfirmReceipt; only the orderApi endpoint differs,
        // parent order here versus child order there.
        return orderApi.orderConfirmReceipt(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("orderNo", orderNo)
                })
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.instance.applyHttpDataCompose())
    }

    /**
     * 确认收货完成(子订单）
     */
    fun orderChildConfirmReceipt(orderNo: String): Single<Boolean> {
        return orderApi.orderChildConfirmReceipt(
            Gson().toJson(
                HashMap<String, Any?>().apply {
                    put("orderNo", orderNo)
                })
                .toRequestBody("application/json;charset=UTF-8".toMediaType())
        ).compose(FNNetworkApi.instance.applyHttpDataCompose())
    }
}
