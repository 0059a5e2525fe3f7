/*
 * Drives a mall product detail screen. load fetches the product and turns it into typed adapter
 * rows through mapGoodsDetail. It then appends a recommended-goods block fetched with the
 * product's activityId, and separately fetches the default address. The fetched
 * MallGoodsDetailBean is kept in mDetail and changed in place for the address, freight, SKU label,
 * ship status and countdown text. SKU choice works on a per-level list of attribute strings:
 * getSkuItems flattens attributes into header-plus-item sections and sets their enabled and
 * selected flags from stock and quantity, skuCommit fixes the chosen SKU, and toConfirmOrder
 * checks that SKU before routing to order confirmation.
 */
package com.renneren.module.goods.mall.detail

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.bean.Sku
import com.renneren.module.goods.bean.SkuAttribute
import com.renneren.module.goods.bean.SkuSection
import com.renneren.module.goods.mall.detail.adapter.MallGoodsDetailAdapterBean
import com.renneren.module.goods.mall.model.MallGoodsModel
import com.renneren.module.user.api.UserHelper
import com.renneren.module.user.bean.AddressBean
import com.beltebex.common.utils.isLogin
import com.beltebex.common.utils.TimeUtils
import com.beltebex.common.utils.showToast
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.event.RxBus
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseListViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MallGoodsDetailViewModel : BaseListViewModel<MallGoodsDetailAdapterBean>() {

    /**
     * Handle to the running countdown; it is disposed before each restart and on pause, so at most
     * one countdown started here ticks at a time.
     */
    private var countdownDisposable: Disposable? = null
    private val model = MallGoodsModel()
    /**
     * Absolute end time in epoch milliseconds, or null when the product's endTime is not positive;
     * startCountdown recomputes the remaining seconds from it on resume, so time spent paused is
     * not lost.
     */
    private var venueEndTime: Long? = null
    /**
     * Last known delivery address; it is null after a failed or logged-out default-address lookup,
     * and then skuCommit does not recalculate freight.
     */
    private var mAddress: AddressBean? = null
    private var mSkuItems: ArrayList<SkuSection>? = null
    /**
     * SKU fixed by skuCommit, as opposed to selectedAttributeList, which the picker may still
     * edit; ordering and freight use only this one.
     */
    private var mSelectedSku: MallGoodsDetailBean.ProductSkuListBean? = null
    /**
     * Each assignment, even of the same id, calls refresh.
     */
    var spuId: String? = null
        set(value) {
            field = value
            refresh()
        }
    var mDetail: MallGoodsDetailBean? = null

    override fun onCreate() {
        super.onCreate()
        // An address picked elsewhere arrives over the bus; freight is recalculated only when a
        // SKU has already been committed, because the request needs a skuId.
        RxBus.getInstance().getDefaultEvent("USER_ADDRESS_SELECT") { event ->
            (event.obj as? AddressBean)?.let { address ->
                // 更新收货地址
                setAddress(address)
                mSelectedSku?.let { calculateFreightAmount(address, it.skuId) }
            }
        }
    }

    override fun load() {
        // Nothing is requested while spuId is null. The detail chain maps the response into rows
        // and hands them to complete on the main thread. It then switches back to io to fetch
        // recommendations, whose rows are appended through setAddDataList.
        spuId?.let { spuId ->
            model.getMallProductDetail(spuId)
                .map { mapGoodsDetail(it.data!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { complete(it, 0L) }
                .observeOn(Schedulers.io())
                .flatMap { getRecommend(it) }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(
                    getBaseSingleObserver(
                        isShowError = true,
                        mCall = { setAddDataList(it) }
                    )
                )

            // 获取默认地址
            (if (isLogin()) {
                // Logged-out users take the error path at once, so both cases end in the same
                // reset of the address and freight text.
                UserHelper.getUserService().defAddressSingle
            } else {
                Single.error<AddressBean>(Throwable("未登录"))
            }).doOnError {
                // Resets to the placeholder texts; mDetail may still be null if the detail has not
                // been mapped yet, and in that case mapGoodsDetail sets the same defaults itself.
                it.printStackTrace()
                mAddress = null
                mDetail?.selectAddressStr = getDefAddressStr()
                mDetail?.currentFreightStr = getDefFreightStr()
            }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(
                    getBaseSingleObserver(
                        isShowLoading = false,
                        isShowErrorMsg = false,
                        mCall = {
                            setAddress(it)
                        }
                    )
                )
        }
    }

    override fun onResume() {
        super.onResume()
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        countdownDisposable?.dispose()
    }

    /**
     * Stores the address even before the detail exists, and mapGoodsDetail reapplies it once
     * mDetail is set. An address without a province name shows the grey placeholder instead of the
     * joined province, city, area and street text.
     */
    private fun setAddress(address: AddressBean) {
        mAddress = address
        mDetail?.let { goods ->
            goods.selectAddressStr = if (address.provinceName.isNullOrEmpty()) getDefAddressStr()
            else TextUtils.getBuilder(address.provinceName + address.cityName + address.areaName + address.address).create()

        }
    }

    /**
     * Requires spuId to be set and the address to have an id; the quantity is fixed at 1 here. On
     * success the ship flag goes both to mDetail and to canShip, and an empty freight amount falls
     * back to the default hint. On failure only the freight text is reset.
     */
    private fun calculateFreightAmount(address: AddressBean, skuId: Long) {
        address.addressId?.let {
            model.calculateFreightAmount(it, 1, skuId, spuId!!.toLong())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(
                    getBaseSingleObserver(
                        isShowLoading = false,
                        isShowErrorMsg = false,
                        onError = {
                            mDetail?.currentFreightStr = getDefFreightStr()
                            true
                        },
                        mCall = { freight ->
                            mDetail?.setCanShip(freight.isCanShip)
                            _canShip.value = freight.isCanShip
                            mDetail?.currentFreightStr =
                                if (freight.freightAmount.isNullOrEmpty()) getDefFreightStr()
                                else TextUtils.getBuilder("¥${freight.freightAmount}").create()
                        }
                    )
                )
        }
    }

    /**
     * Reads the product from row 0, so it expects the list from mapGoodsDetail, whose first row
     * holds the MallGoodsDetailBean. Without an activityId, or when no rows come back, an empty
     * list is emitted and mRecommendTabIndex keeps its value.
     */
    private fun getRecommend(detailList: MutableList<MallGoodsDetailAdapterBean>): Single<MutableList<MallGoodsDetailAdapterBean>> {
        (detailList[0].data as? MallGoodsDetailBean)?.let { product ->
            if (!product.activityId.isNullOrEmpty()) {
                return model.getMallProductList(product.activityId, 1, 11)
                    .map { lists ->
                        val list = mutableListOf<MallGoodsDetailAdapterBean>()
                        val rows = lists.rows
                        if (rows.isNullOrEmpty()) return@map list

                        // Records data's current size, or -1 if it holds no value, as the position
                        // of the recommend header; scrollTo and rvScroll use it as the start of
                        // the third tab.
                        mRecommendTabIndex = data.value?.size ?: -1

                        list.add(MallGoodsDetailAdapterBean(1006, ""))

                        for (goods in rows) {
                            // The header counts toward size, so the list stops at 12 entries: one
                            // header and at most 11 goods, skipping the product being shown.
                            if (list.size > 11) break
                            if (product.spuId.equals(goods.spuId)) continue
                            list.add(MallGoodsDetailAdapterBean(1007, goods))
                        }

                        list
                    }
            }
        }
        return Single.just(mutableListOf())
    }

    /**
     * Rebuilds all view state for a new product: the default address and freight text, then the
     * known address, the SKU level names and an empty selection slot for each level.
     */
    private fun mapGoodsDetail(product: MallGoodsDetailBean): MutableList<MallGoodsDetailAdapterBean> {
        // 商品操作
        mDetail = product
        product.selectAddressStr = getDefAddressStr()
        product.currentFreightStr = getDefFreightStr()
        mAddress?.let { setAddress(it) }

        mSkuCategory = ""
        selectedAttributeList.clear()
        if (!product.levelAttribute.isNullOrEmpty()) {
            for (i in 0 until product.levelAttribute.size) {
                // Example: levels keyed 颜色 and 尺码 give mSkuCategory "颜色，尺码" and
                // selectedAttributeList ["", ""], which isSkuSelected treats as nothing chosen.
                mSkuCategory += product.levelAttribute[i].key
                if (i < product.levelAttribute.size - 1) mSkuCategory += "，"
                selectedAttributeList.add("")
            }
        }

        if (!product.productSkuList.isNullOrEmpty()) {
            product.selectSkuStr = "请选择：$mSkuCategory"
            // The committed SKU is cleared along with the chosen attributes.
            mSelectedSku = null
        }

        // Rows 1001 and 1002 both carry the product, and a 1003 row holds the description when
        // present. Each non-empty URL group gets a 1004 title row followed by one 1005 row per
        // URL, and a non-null priceRemark gets a title row plus a single 1005 row.
        val list = mutableListOf<MallGoodsDetailAdapterBean>()
        list.add(
            MallGoodsDetailAdapterBean(
                1001,
                product
            )
        )
        list.add(
            MallGoodsDetailAdapterBean(
                1002,
                product
            )
        )

        val springDesc = product.productDescForApp
        if (!springDesc.isNullOrEmpty()) {
            list.add(
                MallGoodsDetailAdapterBean(
                    1003,
                    springDesc
                )
            )
        }

        if (!product.smallUrl.isNullOrEmpty()) {
            list.add(
                MallGoodsDetailAdapterBean(
                    1004,
                    "商品详情"
                )
            )
            for (url in product.smallUrl) {
                list.add(
                    MallGoodsDetailAdapterBean(
                        1005,
                        url
                    )
                )
            }
        }

        if (!product.paramsUrl.isNullOrEmpty()) {
            list.add(
                MallGoodsDetailAdapterBean(
                    1004,
                    "规格参数"
                )
            )
            for (url in product.paramsUrl) {
                list.add(
                    MallGoodsDetailAdapterBean(
                        1005,
                        url
                    )
                )
            }
        }

        if (!product.saleUrls.isNullOrEmpty()) {
            list.add(
                MallGoodsDetailAdapterBean(
                    1004,
                    "包装售后"
                )
            )
            for (url in product.saleUrls) {
                list.add(
                    MallGoodsDetailAdapterBean(
                        1005,
                        url
                    )
                )
            }
        }

        if (product.priceRemark != null) {
            list.add(
                MallGoodsDetailAdapterBean(
                    1004,
                    "价格说明"
                )
            )
            list.add(
                MallGoodsDetailAdapterBean(
                    1005,
                    product.priceRemark
                )
            )
        }

        // 开始倒计时
        this.venueEndTime =
            if (product.endTime > 0) System.currentTimeMillis() + (product.endTime * 1000) else null
        // endTime is read as seconds remaining: an endTime of 90 sets the end to now plus 90000
        // ms. A non-positive value leaves venueEndTime null, so startCountdown does nothing.
        startCountdown()

        return list
    }

    private fun getDefAddressStr() = TextUtils.getBuilder(
        "请设置收货地址"
    )
        .setForegroundColor(-0x666667)
        .create()

    /**
     * Counts in whole seconds. With 90 s left, interval emits 0 to 89 and timeLeft shows 90 s down
     * to 1 s. On completion, or when the end has already passed, initData is called. An error
     * restarts the countdown from the stored end time.
     */
    private fun startCountdown() {
        countdownDisposable?.dispose()
        venueEndTime?.let {
            val diff = (it - System.currentTimeMillis()) / 1000
            if (diff > 0L) {
                val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(diff)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { v ->
                            mDetail?.timeLeft =
                                TimeUtils.millis2FitTimeSpan((diff - v) * 1000, 3)
                        },
                        { e ->
                            e.printStackTrace()
                            startCountdown()
                        },
                        {
                            initData()
                        })
                countdownDisposable = disposable
                addSubscribe(disposable)
            } else {
                initData()
            }
        }
    }

    // 0 商品
    // 1 商品详情
    // 2 推荐商品
    var selectedIndex = ObservableField<Int>(1)

    /** 滚动到指定下标 */
    private val _scrollToIndex = MutableLiveData<Int>()
    val scrollToIndex: LiveData<Int> get() = _scrollToIndex

    /** 推荐商品前一项的下标 */
    private var mRecommendTabIndex = -1
    /**
     * Tabs 0 and 1 map straight to positions 0 and 1; tab 2 maps to the recommend header position
     * and is ignored when there is none.
     */
    fun scrollTo(index: Int) {
        if (index == 2 && mRecommendTabIndex < 0) return
        _scrollToIndex.value = if (index == 2) mRecommendTabIndex else index
    }

    /**
     * Maps the first visible adapter position back to a tab: position 0 is tab 0, positions from 1
     * up to just before the recommend header are tab 1, and positions from the header on are tab
     * 2. The current value is compared first, so selectedIndex is set only when the tab changes.
     */
    fun rvScroll(position: Int) {
        if (position == 0 && selectedIndex.get() != 0) {
            selectedIndex.set(0)
            return
        }
        if (position >= 1 && (mRecommendTabIndex < 0 || position < mRecommendTabIndex) && selectedIndex.get() != 1) {
            selectedIndex.set(1)
            return
        }
        if (mRecommendTabIndex >= 0 && position >= mRecommendTabIndex && selectedIndex.get() != 2) {
            selectedIndex.set(2)
        }
    }

    private val _canShip = MutableLiveData<Boolean>()
    val canShip: LiveData<Boolean> get() = _canShip

    // SKU开始
    // 显示商品选择弹窗
    private val _showSelectSku = SingleLiveEvent<Boolean>()
    /**
     * Fired by toConfirmOrder when no SKU is committed.
     */
    val showSelectSku: LiveData<Boolean> get() = _showSelectSku

    // 选择商品数量
    var mQuantity = 1

    // 已选择的SKU属性（一、二、三级、、、）
    var selectedAttributeList = arrayListOf<String>()

    /**
     * Level names joined by a full-width comma, used in the "请选择：" prompt.
     */
    private var mSkuCategory = ""
    /**
     * Returns null until every level has a non-empty value, then returns the first SKU whose level
     * attributes equal the selection position by position. The loop runs over each SKU's
     * skuLevelList, so that list must not be longer than selectedAttributes. Example: the
     * selection [红, L] matches a SKU with levels 红 then L, but not one with L then 红.
     */
    fun getSelectedSku(selectedAttributes: ArrayList<String> = selectedAttributeList): MallGoodsDetailBean.ProductSkuListBean? {
        if (isSkuSelected(selectedAttributes)) {
            mDetail?.productSkuList?.let { skus ->
                for (sku in skus) {
                    var b = true
                    val skuLevelList = sku.skuLevelList
                    for (i in 0 until skuLevelList.size) {
                        if (selectedAttributes[i] != skuLevelList[i].levelAttribute)
                            b = false
                    }
                    if (b) return sku
                }
            }
        }
        return null
    }

    private fun isSkuSelected(selectedAttributes: ArrayList<String> = selectedAttributeList): Boolean {
        return selectedAttributes.none { it.isEmpty() }
    }

    /**
     * Snapshot returned to the picker: the sections with their flags, the matching SKU or null,
     * the quantity, and whether the minus and plus buttons work.
     */
    data class SkuSelectData(
        val skuSections: ArrayList<SkuSection>,
        val selectSku: MallGoodsDetailBean.ProductSkuListBean?,
        val quantity: Int,
        val subtractEnabled: Boolean,
        val addEnabled: Boolean
    )

    /**
     * Sections are rebuilt from getSku unless mSkuItems already holds some. Flags are then
     * cleared, enabled and selected, in that order; selecting last also re-enables chosen
     * attributes that the stock rules left disabled.
     */
    fun getSkuItems(selectedAttributes: ArrayList<String> = selectedAttributeList): SkuSelectData {
        var skuItems = if (mSkuItems.isNullOrEmpty()) {
            arrayListOf<SkuSection>().apply {
                // 合并到一个列表
                getSku().forEach { entry ->
                    this.add(SkuSection(true, entry.key))
                    entry.value.attribute.forEach { attr ->
                        this.add(SkuSection(attr))
                    }
                }
            }
        } else mSkuItems!!

        // 处理状态
        clearAllStatus(skuItems)
        // 数量可用性
        var subtractEnabled = false
        var addEnabled = false
        val selectedSku = getSelectedSku(selectedAttributes)
        /**
         * Plus is allowed only below both the SKU's stocks and the product quota; for example,
         * stocks 5 and quota 3 stop it at 3. Without a matching SKU the quantity falls back to 1
         * and plus stays off.
         */
        if (selectedSku != null) {
            // 加减按钮可用性
            addEnabled = mQuantity < selectedSku.stocks && mQuantity < mDetail!!.quota
        } else {
            // 重置为1
            mQuantity = 1
        }
        subtractEnabled = mQuantity > 1
        setEnableStatus(skuItems, selectedAttributes)
        setSelectStatus(skuItems, selectedAttributes)

        return SkuSelectData(
            skuSections = skuItems,
            selectSku = selectedSku,
            quantity = mQuantity,
            subtractEnabled = subtractEnabled,
            addEnabled = addEnabled
        )
    }

    /**
     * Header rows carry no attribute and are skipped.
     */
    private fun clearAllStatus(sections: ArrayList<SkuSection>) {
        for (sku in sections) {
            if (sku.isHeader) continue
            sku.t.selected = false
            sku.t.enable = false
        }
    }

    /**
     * i counts the headers seen, so each attribute is compared with the selection for its own
     * level; sections must start with a header, as getSkuItems builds them.
     */
    private fun setSelectStatus(
        sections: ArrayList<SkuSection>,
        selectedAttributes: ArrayList<String> = selectedAttributeList
    ) {
        var i = -1
        for (sku in sections) {
            if (sku.isHeader) {
                ++i
                continue
            }
            if (sku.t.name == selectedAttributes[i]) {
                sku.t.enable = true
                sku.t.selected = true
            }
        }
    }

    /**
     * With one level, each attribute's enabled flag is set from the stock of SKUs whose first
     * level matches it, and if several match, the last one wins. With more levels, the cross-level
     * check is used instead.
     */
    private fun setEnableStatus(
        sections: ArrayList<SkuSection>,
        selectedAttributes: ArrayList<String> = selectedAttributeList
    ) {

        if (selectedAttributes.size > 1) {
            multiLevelEnableStatus(sections, selectedAttributes)
        } else {
            for (sku in sections) {
                if (sku.isHeader) continue
                mDetail?.productSkuList?.let {
                    for (p in it) {
                        val v = p.skuLevelList[0]?.levelAttribute
                        if (v != null && v == sku.t.name) {
                            // 库存不小于已选数量则可用
                            sku.t.enable = p.stocks >= mQuantity
                        }
                    }
                }
            }
        }
    }

    /**
     * For each level, a SKU counts if it has at least mQuantity in stock and agrees with every
     * non-empty selection on the other levels; its value at this level is then enabled. Example:
     * levels color and size with the selection [红, ""]. For color no other level is set, so every
     * in-stock color is enabled. For size only SKUs in 红 count, so only sizes stocked in red are
     * enabled.
     */
    private fun multiLevelEnableStatus(
        sections: ArrayList<SkuSection>,
        selectedAttributes: ArrayList<String>
    ) {
        var position = 0
        sections.forEach { header ->
            if (header.isHeader) {
                mDetail?.productSkuList?.let { products ->
                    for (i in products.indices) {
                        // 当前的组合商品
                        val product = products[i]
                        val skuLevelList = product.skuLevelList
                        // 当前商品是否符合其它级已选的属性
                        var isCurProduct = product.stocks >= mQuantity
                        for (index in 0 until selectedAttributes.size) {
                            if (position != index
                                && "" != selectedAttributes[index]
                            ) {
                                // 当前商品属性无库存需排除，不合法的商品
                                if (selectedAttributes[index] != skuLevelList[index].levelAttribute
                                    || product.stocks < mQuantity
                                ) {
                                    isCurProduct = false
                                    break
                                }
                            }
                        }
                        if (isCurProduct) {
                            // 当前可用的属性值
                            val curAttr = skuLevelList[position].levelAttribute
                            var levelIndex = -1
                            for (sku in sections) {
                                if (sku.isHeader) {
                                    ++levelIndex
                                    continue
                                }
                                if (position == levelIndex && sku.t.name == curAttr)
                                    sku.t.enable = true
                            }
                        }
                    }
                }
                // Advances only on header rows, so position is the level whose header is being
                // handled.
                ++position
            }
        }
    }

    /**
     * Groups levelAttribute entries by key in insertion order. level rises by one per entry, so
     * repeated keys merge into one Sku whose attributes may carry different levels. Null or empty
     * values are dropped.
     */
    private fun getSku(): LinkedHashMap<String, Sku> {
        val skuMap = linkedMapOf<String, Sku>()
        // 第几级（0第一级、1第二级、、、）
        var level = 0
        mDetail?.levelAttribute?.forEach { sku ->
            // 同Key作为一类
            val _sku = skuMap[sku.key] ?: Sku(sku.key, arrayListOf()).apply {
                skuMap[sku.key] = this
            }
            sku.value?.forEach { v ->
                if (v?.isNotEmpty() == true)
                    _sku.attribute.add(SkuAttribute(v, level))
            }
            ++level
        }
        return skuMap
    }

    /**
     * Returns the product's first SKU, or null when there is no detail or no SKU list.
     */
    fun getDefSku(): MallGoodsDetailBean.ProductSkuListBean? {
        return mDetail?.productSkuList?.get(0)
    }

    /** 提交已选择的SKU属性 */
    fun skuCommit(selectedAttributes: ArrayList<String> = selectedAttributeList) {
        // Replaces selectedAttributeList with the given list object. A matching SKU updates the
        // label and selectSku, and recalculates freight when an address is known. Otherwise the
        // prompt, selectSku and default freight text are restored.
        selectedAttributeList = selectedAttributes
        mSelectedSku = getSelectedSku(selectedAttributeList)
        val selectedSku = mSelectedSku
        if (selectedSku != null) {
            mDetail?.selectSkuStr = selectedSku.selectedSkuStr
            mDetail?.selectSku = mSelectedSku
            mAddress?.let { address ->
                calculateFreightAmount(address, mSelectedSku!!.skuId)
            }
        } else {
            // 更新默认显示文本
            mDetail?.selectSkuStr = "请选择：$mSkuCategory"
            mDetail?.selectSku = null
            mDetail?.currentFreightStr = getDefFreightStr()
        }
    }

    private fun getDefFreightStr() = TextUtils.getBuilder("以收货地址及商品规格为准")
        .setForegroundColor(-0x666667)
        .create()

    /**
     * The checks run in order: no committed SKU opens the picker, a quantity above the lesser of
     * stocks and quota shows a toast, and a price at or below zero asks for a new choice. Example:
     * stocks 5, quota 3 and quantity 4 is rejected.
     */
    fun toConfirmOrder() {
        if (mSelectedSku == null) {
            _showSelectSku.value = true
            return
        }

        var maxBuy = mSelectedSku!!.stocks
        maxBuy = minOf(maxBuy, mDetail!!.quota)

        if (mQuantity > maxBuy) {
            showToast("超出当前可购买最大数量")
            return
        }

        // A sellPrice that fails to parse is not treated as missing, so the order goes on.
        val noPrice = try {
            mSelectedSku!!.sellPrice.toDouble() <= 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (noPrice) {
            showToast("请重新选择")
            return
        }

        // addressId is passed only when the address has one, and maxBuy goes out as skuStocks.
        // Routing errors are printed and otherwise ignored.
        try {
            ARouter.getInstance()
                .build("/order/mallConfirm")
                .apply {
                    withString("skuId", mSelectedSku!!.skuId.toString())
                    withInt("skuStocks", maxBuy)
                    withString("spuId", mDetail!!.spuId)
                    withString("skuStr", mSelectedSku!!.groupName)
                    withString("activityId", mDetail!!.activityId)
                    withInt("quantity", mQuantity)
                    mAddress?.addressId?.let { withLong("addressId", it) }
                }
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null at quantity 1, leaving the picker unchanged; otherwise it recomputes the
     * sections for the lower quantity.
     */
    fun subtractQuantity(selectedAttributes: ArrayList<String> = selectedAttributeList): SkuSelectData? {
        if (mQuantity > 1) {
            --mQuantity
            return getSkuItems(selectedAttributes)
        }
        return null
    }

    /**
     * The limit check uses the committed SKU, not the passed selection. With none committed, the
     * quantity always rises, and getSkuItems may then reset it to 1 if the selection matches no
     * SKU. Null means the committed SKU's stocks or the quota has been reached.
     */
    fun addQuantity(selectedAttributes: ArrayList<String> = selectedAttributeList): SkuSelectData? {
        val selectedSku = mSelectedSku
        if (selectedSku != null && (selectedSku.stocks <= mQuantity || mQuantity >= mDetail!!.quota)) {
            return null
        }
        ++mQuantity
        return getSkuItems(selectedAttributes)
    }
}
