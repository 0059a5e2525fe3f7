/*
 * Drives a confirm-order screen for a single mall item, from loading the address, order info and
 * freight to paying for the order. setParams stores the SKU, SPU, activity, quantity and optional
 * address id, then calls initData, which does nothing while skuId is null. initData resolves an
 * address id, then fetches order info and freight together and computes the goods and total
 * amounts. Changing the quantity updates the amounts at once and sends a debounced freight
 * request, and picking an address through the RxBus event reloads everything. createOrderAndPay
 * creates the order, opens payment and routes to a result or detail page depending on the outcome.
 */
package com.renneren.module.order.mall.confirmorder

import android.app.Activity

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renneren.module.goods.api.GoodsHelper
import com.renneren.module.goods.bean.FreightAmountBean
import com.renneren.module.order.bean.mall.MallConfirmOrderBean
import com.renneren.module.order.model.OrderModel
import com.renneren.module.pay.api.PayHelper
import com.renneren.module.user.api.UserHelper
import com.renneren.module.user.bean.AddressBean
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.extension.doubleFormat
import com.beltebex.common.extension.plusBigDecimal
import com.beltebex.common.extension.timesBigDecimal
import com.beltebex.common.utils.isLogin
import com.beltebex.common.utils.TimeUtils
import com.beltebex.common.utils.showToast
import com.beltebex.core.event.RxBus
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.BaseSingleObserver
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseObserver
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.pay.bean.AliPayResult
import com.beltebex.core.exception.CustomThrowable

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.Pair

class MallConfirmOrderViewModel : BaseViewModel<MallConfirmOrderBean>() {

    private val model = OrderModel()

    private var skuId: String? = null
    /**
     * Upper bound for quantity; addQuantity stops here and getQuantityEnabled reports it.
     */
    private var skuStocks = 1
    var activityId: String? = null
    private var spuId: String? = null

    /**
     * Current delivery address id, set by setParams, by a successful address load in initData, or
     * by an address-selection event.
     */
    private var addressId: Long? = null

    private val _address = SingleLiveEvent<AddressBean>()
    val address: LiveData<AddressBean> = _address
    private val _totalAmount = SingleLiveEvent<String>()
    val totalAmount: LiveData<String> = _totalAmount
    private val _quantity = SingleLiveEvent<Int>()
    val quantity: LiveData<Int> = _quantity
    private val _freightAmount = MutableLiveData<FreightAmountBean>()
    val freightAmount: LiveData<FreightAmountBean> = _freightAmount
    /**
     * Formatted goods subtotal without freight, written only by computeAmount.
     */
    val goodsAmount = ObservableField("")
    val remarkStr = ObservableField("")

    override val isAutoLoad: Boolean
        get() = true

    override fun onCreate() {
        super.onCreate()
        // A selected address both updates the shown address and reloads order info and freight for
        // it; payloads that are not AddressBean are ignored.
        RxBus.getInstance().getDefaultEvent("USER_ADDRESS_SELECT") { event ->
            val bean = event.obj as? AddressBean
            if (bean != null) {
                _address.value = bean
                selectAddressRefresh(bean.addressId)
            }
        }

        // Quantity changes arriving within 200 ms collapse into one freight request. Single.defer
        // builds the request only when a value arrives, so it reads the current addressId and
        // skuId. A failed request becomes FreightAmountBean(true, "") so the subject stream keeps
        // running for later changes.
        publishSubject.debounce(200, TimeUnit.MILLISECONDS)
            .flatMap {
                Single.defer { GoodsHelper.getGoodsService().calculateFreightAmount(addressId!!, it, skuId?.toLong() ?: 0, spuId!!.toLong()) }
                    .toObservable()
                    .onErrorReturnItem(FreightAmountBean(true, ""))
            }.compose(RxUtils.rxSchedulerHelperObservable())
            .subscribe(getBaseObserver(isShowLoading = false, isShowError = false) {
                // The new freight is copied into the loaded bean so computeAmount includes it in
                // the total.
                _freightAmount.value = it
                // 计算 金额
                data.value?.freightAmount = it.freightAmount
                computeAmount()
            })
    }

