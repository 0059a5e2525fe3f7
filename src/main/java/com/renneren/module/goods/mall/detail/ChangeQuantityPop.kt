/*
 * Centered popup for typing a quantity. It starts with currentQuantity and pulls any typed value
 * above maxQuantity back down to maxQuantity. On commit it passes a positive value to call and
 * then closes itself.
 */
package com.renneren.module.goods.mall.detail

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.renneren.module.goods.R
import com.beltebex.common.utils.showToast
import com.lxj.xpopup.core.CenterPopupView

class ChangeQuantityPop(
    context: Context,
    val maxQuantity: Int,
    val currentQuantity: Int,
    val call: (quantity: Int) -> Unit
) : CenterPopupView(context) {

    private lateinit var etInput: EditText

    override fun getImplLayoutId(): Int {
        return R.layout.layout_change_quantity_pop
    }

    override fun onCreate() {
        super.onCreate()

        etInput = findViewById<EditText>(R.id.et_input)
        val quantityText = currentQuantity.toString()
        etInput.setText(quantityText)
        // The cursor goes to the end so typing continues after the shown number.
        etInput.setSelection(quantityText.length)

        etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty input is allowed while editing. A value over the limit, say 120 with
                // maxQuantity 99, is replaced by 99. That setText runs this watcher once more, but
                // 99 is no longer above the limit, so it stops there.
                if (s != null && s.isNotEmpty()) {
                    if (s.toString().toInt() > maxQuantity) {
                        etInput.setText(maxQuantity.toString())
                        // setText moves the cursor, so it is put back at the end.
                        etInput.setSelection(etInput.text.length)
                    }
                }
            }

        })

        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.btn_commit).setOnClickListener {
            val currentQuantity = etInput.text.toString()
            if (currentQuantity.isEmpty()) {
                showToast("请输入数量")
                return@setOnClickListener
            }
            val quantity = currentQuantity.toInt()
            // Zero is rejected as well, so only a quantity of at least 1 reaches call.
            if (quantity <= 0) {
                showToast("数量不能小于0")
                return@setOnClickListener
            }

            call(quantity)
            dismiss()
        }

    }
}
