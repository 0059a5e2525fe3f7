/*
 * Shows a part-shadow popup for picking one date option and reports the choice through call.
 * Default items are marked and reported already in init. Item clicks only move the isSelected
 * flags, and call fires again only on reset or confirm. mBinding is assigned in onCreate and must
 * not be touched before then.
 */
package com.renneren.module.order.pop

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.renneren.module.order.R
import com.renneren.module.order.bean.OrderDateAngeBean
import com.renneren.module.order.databinding.OrderDateSwitchPopBinding
import com.lxj.xpopup.impl.PartShadowPopupView

class OrderDateSwitchPop(
    context: Context, val data: List<OrderDateAngeBean>, val call: (OrderDateAngeBean) -> Unit
) : PartShadowPopupView(context) {

    lateinit var mBinding: OrderDateSwitchPopBinding

    init {
        data.forEach {
            // Runs at construction, before the popup is shown, so call receives each default item
            // at once; with several defaults it fires once for each.
            if (it.isIsDefault) {
                it.isSelected = true; call.invoke(it)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.order_date_switch_pop
    override fun onCreate() {
        super.onCreate()
        // bind needs the layout from getImplLayoutId to be a data-binding layout; otherwise it
        // returns null and the !! throws.
        mBinding = DataBindingUtil.bind(popupImplView)!!
        val adapter = OrderDateSwitchAdapter(data)
        mBinding.rvDateSwitch.adapter = adapter

        // A click leaves exactly the clicked item selected, e.g. clicking position 2 clears
        // positions 0, 1 and 3 to 5, but call is not invoked until confirm.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, item -> item.isSelected = position == index }
            adapter.notifyDataSetChanged()
        }

        //重置
        mBinding.dateSwitchReset.setOnClickListener {
            // Reset restores the default flags, reports each default through call and then closes
            // the popup.
            data.forEach { if (it.isIsDefault) {
                it.isSelected = true; call.invoke(it)
            } else {
                it.isSelected = false
            } }
            adapter.notifyDataSetChanged()
            dismiss()

        }
        //确定
        mBinding.dateSwitchSure.setOnClickListener {
            // call fires for every selected item, and dismiss runs inside the loop; if nothing is
            // selected, neither happens and the popup stays open.
            data.forEach {
                if (it.isSelected) {
                    call.invoke(it)
                    dismiss()
                }
            }


        }

    }
}
