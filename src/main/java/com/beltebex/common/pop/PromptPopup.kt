/*
 * Shows a centred XPopup dialog with a title, a message and two buttons, each of which runs an
 * optional callback and then closes the dialog. onCreate binds the four TextViews from the layout
 * named by getImplLayoutId, so the lateinit fields can be used only after it runs. Each click runs
 * its callback, dismisses, and then reports the click to Sensors Data tracking.
 */
package com.beltebex.common.pop

import android.content.Context
import android.widget.TextView
import com.beltebex.common.R
import com.beltebex.common.utils.text.TextUtils
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 提示弹窗
 */
class PromptPopup(
    context: Context,
    private val titleText: CharSequence,
    private var contentText: CharSequence?,
    private val confirmText: CharSequence = "确认",
    private val cancelText: CharSequence = "取消",
    private val confirmCall: (() -> Unit)? = null,
    private val cancelCall: (() -> Unit)? = null

) : CenterPopupView(context) {
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvCancel = findViewById(R.id.tv_cancel)
        // An empty title is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.visibility = INVISIBLE
        } else {
            tvTitle.visibility = VISIBLE
            tvTitle.text = titleText
        }
        // A null contentText leaves the message blank.
        tvContent.text = contentText
        tvConfirm.text = confirmText
        tvCancel.text = cancelText

        // The callback runs before dismiss(), so the popup is still showing when it is called.
        tvCancel.setOnClickListener { view ->
            cancelCall?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        tvConfirm.setOnClickListener { view ->
            confirmCall?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_common_prompt_popup
    }
}
