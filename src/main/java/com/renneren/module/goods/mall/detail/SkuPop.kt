/*
 * Shows a bottom sheet where the user picks SKU attribute values and a quantity for a mall goods
 * detail. The view model does all the matching and quantity rules. On create, the sheet copies the
 * view model's selected attributes into a local list, asks for the matching SKU data and fills the
 * header binding plus a flexbox list of attribute sections with a quantity footer. Every attribute
 * tap, count edit or plus/minus tap re-queries the view model with that local list and pushes the
 * result through setData. Commit hands the list back to the view model and dismisses.
 */
package com.renneren.module.goods.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean
import com.renneren.module.goods.databinding.LayoutGoodsSkuPopupBinding
import com.renneren.module.goods.mall.detail.adapter.SkuAdapter
import com.beltebex.common.utils.isLogin
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * When isSubmit is true and the user is logged in, commit also opens order confirmation before the
 * sheet closes.
 */
@SuppressLint("ViewConstructor")
class SkuPop(
    context: Context,
    private val vm: MallGoodsDetailViewModel,
    val isSubmit: Boolean = false
) :
    BottomPopupView(context) {
    var mBinding: LayoutGoodsSkuPopupBinding? = null
    /**
     * Fallback SKU shown in the header whenever no valid SKU matches the current selection.
     */
    private var mDefSku: ProductSkuListBean? = null
    private lateinit var tvCount: TextView
    private lateinit var ivAdd: ImageView
    private lateinit var ivSubtract: ImageView
    /**
     * Indexed by attribute level, where an empty string means nothing is chosen at that level;
     * edits stay local until commit.
     */
    private lateinit var selectedAttributeList: ArrayList<String>
    override fun getImplLayoutId(): Int {
        return R.layout.layout_goods_sku_popup
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = DataBindingUtil.bind(popupImplView)
        mDefSku = vm.getDefSku()
        selectedAttributeList = ArrayList()
        // The list is copied so that choices abandoned by closing the sheet never reach the view
        // model.
        selectedAttributeList.addAll(vm.selectedAttributeList)
        mBinding?.let { binding ->
            val selectSkuData = vm.getSkuItems(selectedAttributeList)
            setBtn(binding, selectSkuData.selectSku)
            binding.initList(selectSkuData)
            binding.btnSkuCommit.setOnClickListener {
                vm.skuCommit(selectedAttributeList)
                if (isSubmit && isLogin())
                    vm.toConfirmOrder()
                dismiss()
            }
            binding.ivClose.setOnClickListener {
                dismiss()
            }
        }
    }


    internal fun LayoutGoodsSkuPopupBinding.initList(
        skuItems: MallGoodsDetailViewModel.SkuSelectData
    ) {
        // Flexbox manager that converts incoming layout params into its own type
        rvSku.layoutManager = object : FlexboxLayoutManager(context) {
            override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
                return when (lp) {
                    is RecyclerView.LayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
                    is ViewGroup.MarginLayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
                    else -> FlexboxLayoutManager.LayoutParams(lp)
                }
            }
        }
        val skuAdapter = SkuAdapter(skuItems.skuSections)
        // Must run before setData, because setData writes to tvCount and the footer icons, which
        // initFooterView assigns; reversing the order throws an uninitialized lateinit error.
        initFooterView(skuAdapter)
        setData(skuAdapter, skuItems, tvCount)
        rvSku.adapter = skuAdapter
        skuAdapter.setOnItemClickListener { _, _, position ->
            skuAdapter.getItem(position)?.let {
                if (!it.isHeader) {
                    // Tapping a value that is already selected clears its level to ""; otherwise
                    // its name replaces that level's entry. The level must already exist as an
                    // index in the list, or set throws.
                    selectedAttributeList[it.t.level] = if (!it.t.isSelected) it.t.name else ""
                    vm.getSkuItems(selectedAttributeList).let { result ->
                        setBtn(this, result.selectSku)
                        setData(skuAdapter, result, tvCount)
                    }
                }
            }
        }
    }

    /**
     * Enables commit only when a SKU matches and its sellPrice parses to a number above zero. A
     * price of "0" or an unparsable price leaves the button disabled and shows the default SKU.
     */
    private fun setBtn(binding: LayoutGoodsSkuPopupBinding, selectSku: ProductSkuListBean?) {
        var isClickEnable = false
        if (selectSku != null) {
            try {
                if (selectSku.sellPrice.toDouble() > 0) {
                    isClickEnable = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isClickEnable) {
                binding.sku = selectSku
                binding.btnSkuCommit.isEnabled = true
                return
            }
        }
        binding.sku = mDefSku
        binding.btnSkuCommit.isEnabled = false
    }

    private fun initFooterView(skuAdapter: SkuAdapter) {
        val footView =
            LayoutInflater.from(context).inflate(R.layout.layout_goods_sku_quantity_footer_item, null)
        tvCount = footView.findViewById(R.id.tv_count)
        ivAdd = footView.findViewById(R.id.iv_add)
        ivSubtract = footView.findViewById(R.id.iv_subtract)
        tvCount.setOnClickListener {
            XPopup.Builder(context)
                .moveUpToKeyboard(true)
                .asCustom(
                    ChangeQuantityPop(
                        context,
                        vm.getSelectedSku(selectedAttributeList)?.let {
                            // Upper bound for the quantity dialog is the selected SKU's stock
                            // capped by the detail quota, or by 10 when there is no detail. For
                            // example, stocks 50 with no detail gives 10; no selected SKU gives 1.
                            it.stocks.coerceAtMost(vm.mDetail?.quota ?: 10)
                        } ?: 1, vm.mQuantity
                    ) { quantity ->
                        vm.mQuantity = quantity
                        val newData = vm.getSkuItems(selectedAttributeList)
                        setData(skuAdapter, newData, tvCount)
                    }
                )
                .show()
        }
        ivSubtract.setOnClickListener {
            // A null result from the view model leaves the list and count untouched.
            vm.subtractQuantity(selectedAttributeList)?.let {
                setData(skuAdapter, it, tvCount)
            }
        }
        ivAdd.setOnClickListener {
            vm.addQuantity(selectedAttributeList)?.let {
                setData(skuAdapter, it, tvCount)
            }
        }
        skuAdapter.setFooterView(footView)
    }

    /**
     * A null selection leaves both icons in their previous state.
     */
    private fun setQuantityEnabled(selectSku: MallGoodsDetailViewModel.SkuSelectData?) {
        if (selectSku != null) {
            if (selectSku.addEnabled) {
                ivAdd.setImageResource(R.drawable.ic_order_add)
                ivAdd.isEnabled = true
            } else {
                ivAdd.setImageResource(R.drawable.ic_order_add_grey)
                ivAdd.isEnabled = false
            }
            if (selectSku.subtractEnabled) {
                ivSubtract.setImageResource(R.drawable.ic_order_subtract)
                ivSubtract.isEnabled = true
            } else {
                ivSubtract.setImageResource(R.drawable.ic_order_subtract_grey)
                ivSubtract.isEnabled = false
            }
        }
    }

    private fun setData(
        skuAdapter: SkuAdapter,
        subtractQuantity: MallGoodsDetailViewModel.SkuSelectData,
        tvCount: TextView
    ) {
        skuAdapter.setNewData(subtractQuantity.skuSections)
        // Falls back to the default SKU, while isSelect records whether a real SKU matched.
        mBinding?.sku = subtractQuantity.selectSku ?: mDefSku
        mBinding?.isSelect = subtractQuantity.selectSku != null
        tvCount.text = subtractQuantity.quantity.toString()
        setQuantityEnabled(subtractQuantity)
    }


}