    fun setParams(spuId: String, skuStocks: Int, skuId: String, activityId: String, quantity: Int,addressId: Long?=null) {
        this.skuId = skuId
        this.skuStocks = skuStocks
        this.spuId = spuId
        this.activityId = activityId
        _quantity.value = quantity
        this.addressId=addressId
        // Loading starts only after the parameters are in place.
        initData()
    }

    /**
     * Resolves an address id first. A logged-in user gets the address for the given addressId or
     * else the default address, which is posted and stored. A user who is not logged in, or any
     * failure, yields -1, which means no address.
     */
    override fun initData() {

        // 直接请求数据
        skuId?.let { id ->
            ( if (isLogin()) (if (addressId != null) UserHelper.getUserService().getAddressInfoSingle(addressId!!)
            else UserHelper.getUserService().defAddressSingle)
                .map { _address.postValue(it); addressId = it.addressId; it.addressId }
            else Single.just(-1L))
                .onErrorReturnItem(-1L)
                // 默认地址 为空 邮费为0
                .flatMap {
                    // An address id of -1 makes the freight side skip its request.
                    getConfirmOrderInfoAndAddress(id, it)
                }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(confirmOrderInfoObserver())
        }
    }

    /**
     * Both requests must succeed before zip emits. The freight bean is posted and copied into the
     * response data before the response reaches the observer.
     */
    private fun getConfirmOrderInfoAndAddress(id: String, addressId: Long): Single<BaseResponse<MallConfirmOrderBean>> {
        val single1 = model.getMallConfirmOrderInfo(id, spuId!!, addressId)
        // A negative id (no address) uses a placeholder freight bean instead of calling the
        // freight service.
        val single2: Single<FreightAmountBean> = if (addressId < 0) Single.just(FreightAmountBean(true, ""))
        else GoodsHelper.getGoodsService().calculateFreightAmount(addressId, quantity.value ?: 1, id.toLong(), spuId!!.toLong())

        return Single.zip(single1, single2) { response, freightAmountBean ->
            // 计算 金额
            _freightAmount.postValue(freightAmountBean)
            response.data!!.freightAmount = freightAmountBean.freightAmount; response
        }
    }

    /**
     * Stores the id first so later debounced freight requests use the newly chosen address.
     */
    private fun selectAddressRefresh(addressId: Long) {
        this.addressId = addressId
        skuId?.let { id ->
            getConfirmOrderInfoAndAddress(id, addressId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(confirmOrderInfoObserver())
        }
    }

    /**
     * Data must be set before computeAmount, which reads sellPrice and freightAmount from it.
     */
    private fun confirmOrderInfoObserver() = getBaseSingleObserver<BaseResponse<MallConfirmOrderBean>>(isShowContent = true) { response ->
        setData(response.data)
        computeAmount()  // 计算 费用
    }

    /**
     * Example: sellPrice "12.50" and quantity 3 give a subtotal of 37.5, shown as "37.50". Adding
     * freight "6" gives 43.5, shown as "43.50". Freight that is null or not numeric counts as 0.
     * Exceptions are printed and swallowed, so the amounts keep their old values.
     */
    private fun computeAmount() {
        try {
            val dataPrice: Double? = data.value?.sellPrice?.toDouble()?.timesBigDecimal(quantity.value?.toDouble() ?: 1, 2)
            goodsAmount.set(dataPrice.toString().doubleFormat(pattern = "##0.00"))
            _totalAmount.value = (dataPrice?.plusBigDecimal(data.value?.freightAmount?.toDoubleOrNull() ?: 0, 2)).toString().doubleFormat(pattern = "##0.00")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 减少商品数量
     */
    fun subtractQuantity(): Pair<Boolean, Boolean> {
        // The local amounts update immediately, and the freight is fetched later through the
        // debounced subject.
        if (quantity.value!! > 1) {
            _quantity.value = quantity.value!! - 1
            computeAmount()
            publishSubject.onNext(_quantity.value!!)
        }
        return getQuantityEnabled()
    }

    /**
     * 增加商品数量
     */
    fun addQuantity(): Pair<Boolean, Boolean> {
        // Increments only below skuStocks, mirroring the lower bound of 1 in subtractQuantity.
        if (quantity.value!! < skuStocks) {
            _quantity.value = quantity.value!! + 1
            computeAmount()
            publishSubject.onNext(_quantity.value!!)
        }
        return getQuantityEnabled()
    }

    /**
     * This property initializer runs when the object is constructed, so the subject exists before
     * onCreate subscribes to it.
     */
    private val publishSubject = PublishSubject.create<Int>()

    /**
     * The first value tells whether adding is allowed and the second whether subtracting is
     * allowed. Example: quantity 1 and stock 5 give (true, false).
     */
    fun getQuantityEnabled(): Pair<Boolean, Boolean> = Pair(quantity.value!! < skuStocks, quantity.value!! > 1)

    fun createOrderAndPay(activity: Activity) {
        // An order cannot be created until an address with an id has been loaded or selected.
        if (address.value?.addressId == null) {
            showToast("请选择收货地址")
            return
        }
        address.value?.addressId?.let { addressId ->
            model.createMallOrder(quantity.value!!, skuId!!, spuId!!, addressId, remarkStr.get()).flatMap { rsp ->
                orderNo = rsp.data!!.orderNo
                PayHelper.getOrderService().selectMallPayType(
                    activity, orderNo, totalAmount.value,
                    TimeUtils.getTimeSpan(rsp.data!!.endTime, rsp.data!!.systemTime, 1), false
                )
            }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : BaseSingleObserver<AliPayResult>(this, false) {
                    override fun call(aliPayResult: AliPayResult) {
                        // Any result that is not unknown counts as paid. An unknown result only
                        // shows a toast and leaves the screen open.
                        if (!aliPayResult.isUnknown) {
                            try {
                                val postcard = ARouter.getInstance().build("/order/mallPayResult")
                                postcard.withString("activityId", activityId)
                                postcard.withBoolean("payStatus", true)
                                postcard.withString("payChannel", "支付宝支付")
                                postcard.withString("payAmount", totalAmount.value)
                                postcard.withString("orderNo", orderNo)
                                postcard.navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The screen closes even if routing threw.
                            finishActivity()
                        } else showToast("支付结果未知")
                    }

                    override fun onError(e: Throwable) {
                        showContent()
                        // Payment outcomes arrive as CustomThrowable codes. Failure or timeout
                        // opens the result page with payStatus false, and a dismissed payment
                        // sheet opens the order detail. Cancellation shows the message and then
                        // opens the detail. Other codes and other errors fall back to the base
                        // handling.
                        if (e is CustomThrowable && e.code != null)
                            when (e.code) {
                                "PAY_FAIL", "PAYMENT_OVERTIME" -> {
                                    try {
                                        val postcard = ARouter.getInstance().build("/order/mallPayResult")
                                        postcard.withString("activityId", activityId)
                                        postcard.withBoolean("payStatus", false)
                                        postcard.withString("orderNo", orderNo)
                                        postcard.navigation()
                                    } catch (e1: Exception) {
                                        e1.printStackTrace()
                                    }
                                    finishActivity()
                                }
                                "POP_DISMISS" -> {
                                    try {
                                        val postcard = ARouter.getInstance().build("/order/mallDetail")
                                        postcard.withString("ORDER_NO", orderNo)
                                        postcard.navigation()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    finishActivity()
                                }
                                "PAY_CANCEL" -> {
                                    showToast(e.msg)
                                    try {
                                        val postcard = ARouter.getInstance().build("/order/mallDetail")
                                        postcard.withString("ORDER_NO", orderNo)
                                        postcard.navigation()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    finishActivity()
                                }
                                else -> {
                                    super.onError(e)
                                }
                            }
                        else super.onError(e)
                    }
                })
        }

    }

    /**
     * Null until createMallOrder succeeds; after that it holds the order number used for
     * navigation.
     */
    var orderNo: String? = null
}
